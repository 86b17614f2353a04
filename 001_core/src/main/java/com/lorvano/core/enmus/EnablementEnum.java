/*
 * Represents an enabled state, 0 for disabled and 1 for enabled. A constant is resolved by code or
 * Chinese label through a linear scan, and EnumException is thrown when nothing matches.
 */
package com.lorvano.core.enmus;

import com.lorvano.core.exception.EnumException;

import java.util.stream.Stream;

import lombok.Getter;

/**
 * 通用启用状态
 */
@Getter
public enum EnablementEnum {

    DISABLE(0, "禁用"),
    ENABLE(1, "启用"),

    ;


    private final Integer code;

    private final String desc;

    EnablementEnum(Integer code, String message) {
        this.code = code;
        this.desc = message;
    }

    /**
     * getEnum(1) gives ENABLE. getEnum(null) or getEnum(2) throws rather than defaulting to
     * DISABLE.
     */
    public static EnablementEnum getEnum(Integer code) {
        return Stream.of(EnablementEnum.values())
                .filter(it -> it.code.equals(code))
                .findAny()
                .orElseThrow(() -> new EnumException("未知枚举类型"));
    }

    public static EnablementEnum getEnum(String desc) {
        return Stream.of(EnablementEnum.values())
                .filter(it -> it.desc.equals(desc))
                .findAny()
                .orElseThrow(() -> new EnumException("未知枚举类型"));
    }

}
