/*
 * Immutable header entry holding a field key, a parent name, a display name and an int order. All
 * four are set once in the constructor without checks, and the getters return them unchanged.
 */
package com.lorvano.flexdim.domain;

/**
 * 表头对象
 *
 */
public class HeadEntity {

    private final String field;

    private final String parentName;

    private final String name;

    private final int order;

    public HeadEntity(String field, String parentName, String name, int order) {
        this.field = field;
        this.parentName = parentName;
        this.name = name;
        this.order = order;
    }

    public String getField() {
        return field;
    }

    public String getParentName() {
        return parentName;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }
}
