package com.lorvano.core.enmus;

/**
 * Codes are strings: "1000" means success and 5xxx means failure. FAIL is the default code for
 * both exception types.
 */
public enum BaseEnum {

    /**
     * 请求成功
     */
    SUCCESS("1000", "请求成功"),
    /** 服务器内部错误 */
    ERROR("5000", "服务器内部错误"),
    /** 请求失败 */
    FAIL("5001", "请求失败"),
    /** 请求过于频繁 */
    REQUEST_TOO_MANY("5002", "请求过于频繁，请稍后再试"),
    /** 服务器繁忙 */
    SERVER_BUSY("5003", "服务器繁忙，请稍后再试");

    private final String code;

    private final String desc;

    private BaseEnum(String errorCode, String errorMessage) {
        this.code = errorCode;
        this.desc = errorMessage;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

}
