/*
 * Support routines for the gather pipeline: ordering dimension keys, reading the Gather settings
 * out of JSON, turning grouped GatherEntity results into ordered and rounded output, normalising
 * reflected field values, and looking up process methods and expression parse trees. getMethodMap
 * and getParseTree share one 1000-entry LRU cache keyed by MD5 hex strings, so method lookups and
 * parsed expressions compete for the same slots.
 */
package com.lorvano.flexdim.util;

import cn.hutool.cache.Cache;
import cn.hutool.cache.CacheUtil;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.date.LocalDateTimeUtil;
import cn.hutool.core.lang.Pair;
import cn.hutool.core.map.MapBuilder;
import cn.hutool.core.util.ReflectUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.crypto.digest.DigestUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorvano.flexdim.contstant.GatherConstant;
import com.lorvano.flexdim.domain.Gather;
import com.lorvano.flexdim.domain.GatherEntity;
import com.lorvano.flexdim.resolver.ExpressionLexer;
import com.lorvano.flexdim.resolver.ExpressionParser;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.Collator;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.SneakyThrows;

import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.tree.ParseTree;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class GatherUtil {
	
	private final static Logger log = LoggerFactory.getLogger(GatherUtil.class);
	
	/**
	 * Chinese-locale collation orders non-numeric keys by locale rules rather than raw character
	 * codes.
	 */
	private static final Collator COLLATOR =  Collator.getInstance(Locale.CHINA);
	
	/**
	 * When both are all digits they compare as longs, so "9" sorts before "10"; otherwise
	 * Chinese collation decides.
	 */
	public static int dimsComparing(String o1, String o2) {
		if(StrUtil.isNumeric(o1) && StrUtil.isNumeric(o2)) {
			// An all-digit string too long for a long makes Long.valueOf throw
			// NumberFormatException.
			return Long.valueOf(o1).compareTo(Long.valueOf(o2));
		}
		return COLLATOR.compare(o1, o2);
	}
	
	public static Gather getGather(JSONObject jsonObject) {
		// The value under GATHER_NAME is turned into text and parsed again, so it may be a nested
		// JSON object or a JSON string; a missing key makes this line throw.
		String gatherJson = jsonObject.get(GatherConstant.GATHER_NAME).toString();
		return JSON.parseObject(gatherJson, Gather.class);
	}
	
	public static LinkedList<Object> getObjects(boolean hasProperty, Map<String, GatherEntity> group) {
		if(hasProperty) {
		// With hasProperty each entry becomes a one-key map of name to formatted value; otherwise
		// only the value is kept, and both branches sort by ascending order.
		return group.entrySet()
					.stream()
					.sorted(Comparator.comparingInt(s -> s.getValue().getOrder()))
					.map(s -> MapBuilder
							.create()
							.put(s.getKey(), formatResultValue(s.getValue().getResult_value(), s.getValue().getScale(), 
									s.getValue().getRoundingMode())).build())
					.collect(Collectors
							.toCollection(LinkedList::new));
		}else {
			return group.entrySet()
					.stream()
					.sorted(Comparator.comparingInt(s -> s.getValue().getOrder()))
					.map(s -> formatResultValue(s.getValue().getResult_value(), s.getValue().getScale(), s.getValue().getRoundingMode()))
					.collect(Collectors
							.toCollection(LinkedList::new));
		}
	}

	/**
	 * 计算结果展示
	 * @param calcValue 数量
	 * @param scale 小数位
	 * @param roundingMode 舍入模式
	 * @return
	 */
	private static Object formatResultValue(Object calcValue, Integer scale, RoundingMode roundingMode) {
		if(calcValue instanceof BigDecimal) {
			return (((BigDecimal) calcValue).setScale(scale, roundingMode));
		}
		// Dots are removed before the digit test so decimal strings such as "12.50" count as
		// numbers; more than one dot, or anything else, is returned unchanged.
		if(Objects.nonNull(calcValue) && StrUtil.isNumeric(String.join("", calcValue.toString().split("\\.")))
				&& StrUtil.count(calcValue.toString(), '.') <= 1) {
			// For example "12.345" with scale 2 and HALF_UP becomes 12.35, while "1.2.3" has two
			// dots and is returned unchanged.
			return new BigDecimal(calcValue.toString()).setScale(scale, roundingMode);
		}
		return calcValue;
	}
	
	/**
	 * 根据自己的需要重新包装一下数据
	 * 
	 * @param metas
	 * @return
	 */
	public static <T> List<T> mapping(Collection<?> metas, Class<T> clazz) {
		// Each element is copied through a fastjson round trip, so properties are matched by name
		// and unmatched ones are dropped.
		return metas.parallelStream()
				.map(meta -> JSON.parseObject(JSON.toJSONString(meta), clazz))
				.collect(Collectors.toList());

	}
	
	/**
	 * 异常抑制，方便在lambda表达式中调用
	 */
    @SneakyThrows
	public static Object uniformValue(Field field, Object element) {
		// The field must already be accessible; @SneakyThrows rethrows IllegalAccessException
		// without declaring it.
		Object obj = field.get(element);
		if (null == obj) {
			return obj;
		}
		// Reflection boxes primitive ints and longs, so those casts work. All three date types
		// format to yyyy-MM-dd, which drops the time of a LocalDateTime. Every other type passes
		// through unchanged.
		switch (field.getType().getSimpleName()) {
		case "Date":
			obj = DateUtil.format((Date) obj, "yyyy-MM-dd");
			break;
		case "LocalDate":
			obj = LocalDateTimeUtil.format((LocalDate) obj, "yyyy-MM-dd");
			break;
		case "LocalDateTime":
			obj = LocalDateTimeUtil.format((LocalDateTime) obj, "yyyy-MM-dd");
			break;
		case "Integer":
		case "int":
			obj = new BigDecimal((Integer) obj);
			break;
		case "long":
		case "Long":
			obj = new BigDecimal((Long) obj);
			break;
		default:
			break;
		}
		return obj;
	}

	/**
	 * @param entity 实体对象
	 * @return 实体各字段的汇总信息
	 */
	public static List<GatherEntity> getGatherInfo(Object entity) {
		List<GatherEntity> list = new LinkedList<>();
		// Hutool's getFields also returns fields declared in superclasses.
		Field[] declaredFields = ReflectUtil.getFields(entity.getClass());
		for (Field field : declaredFields) {
			// Opening each field here lets later reflective reads reach private fields.
			field.setAccessible(true);
			list.add(GatherEntity.transform(field));
		}
		return list;
	}

    /**
     * lru cache
     */
    private static final Cache<String, Object> lruCache = CacheUtil.newLRUCache(1000);
    
    
	/**
	 * method 缓存处理
	 * @param process
	 * @param methodName
	 * @return
	 */
	public static Method getMethodMap(Class<?> process, String methodName) {
		// Class name and method name are joined with no separator before hashing.
		String metaKey = process.getName() + methodName;
		String cacheKey = DigestUtil.md5Hex(metaKey);
		Object result = lruCache.get(cacheKey);
		// A method that is not found is stored as null, which reads the same as a miss, so that
		// lookup is redone on every call.
		if (null == result) {
			Map<String, Method> methodMap = Optional.of(process).map(cls -> {
				return Arrays.stream(cls.getDeclaredMethods())
						.filter(it -> GatherConstant.GATHER_PROCESS_METHODS.contains(it.getName()))
						.map(it -> Pair.of(it.getName(), it)).collect(Collectors.toMap(Pair::getKey, Pair::getValue, (m1, m2) -> m2));
			}).orElse(Collections.emptyMap());
			result = methodMap.get(methodName);
			lruCache.put(cacheKey, result);
		}
		return (Method) result;
	}

	/**
	 * 树解析
	 * @param expression
	 * @return
	 */
	public static ParseTree getParseTree(String expression) {
		// The key is the hash of the expression text alone, so identical formulas share one tree.
		String cacheKey = DigestUtil.md5Hex(expression);
		Object result = lruCache.get(cacheKey);
		if (null == result) {
			// 先创建词法分析器，再创建解析器 再创建树
			ExpressionLexer lexer = new ExpressionLexer(CharStreams.fromString(expression));
			CommonTokenStream tokens = new CommonTokenStream(lexer);
			ExpressionParser  parser = new ExpressionParser(tokens);
			// The tree from the expression rule is cached and handed to every later caller, so it
			// must be treated as read-only.
			result = parser.expression();
			lruCache.put(cacheKey, result);
		}
		return (ParseTree) result;
	}
}
