package com.lorvano.core.enmus;

import com.lorvano.core.exception.EnumException;

import java.util.stream.Stream;

/**
 * 删除标志
 */
public enum DeletedEnum {
    /** 正常 */
    NORMAL(0, "正常"),

    /** 删除 */
    DELETED(1, "删除");

    private final Integer code;
    private final String desc;

    DeletedEnum(Integer code, String message) {
        this.code = code;
        this.desc = message;
    }

    /**
     * Lookup by code. Null or any value other than 0 or 1 throws EnumException instead of
     * returning null.
     */
    public static DeletedEnum getEnum(Integer code) {
        return Stream.of(DeletedEnum.values()).filter(it -> it.code.equals(code)).findAny()
                .orElseThrow(() -> new EnumException("未知枚举类型"));
    }

    /**
     * Only the exact text "正常" or "删除" matches. Any other string, or null, throws EnumException.
     */
    public static DeletedEnum getEnum(String desc) {
        return Stream.of(DeletedEnum.values()).filter(it -> it.desc.equals(desc)).findAny()
                .orElseThrow(() -> new EnumException("未知枚举类型"));
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

}
