/*
 * Request parameter that chooses how rows are grouped. It holds the dimension names, a time-point
 * type defaulting to NINETY_SIX, flags for totals, fields and leaf nodes, and a header type code
 * defaulting to HeadType.DASH. The advice looks for it under the key gather in the method's first
 * argument. Each constructor sets only the fields it takes, and the rest keep their initializer
 * defaults.
 */
package com.lorvano.flexdim.domain;

import com.lorvano.flexdim.enums.HeadType;
import com.lorvano.flexdim.enums.TimeOrderType;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 自由聚合
 * 根据参数自由设定要聚合的字段
 *
 */
public class Gather implements Serializable {

    /**
     * The no-argument constructor leaves this null, and nothing here checks that the names exist
     * on the mapping class.
     */
    @ApiModelProperty(value = "聚合维度", notes = "mapping映射类中的字段名")
    private String[] dims;

    @ApiModelProperty(value = "时点类型", notes = "96点(默认)-NINETY_SIX；24点-TWENTY_FOUR")
    private TimeOrderType timeOrder = TimeOrderType.NINETY_SIX;

    /**
     * Boolean.TRUE unboxes into the primitive, so the default is true; the next two flags default
     * to false and true the same way.
     */
    @ApiModelProperty("是否合计")
    private boolean needTotal = Boolean.TRUE;

    @ApiModelProperty("有无字段")
    private boolean needField = Boolean.FALSE;

    @ApiModelProperty("有无叶子节点")
    private boolean needLeafNode = Boolean.TRUE;

    /**
     * Stored as the raw Integer code rather than the HeadType enum, so any number, or null through
     * a setter or constructor, is accepted.
     */
    @ApiModelProperty(value = "表头类型", notes = "0 不返回表头；(默认)1 使用'-'拼接；2 树形结构；3 只取最后一级")
    private Integer headType = HeadType.DASH.getCode();

    public Gather() {
    }

    public Gather(String[] dims) {
        this.dims = dims;
    }

    public Gather(String[] dims, TimeOrderType timeOrder) {
        this.dims = dims;
        this.timeOrder = timeOrder;
    }

    /**
     * Passing null here replaces the DASH default with null.
     */
    public Gather(String[] dims, TimeOrderType timeOrder, Integer headType) {
        this.dims = dims;
        this.timeOrder = timeOrder;
        this.headType = headType;
    }

    /**
     * The only constructor that sets all three flags; the shorter ones keep true, false and true.
     */
    public Gather(String[] dims, TimeOrderType timeOrder, boolean needTotal, boolean needField, boolean needLeafNode, Integer headType) {
        this.dims = dims;
        this.timeOrder = timeOrder;
        this.needTotal = needTotal;
        this.needField = needField;
        this.needLeafNode = needLeafNode;
        this.headType = headType;
    }

    public String[] getDims() {
        return dims;
    }

    public void setDims(String[] dims) {
        this.dims = dims;
    }

    public TimeOrderType getTimeOrder() {
        return timeOrder;
    }

    public void setTimeOrder(TimeOrderType timeOrder) {
        this.timeOrder = timeOrder;
    }

    public boolean isNeedTotal() {
        return needTotal;
    }

    public void setNeedTotal(boolean needTotal) {
        this.needTotal = needTotal;
    }

    public boolean isNeedField() {
        return needField;
    }

    public void setNeedField(boolean needField) {
        this.needField = needField;
    }

    public boolean isNeedLeafNode() {
        return needLeafNode;
    }

    public void setNeedLeafNode(boolean needLeafNode) {
        this.needLeafNode = needLeafNode;
    }

    public Integer getHeadType() {
        return headType;
    }

    public void setHeadType(Integer headType) {
        this.headType = headType;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the dimension names instead of the array identity.
        return "Gather{" +
                "dims=" + Arrays.toString(dims) +
                ", timeOrder=" + timeOrder +
                ", needTotal=" + needTotal +
                ", needField=" + needField +
                ", needLeafNode=" + needLeafNode +
                ", headType=" + headType +
                '}';
    }
}
