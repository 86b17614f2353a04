/*
 * Represents gender as codes 0 to 2 with Chinese labels. A constant is looked up by code or label
 * through a scan of values(), and EnumException is thrown on no match.
 */
package com.lorvano.core.enmus;

import com.lorvano.core.exception.EnumException;

import java.util.stream.Stream;

import lombok.Getter;

/**
 * 性别
 */
@Getter
public enum GenderEnum {

    UNKNOWN(0, "未知"),
    MALE(1, "男"),
    FEMALE(2, "女");

    private final Integer code;

    private final String desc;

    GenderEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * UNKNOWN is an ordinary constant with code 0, so getEnum(0) returns it. A null or unlisted
     * code such as 3 throws instead of mapping to UNKNOWN.
     */
    public static GenderEnum getEnum(Integer code) {
        return Stream.of(GenderEnum.values())
                .filter(it -> it.code.equals(code))
                .findAny()
                .orElseThrow(() -> new EnumException("未知枚举类型"));
    }

    public static GenderEnum getEnum(String desc) {
        return Stream.of(GenderEnum.values())
                .filter(it -> it.desc.equals(desc))
                .findAny()
                .orElseThrow(() -> new EnumException("未知枚举类型"));
    }

}
