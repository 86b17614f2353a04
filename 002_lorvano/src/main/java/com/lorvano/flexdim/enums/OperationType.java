/*
 * Chooses between subtotal aggregation and per-row field calculation.
 */
package com.lorvano.flexdim.enums;

public enum OperationType {

    //小计的计算
    GATHER,

    //行内字段计算
    FIELD

}
