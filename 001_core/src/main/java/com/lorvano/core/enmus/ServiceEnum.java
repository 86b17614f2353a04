/*
 * Holds service result codes with Chinese messages, mostly numbered like HTTP statuses plus FAIL
 * at 1000. A constant is resolved by code or message through a linear scan, with EnumException
 * thrown on no match.
 */
package com.lorvano.core.enmus;

import com.lorvano.core.exception.EnumException;

import java.util.stream.Stream;

import lombok.Getter;

/**
 * 服务错误码
 */
@Getter
public enum ServiceEnum {

    // 成功
    SUCCESS(200, "请求成功"),

    //系统错误码
    FAIL(1000, "请求失败"),
    ERROR(500, "服务器内部错误"),

    //4xx Client Errors 客户端错误
    PARAMETER_ERROR(400, "请求参数错误"),
    PARAMETER_INVALID(402, "参数校验失败"),
    RESOURCE_NOT_FOUND(404, "资源不存在"),
    METHOD_NOT_ALLOWED(405, "请求方法不允许"),
    UNSUPPORTED_MEDIA_TYPE(415, "不支持的媒体类型"),
    REQUEST_TIMEOUT(408, "请求超时"),
    REQUEST_TOO_MANY(429, "请求过于频繁，请稍后再试"),

    //5xx Server Errors 服务端错误
    SERVER_BUSY(503, "服务器繁忙，请稍后再试"),

    ;


    private final Integer code;

    private final String desc;

    ServiceEnum(Integer errorCode, String errorMessage) {
        code = errorCode;
        desc = errorMessage;
    }

    /**
     * Declaration order is not numeric order, but each code is unique. getEnum(429) returns
     * REQUEST_TOO_MANY, and a null or unlisted code throws.
     */
    public static ServiceEnum getEnum(Integer code) {
        return Stream.of(ServiceEnum.values())
                .filter(it -> it.code.equals(code))
                .findAny()
                .orElseThrow(() -> new EnumException("未知枚举类型"));
    }

    public static ServiceEnum getEnum(String desc) {
        return Stream.of(ServiceEnum.values())
                .filter(it -> it.desc.equals(desc))
                .findAny()
                .orElseThrow(() -> new EnumException("未知枚举类型"));
    }

}
