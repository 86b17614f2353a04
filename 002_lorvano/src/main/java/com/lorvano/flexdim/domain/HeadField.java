/*
 * Immutable pairing of a field key with an array of header names and an order. The array is stored
 * and returned by reference, so writes to it show through.
 */
package com.lorvano.flexdim.domain;

/**
 * 字段表头
 *
 */
public class HeadField {

    private final String field;

    private final String[] heads;

    private final int order;

    public HeadField(String field, String[] heads, int order) {
        this.field = field;
        this.heads = heads;
        this.order = order;
    }

    public String getField() {
        return field;
    }

    public String[] getHeads() {
        return heads;
    }

    public int getOrder() {
        return order;
    }
}
