/*
 * Time granularity of input rows: 96 points, or hourly 24.
 */
package com.lorvano.flexdim.enums;

public enum TimeOrderType {

    /**
     * 96点
     */
    NINETY_SIX,

    /**
     * 整点
     */
    TWENTY_FOUR

}
