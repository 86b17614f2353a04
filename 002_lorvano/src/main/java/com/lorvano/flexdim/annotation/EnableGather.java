/*
 * Marks a method for the gather advice and supplies its mapping class, handler class, executor
 * name and row limit.
 */
package com.lorvano.flexdim.annotation;

import com.lorvano.flexdim.domain.GatherMapping;
import com.lorvano.flexdim.handler.DefaultGatherHandler;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 允许执行聚合注解
 *
 */
@Documented
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface EnableGather {

    // The GatherMapping default is rejected by the advice, so every use must name a mapping class.
    Class<?> mapping() default GatherMapping.class;

    Class<?> using() default DefaultGatherHandler.class;

    String taskExecutor() default "";

    // Any value of zero or less, including the default -1, means no limit.
    int maxSize() default -1;
}
