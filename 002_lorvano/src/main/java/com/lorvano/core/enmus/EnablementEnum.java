package com.lorvano.core.enmus;

import com.lorvano.core.exception.EnumException;

import java.util.stream.Stream;

/**
 * 启用/禁用
 *
 */
public enum EnablementEnum {
    /** 禁用 */
    DISABLE(0, "禁用"),
    /** 启用 */
    ENABLE(1, "启用");

    private final Integer code;
    private final String desc;

    EnablementEnum(Integer code, String message) {
        this.code = code;
        this.desc = message;
    }

    /**
     * Lookup by code. Null or any value other than 0 or 1 throws EnumException, so callers never
     * get null.
     */
    public static EnablementEnum getEnum(Integer code) {
        return Stream.of(EnablementEnum.values()).filter(it -> it.code.equals(code)).findAny()
                .orElseThrow(() -> new EnumException("未知枚举类型"));
    }

    /**
     * Only the exact text "禁用" or "启用" matches. Anything else, including null, throws
     * EnumException.
     */
    public static EnablementEnum getEnum(String desc) {
        return Stream.of(EnablementEnum.values()).filter(it -> it.desc.equals(desc)).findAny()
                .orElseThrow(() -> new EnumException("未知枚举类型"));
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

}
