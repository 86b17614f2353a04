/*
 * Per-field gather settings on a mapping class: header labels, total and leaf calculation modes or
 * expressions, scale, rounding and order. GatherEntity.transform copies all of them except head.
 */
package com.lorvano.flexdim.annotation;

import com.lorvano.flexdim.enums.CalcMode;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.math.RoundingMode;

/**
 * 字段聚合注解
 *
 */
@Documented
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface GatherField {

    /**
     * 定义表头
     */
    String[] head() default {};

    /**
     * 合计计算规则
     */
    CalcMode gatherUsing() default CalcMode.UNSET;

    // Calculation mode for leaf values; if it is left UNSET, transform falls back to gatherUsing.
    CalcMode fieldUsing() default CalcMode.UNSET;

    /**
     * 合计数据计算规则
     */
    String gatherExpr() default "";

    /**
     * 叶子节点计算规则
     */
    String fieldExpr() default "";

    /**
     * 精度
     */
    int scale() default 2;

    // Applied together with scale, so by default values round HALF_UP to two decimal places.
    RoundingMode roundingMode() default RoundingMode.HALF_UP;

    /**
     * 字段顺序
     */
    int order() default 0;
}
