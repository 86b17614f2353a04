/*
 * Encodes a deletion marker, 0 for normal and 1 for deleted. A constant is resolved from its code
 * or its Chinese label by scanning values(), and an unmatched or null argument throws
 * EnumException.
 */
package com.lorvano.core.enmus;

import com.lorvano.core.exception.EnumException;

import java.util.stream.Stream;

import lombok.Getter;

/**
 * 通用删除标识
 */
@Getter
public enum DeletedEnum {

    NORMAL(0, "正常"),
    DELETED(1, "删除"),

    ;


    private final Integer code;

    private final String desc;

    DeletedEnum(Integer code, String message) {
        this.code = code;
        this.desc = message;
    }

    /**
     * getEnum(1) gives DELETED. getEnum(2) throws instead of falling back to NORMAL.
     */
    public static DeletedEnum getEnum(Integer code) {
        return Stream.of(DeletedEnum.values())
                .filter(it -> it.code.equals(code))
                .findAny()
                .orElseThrow(() -> new EnumException("未知枚举类型"));
    }

    public static DeletedEnum getEnum(String desc) {
        return Stream.of(DeletedEnum.values())
                .filter(it -> it.desc.equals(desc))
                .findAny()
                .orElseThrow(() -> new EnumException("未知枚举类型"));
    }

}
