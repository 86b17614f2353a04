/*
 * Around advice for methods annotated with EnableGather. It serializes the first argument to JSON
 * and requires a non-null gather property. It then runs the method and converts the returned list
 * into instances of the annotation's mapping class through GatherUtil.mapping. After checking the
 * row limit, it builds a handler of the annotation's using class and reflectively calls its
 * gatherData method with the mapped rows, the parsed argument, the mapping class, the declaring
 * class and the executor name, returning that call's result. A StopWatch times the four phases in
 * sequence.
 */
package com.lorvano.flexdim.advice;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorvano.flexdim.annotation.EnableGather;
import com.lorvano.flexdim.contstant.GatherConstant;
import com.lorvano.flexdim.domain.GatherMapping;
import com.lorvano.flexdim.exception.GatherException;
import com.lorvano.flexdim.util.GatherUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;
import org.springframework.util.StopWatch;

/**
 * 自由聚合切面
 *
 */
@Aspect
@Component
@Order(0)
public class GatherProceeding {

    private static final Logger log = LoggerFactory.getLogger(GatherProceeding.class);

    @Pointcut("@annotation(com.lorvano.flexdim.annotation.EnableGather)")
    public void gatherPointCut() {
    }

    @Around(value = "gatherPointCut()")
    public Object gatherData(ProceedingJoinPoint joinPoint) throws Throwable {
        StopWatch stopWatch = new StopWatch("自由聚合");
        stopWatch.start("获取参数");
        Object[] args = joinPoint.getArgs();
        if (args == null || args.length == 0) {
            throw new GatherException("缺少自由聚合参数");
        }
        // Only the first argument is used; turning it into a JSON string lets a map or any bean be
        // checked for the gather property the same way.
        String body = JSON.toJSONString(args[0]);
        log.info("自由聚合参数：{}", body);

        // The key is the lower-cased simple name of Gather, "gather"; a missing or null value
        // fails before the target method runs.
        if (null == JSON.parseObject(body).get(GatherConstant.GATHER_NAME)) {
            throw new GatherException("缺少自由聚合参数：" + GatherConstant.GATHER_NAME);
        }
        stopWatch.stop();
        // The handler receives this whole first argument, not only its gather part.
        JSONObject jsonObject = JSON.parseObject(body);

        stopWatch.start("查询数据");
        Signature signature = joinPoint.getSignature();
        if (!(signature instanceof MethodSignature)) {
            throw new IllegalStateException("Unsupported signature type");
        }
        MethodSignature methodSignature = (MethodSignature) signature;
        Method method = methodSignature.getMethod();
        Class<?> declaringClass = method.getDeclaringClass();

        EnableGather enableGather = method.getAnnotation(EnableGather.class);
        Class<?> mappingClass = Objects.requireNonNull(enableGather).mapping();
        // GatherMapping is the annotation's default, so leaving mapping unset is rejected here,
        // again before the target method runs.
        if (mappingClass == GatherMapping.class) {
            throw new GatherException("没有指定自由聚合的实体映射类型");
        }

        // The target method runs only after every check above passes; its exceptions propagate
        // unchanged.
        Object proceed = joinPoint.proceed();

        stopWatch.stop();
        stopWatch.start("转换数据");

        Map<String, Object> empty = Collections.emptyMap();
        // A null result, like an empty mapped list below, returns an empty immutable map instead
        // of handler output.
        if (null == proceed) {
            log.warn("自由聚合数据为空");
            return empty;
        }

        if (!(proceed instanceof List)) {
            throw new GatherException("自由聚合数据类型转换失败");
        }
        List<?> mapping = GatherUtil.mapping((List) proceed, mappingClass);

        int size = mapping.size();
        if (size == 0) {
            return empty;
        }
        int maxSize = enableGather.maxSize();
        // A maxSize of zero or less disables the limit; with maxSize 1000, 1001 mapped rows throw.
        if (maxSize > 0 && size > maxSize) {
            throw new GatherException(String.format("自由聚合数据条数超过最大限制%s条", maxSize));
        }
        stopWatch.stop();
        stopWatch.start(String.format("构建数据%s条", mapping.size()));

        Class<?> handlerClazz = enableGather.using();
        String executor = enableGather.taskExecutor();

        // A new handler is built on every call; it needs a no-argument constructor, which may be
        // private because access is forced.
        Constructor<?> constructor = handlerClazz.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object handler = constructor.newInstance();

        // The handler class must declare this five-parameter gatherData itself, since
        // getDeclaredMethod ignores inherited methods; exceptions thrown inside it arrive wrapped
        // in InvocationTargetException.
        Method runMethod = handlerClazz.getDeclaredMethod(GatherConstant.GATHER_DATA_METHOD_NAME, List.class, JSONObject.class, Class.class, Class.class, String.class);
        runMethod.setAccessible(true);
        Object data = runMethod.invoke(handler, mapping, jsonObject, mappingClass, declaringClass, executor);
        stopWatch.stop();
        stopWatch.prettyPrint();
        return data;
    }
}
