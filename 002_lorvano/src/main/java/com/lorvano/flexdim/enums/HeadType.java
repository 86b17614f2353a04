/*
 * Lists the header layouts; each pairs a numeric code, which is matched against the request's head
 * type, with a short description.
 */
package com.lorvano.flexdim.enums;

public enum HeadType {

    DASH(1, "使用-拼接"),

    TREE(2, "树形结构"),

    LAST(3, "只取最后一级"),

    ENTITY(4, "表头对象");

    private final int code;

    private final String desc;

    HeadType(int type, String desc) {
        this.code = type;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

}
