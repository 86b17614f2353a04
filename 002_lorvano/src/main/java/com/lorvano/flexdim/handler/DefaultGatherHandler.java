/*
 * Turns a list of row objects into a nested, dimension-grouped result with subtotals and a table
 * header, using a Spring-managed thread pool. gatherData can fold 96-point rows into hourly rows,
 * and it builds the header in parallel with that step. It then turns each row into a field-name
 * map and walks the dimensions recursively. The recursion runs on the caller thread and only lays
 * out ordered keys with null placeholders. Each subtotal or leaf value is computed by a pool task
 * that later fills its slot, and gatherData joins all those tasks before returning. The futures
 * list and the per-level result maps are therefore shared between the caller and the pool.
 */
package com.lorvano.flexdim.handler;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.map.MapBuilder;
import cn.hutool.core.util.ReflectUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.extra.spring.SpringUtil;

import com.alibaba.fastjson.JSONObject;
import com.lorvano.core.annotation.TimeOrder;
import com.lorvano.core.util.decimal.DecimalUtil;
import com.lorvano.flexdim.contstant.GatherConstant;
import com.lorvano.flexdim.domain.Gather;
import com.lorvano.flexdim.domain.GatherEntity;
import com.lorvano.flexdim.enums.HeadType;
import com.lorvano.flexdim.enums.OperationType;
import com.lorvano.flexdim.enums.TimeOrderType;
import com.lorvano.flexdim.exception.GatherException;
import com.lorvano.flexdim.util.GatherUtil;
import com.lorvano.flexdim.util.HeadUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.stream.Collectors;

import lombok.SneakyThrows;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

public class DefaultGatherHandler {

    private final static Logger log = LoggerFactory.getLogger(DefaultGatherHandler.class);

    /**
     * Returns the row count, the header and the nested data. The count comes from data.size()
     * before any 96-to-24 folding, so 96 input rows report 96, not 24. At least one row is
     * required, because the aggregation metadata is read from the first converted row. A failure
     * in the conversion or header task surfaces from get() wrapped in ExecutionException.
     */
    public Map<String, Object> gatherData(List<?> data, JSONObject jsonObject, Class<?> mappingClass, Class<?> gatherProcessClass, String threadPoolName) throws Exception {

        Gather gatherParam = GatherUtil.getGather(jsonObject);

        ThreadPoolExecutor executor = getThreadPoolExecutor(threadPoolName);

        //数据转换成24个点的，聚合前的一些数据处理
        CompletableFuture<List<?>> objectsAsync = CompletableFuture.supplyAsync(() -> convertPointData(data, gatherParam), executor);

        //生成表头
        CompletableFuture<Object> headsAsync = CompletableFuture.supplyAsync(() -> getHeads(mappingClass, gatherParam), executor);

        // Blocks only on conversion; header building may still be running and is collected when
        // the result map is built.
        List<?> objects = objectsAsync.get();

        //聚合所需的行内信息
        List<GatherEntity> gatherEntities = GatherUtil.getGatherInfo(objects.get(0));

        //聚合前的数据转化
        List<Map<String, Object>> gatherData = convertMaps(objects);

        // Receives every subtotal and leaf task scheduled during the recursion; only the calling
        // thread adds to it.
        List<CompletableFuture<Void>> completableFutures = new ArrayList<>();

        //聚合数据
        Map<String, Object> dataMap = recursionBuildData(jsonObject, 0, gatherParam.getDims(),
                gatherParam.isNeedTotal(), gatherParam.isNeedLeafNode(), gatherParam.isNeedField(),
                gatherData, gatherEntities, new LinkedHashMap<>((int) (gatherData.size() / 0.73f)),
                completableFutures, gatherProcessClass, executor);

        // The recursion returns before its tasks finish, so dataMap holds null placeholders until
        // this join; a failed task makes join throw CompletionException.
        CompletableFuture.allOf(completableFutures.toArray(new CompletableFuture[]{})).join();

        log.info("聚合任务：{}", completableFutures.size());

        return MapBuilder.<String, Object>create(true)
                .put(GatherConstant.SIZE, data.size())
                .put(GatherConstant.HEAD, headsAsync.get())
                .put(GatherConstant.DATA, dataMap)
                .build();
    }


    /**
     * Only the TWENTY_FOUR time order changes the rows. The count must be a multiple of 24, and
     * every 4 consecutive rows collapse into one, so 96 rows become 24 and 192 become 48. Any
     * other time order, or none, returns the list as given.
     */
    public List<?> convertPointData(List<?> data, Gather gatherParam) {

        if (Objects.equals(TimeOrderType.TWENTY_FOUR, gatherParam.getTimeOrder())) {
            if ((data.size() % 24 != 0)) {
                throw new GatherException("转换24点数据失败");
            }
            return TimeOrderUtil.segment(data, 4);
        }

        return data;
    }

    /**
     * Maps each row object to a LinkedHashMap from field name to GatherUtil.uniformValue, in field
     * order. The parallel stream is ordered and collect keeps encounter order, so the output rows
     * stay in input order even though they are converted concurrently.
     */
    private List<Map<String, Object>> convertMaps(List<?> data) {
        return data.parallelStream().map(item -> {
            Field[] fields = ReflectUtil.getFields(item.getClass());
            // Initial capacity is the field count over the 0.75 load factor, rounded up: 10 fields
            // give 14.
            HashMap<String, Object> dataMap = new LinkedHashMap<>((int) Math.ceil((float) fields.length / 0.75));
            for (Field field : fields) {
                field.setAccessible(true);
                Object value = GatherUtil.uniformValue(field, item);
                dataMap.put(field.getName(), value);
            }
            return dataMap;
        }).collect(Collectors.toCollection(LinkedList::new));
    }

    /**
     * Compares the request's numeric head type with each HeadType code and delegates to the
     * matching HeadUtil builder; a code matching none yields an empty list.
     */
    private Object getHeads(Class<?> mappingClass, Gather gatherParam) {

        if (gatherParam.getHeadType() == HeadType.DASH.getCode()) {
            return HeadUtil.getDashHeads(mappingClass, gatherParam);
        }

        if (gatherParam.getHeadType() == HeadType.TREE.getCode()) {
            return HeadUtil.getTreeHeads(mappingClass, gatherParam);
        }

        if (gatherParam.getHeadType() == HeadType.LAST.getCode()) {
            return HeadUtil.getLastHeads(mappingClass, gatherParam);
        }

        if (gatherParam.getHeadType() == HeadType.ENTITY.getCode()) {
            return HeadUtil.getEntityHeads(mappingClass, gatherParam);
        }

        return Collections.emptyList();
    }


    /**
     * Builds one level of the nested result for dims[index] and returns resultMap. When totals are
     * requested, this level's TOTAL key is scheduled first, so it precedes the group keys. Above
     * the last dimension, each group becomes a child map built by this same method. For dims
     * [region, city] the shape is {TOTAL, regionA: {TOTAL, city1, city2}, ...}. dims must hold at
     * least one name, since dims[index] is read unconditionally.
     */
    private Map<String, Object> recursionBuildData(JSONObject jsonObject,
                                                   int index,
                                                   String[] dims,
                                                   boolean isNeedTotal,
                                                   boolean isNeedLeafNode,
                                                   boolean isNeedField,
                                                   List<Map<String, Object>> data,
                                                   List<GatherEntity> gatherEntities,
                                                   LinkedHashMap<String, Object> resultMap,
                                                   List<CompletableFuture<Void>> completableFutures,
                                                   Class<?> gatherProcessClass,
                                                   ThreadPoolExecutor executor) {

        if (isNeedTotal) {
            //数据聚合（总计）
            asyncFillData(jsonObject, index, isNeedField, data, gatherEntities, resultMap, GatherConstant.TOTAL, completableFutures, OperationType.GATHER, gatherProcessClass, executor);
        }

        // Rows whose value for this dimension is null are left out of every group but still count
        // toward this level's total. Keys are toString values, so 1 and "1" share a group. The
        // LinkedHashMap keeps the order from GatherUtil.dimsComparing, and the merge function
        // never runs because groupingBy keys are already unique.
        Map<String, List<Map<String, Object>>> recursionGatherMap = data.stream()
                .filter(it -> Objects.nonNull(it.get(dims[index])))
                .collect(Collectors.groupingBy(item -> item.get(dims[index]).toString()))
                .entrySet().stream()
                .sorted((o1, o2) -> GatherUtil.dimsComparing(o1.getKey(), o2.getKey()))
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (a, b) -> b, LinkedHashMap::new));


        for (Map.Entry<String, List<Map<String, Object>>> entry : recursionGatherMap.entrySet()) {
            List<Map<String, Object>> values = entry.getValue();
            // At the last dimension, groups become leaf values computed in FIELD mode, or are
            // skipped when leaves are not requested; totals still use GATHER mode.
            if (index == dims.length - 1) {
                if (isNeedLeafNode) {
                    //数据聚合（・每一个维度的数据聚合）
                    asyncFillData(jsonObject, index, isNeedField, values, gatherEntities, resultMap, entry.getKey(), completableFutures, OperationType.FIELD, gatherProcessClass, executor);
                }
            } else {
                // Each child level gets a fresh map and, when totals are on, its own TOTAL over
                // just this group's rows.
                Map<String, Object> childMap = recursionBuildData(jsonObject, index + 1, dims,
                        isNeedTotal, isNeedLeafNode, isNeedField,
                        values, gatherEntities, new LinkedHashMap<>(),
                        completableFutures, gatherProcessClass, executor);
                // Pool tasks of this level may be writing to resultMap, so every put holds its lock.
                synchronized (resultMap) {
                    resultMap.put(entry.getKey(), childMap);
                }
            }
        }

        // Values scheduled by this call may still be null here; they are filled in by the time
        // gatherData's join completes.
        return resultMap;
    }

    /**
     * 填充数据
     *
     * @param jsonObject       请求参数
     * @param index            层级
     * @param needField        包含字段
     * @param list             数据
     * @param gatherEntities   聚合信息
     * @param resultMap        返回的结果集
     * @param fieldName        字段名称
     * @param completableFutures futures
     * @param operationType    操作类型
     * @param gatherMethodClass 自定义实现类
     * @param executor         线程池
     */
    private void asyncFillData(JSONObject jsonObject,
                               int index,
                               boolean needField,
                               List<Map<String, Object>> list,
                               List<GatherEntity> gatherEntities,
                               LinkedHashMap<String, Object> resultMap,
                               String fieldName,
                               List<CompletableFuture<Void>> completableFutures,
                               OperationType operationType,
                               Class<?> gatherMethodClass,
                               ThreadPoolExecutor executor) {
        // The null placeholder is put synchronously so keys keep scheduling order. The async put
        // later replaces the value, and replacing an existing key keeps its position. Both hold the
        // map's lock, since the caller thread may still be adding keys while tasks write.
        synchronized (resultMap) {
            resultMap.put(fieldName, null);
        }
        // Only the calling thread adds to the futures list, because the recursion never runs on
        // the pool; the computed value reaches resultMap whenever the task finishes.
        completableFutures.add(CompletableFuture.runAsync(() -> {
            List<Object> value = fillData(jsonObject, index, list, gatherEntities, operationType, needField, gatherMethodClass);
            synchronized (resultMap) {
                resultMap.put(fieldName, value);
            }
        }, executor));
    }

    /**
     * 聚合数据
     *
     * @param jsonObject        请求参数
     * @param index             层级
     * @param data              数据
     * @param gatherEntities    聚合信息
     * @param operationType     操作类型
     * @param needField         包含字段
     * @param gatherMethodClass 聚合方法实现类
     * @return List<Object>
     */
    private List<Object> fillData(JSONObject jsonObject, int index,
                                  List<Map<String, Object>> data,
                                  List<GatherEntity> gatherEntities,
                                  OperationType operationType,
                                  boolean needField,
                                  Class<?> gatherMethodClass) {

        // Computes one result for each GatherEntity whose mark flag is set, keyed by field name in
        // list order; if two entities share a field name, the first is kept. pattern writes its
        // result into the entity it receives. Each call therefore gets the object returned by
        // GatherEntity.copyGatherEntity rather than the element of gatherEntities, which all
        // concurrent tasks read.
        Map<String, GatherEntity> collect =
                gatherEntities.stream()
                        .filter(GatherEntity::isMark)
                        .collect(Collectors.toMap(
                                GatherEntity::getFieldName,
                                it -> GatherModeMatchedHandler.pattern(
                                        jsonObject, index, data, operationType, GatherEntity.copyGatherEntity(it), gatherMethodClass),
                                (a, b) -> a, LinkedHashMap::new));

        // GatherUtil.getObjects turns the per-field entities into the list stored under this key,
        // with needField passed through.
        return GatherUtil.getObjects(needField, collect);
    }

    /**
     * A blank name selects the ThreadPoolTaskExecutor bean by type. Otherwise the bean is looked
     * up by name: a ThreadPoolTaskExecutor is unwrapped to its executor, and any other bean is
     * cast to ThreadPoolExecutor, throwing ClassCastException if it is not one.
     */
    private ThreadPoolExecutor getThreadPoolExecutor(String threadPoolName) {
        if (StrUtil.isBlank(threadPoolName)) {
            return SpringUtil.getBean(ThreadPoolTaskExecutor.class).getThreadPoolExecutor();
        }
        final Object bean = SpringUtil.getBean(threadPoolName);

        if (bean instanceof ThreadPoolTaskExecutor) {
            ThreadPoolTaskExecutor taskExecutor = (ThreadPoolTaskExecutor) bean;
            return taskExecutor.getThreadPoolExecutor();
        }

        return (ThreadPoolExecutor) bean;
    }


    /**
     * 96点转24点实现
     */
    private static class TimeOrderUtil {

        /**
         * 切割并转化，四个相加
         */
        public static <T> List<T> segment(List<T> list, int segment) {
            // Every folded row is created as the runtime class of the first row, which needs a
            // no-argument constructor.
            Class<T> tClass = (Class<T>) list.get(0).getClass();
            List<T> demands = new ArrayList<>(list.size() / segment);
            List<List<T>> demands24 = CollUtil.split(list, segment);
            // Hour labels come from chunk position only and wrap after 24, so 192 rows give chunks
            // labelled 1 to 24 twice; input order decides which hour each group gets.
            int hour = 1;
            for (List<T> lst : demands24) {
                T entity = segmentTimeOrder(lst, hour, tClass);
                demands.add(entity);
                if (hour == 24) {
                    hour = 1;
                } else {
                    hour++;
                }
            }
            return demands;
        }

        @SneakyThrows
        private static <T> T segmentTimeOrder(List<T> list, int hour, Class<T> tClass) {

            Constructor<T> constructor = tClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            T t = constructor.newInstance();

            // Fields that are neither @TimeOrder nor BigDecimal keep the values of the chunk's
            // first row through this property copy.
            BeanUtils.copyProperties(list.get(0), t);

            Field[] fields = ReflectUtil.getFields(tClass);

            for (Field field : fields) {
                field.setAccessible(true);

                // The annotation is checked first, so an annotated BigDecimal field gets the hour,
                // not a sum.
                if (field.isAnnotationPresent(TimeOrder.class)) {
                    ReflectUtil.setFieldValue(t, field.getName(), hour);
                } else if (field.getType() == BigDecimal.class) {
                    // A BigDecimal field becomes the sum of its four values, each passed through
                    // DecimalUtil.format first; for example 1.5, 2, 0.5 and 1 sum to 5.
                    BigDecimal add = list.stream()
                            .map(it -> DecimalUtil.format(ReflectUtil.getFieldValue(it, field.getName())))
                            .reduce(BigDecimal.ZERO, BigDecimal::add);
                    ReflectUtil.setFieldValue(t, field.getName(), add);
                }

            }
            return t;
        }

    }
}
