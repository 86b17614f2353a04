package com.lorvano.flexdim.enums;

/**
 * UNSET, and any mode without a case in GatherModeMatchedHandler, yields an empty-string result.
 */
public enum CalcMode {

    UNSET,

    SHOW,

    SUM,

    AVG,

    MAX,

    MIN,

    //虚线，表示为空
    DASHED,

    //表示为空
    EMPTY,

    //表达式
    EXPR,

    //自定义规则
    CUSTOM,

}
