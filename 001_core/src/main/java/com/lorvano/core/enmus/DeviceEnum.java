/*
 * Names login device sources, each with a string code and a Chinese label, and finds a constant by
 * code only.
 */
package com.lorvano.core.enmus;

import com.lorvano.core.exception.EnumException;

import java.util.stream.Stream;

import lombok.Getter;

/**
 * @description: 设备登录终端来源
 */
@Getter
public enum DeviceEnum {

    APP("APP", "移动端"),
    WEB("PC", "网页端"),
    PAD("PAD", "平板端"),

    ;


    private final String code;

    private final String desc;

    DeviceEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * The match is on code, not the constant name. getEnum("PC") returns WEB, getEnum("WEB")
     * throws, and "pc" throws because equals is case-sensitive.
     */
    public static DeviceEnum getEnum(String code) {
        return Stream.of(DeviceEnum.values())
                .filter(it -> it.code.equals(code))
                .findAny()
                .orElseThrow(() -> new EnumException("未知枚举类型"));
    }

}
