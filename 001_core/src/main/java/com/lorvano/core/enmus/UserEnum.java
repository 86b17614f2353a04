/*
 * Represents a user's account state, 0 for frozen and 1 for normal. A constant is resolved by code
 * or Chinese label through a scan of values(), and EnumException is thrown on no match.
 */
package com.lorvano.core.enmus;

import com.lorvano.core.exception.EnumException;

import java.util.stream.Stream;

import lombok.Getter;

/**
 * @description: 用户状态
 */
@Getter
public enum UserEnum {

    DISABLE(0, "冻结"),
    OK(1, "正常"),

    ;


    private final Integer code;

    private final String desc;

    UserEnum(Integer code, String info) {
        this.code = code;
        this.desc = info;
    }

    public static UserEnum getEnum(Integer code) {
        return Stream.of(UserEnum.values())
                .filter(it -> it.code.equals(code))
                .findAny()
                .orElseThrow(() -> new EnumException("未知枚举类型"));
    }

    /**
     * The label for code 0 is the frozen text, not EnablementEnum's disable label. Passing that
     * other enum's label here therefore throws even though both enums use code 0.
     */
    public static UserEnum getEnum(String desc) {
        return Stream.of(UserEnum.values())
                .filter(it -> it.desc.equals(desc))
                .findAny()
                .orElseThrow(() -> new EnumException("未知枚举类型"));
    }

}
