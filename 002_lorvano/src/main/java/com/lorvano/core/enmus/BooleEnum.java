package com.lorvano.core.enmus;

import com.lorvano.core.exception.EnumException;

import java.util.stream.Stream;

/**
 * 是/否
 *
 */
public enum BooleEnum {

    /** 否 */
    NO(0, "否"),
    /** 是 */
    YES(1, "是");

    private final Integer code;
    private final String desc;

    BooleEnum(Integer code, String message) {
        this.code = code;
        this.desc = message;
    }

    /**
     * Matching uses equals on the stored code. Null or any value other than 0 or 1 throws
     * EnumException and never returns null.
     */
    public static BooleEnum getEnum(Integer code) {
        return Stream.of(BooleEnum.values()).filter(it -> it.code.equals(code)).findAny()
                .orElseThrow(() -> new EnumException("未知枚举类型"));
    }

    /**
     * Only the exact text "否" or "是" matches. Any other text, including null, throws.
     */
    public static BooleEnum getEnum(String desc) {
        return Stream.of(BooleEnum.values()).filter(it -> it.desc.equals(desc)).findAny()
                .orElseThrow(() -> new EnumException("未知枚举类型"));
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

}
