/*
 * Mutable tree node for a header, holding a title, a key and its parent's key. It also carries
 * flags for disabled, checkbox and sort. Children are kept in a list created once per node;
 * callers grow the tree by adding to the list returned from getChildren.
 */
package com.lorvano.flexdim.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * 树形表头节点
 *
 */
public class HeadTreeNode {

    private String title;

    private String key;

    /**
     * Links back to the parent by key rather than by reference.
     */
    private String parentKey;

    private boolean disabled;

    /**
     * 叶子节点为 1
     */
    private Integer checkbox;

    /**
     * A Boolean rather than a boolean, so it stays null unless set.
     */
    private Boolean sort;

    /**
     * Final and never replaced: getChildren hands out this live list, and there is no setter.
     */
    private final List<HeadTreeNode> children = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getParentKey() {
        return parentKey;
    }

    public void setParentKey(String parentKey) {
        this.parentKey = parentKey;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public Integer getCheckbox() {
        return checkbox;
    }

    public void setCheckbox(Integer checkbox) {
        this.checkbox = checkbox;
    }

    public Boolean getSort() {
        return sort;
    }

    public void setSort(Boolean sort) {
        this.sort = sort;
    }

    public List<HeadTreeNode> getChildren() {
        return children;
    }
}
