/*
 * Maps a yes/no flag stored as 0 or 1, with Chinese labels. Constants are looked up by code or by
 * label through a scan of values(), and EnumException is thrown on no match.
 */
package com.lorvano.core.enmus;

import com.lorvano.core.exception.EnumException;

import java.util.stream.Stream;

import lombok.Getter;

/**
 * 通用标识
 */
@Getter
public enum BooleEnum {

    NO(0, "否"),
    YES(1, "是"),

    ;


    private final Integer code;

    private final String desc;

    BooleEnum(Integer code, String message) {
        this.code = code;
        this.desc = message;
    }

    /**
     * code.equals(arg) is false for null, so getEnum(null) throws. getEnum(1) returns YES.
     */
    public static BooleEnum getEnum(Integer code) {
        return Stream.of(BooleEnum.values())
                .filter(it -> it.code.equals(code))
                .findAny()
                .orElseThrow(() -> new EnumException("未知枚举类型"));
    }

    public static BooleEnum getEnum(String desc) {
        return Stream.of(BooleEnum.values())
                .filter(it -> it.desc.equals(desc))
                .findAny()
                .orElseThrow(() -> new EnumException("未知枚举类型"));
    }

}
