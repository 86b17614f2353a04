package com.lorvano.core.response;

import com.lorvano.core.enmus.ServiceEnum;

import lombok.Getter;

/**
 * 统一响应体
 */
@Getter
public class R<T> {

    private final Integer code;

    private final String msg;

    private final T data;

    private R(Integer code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public static <T> R<T> fail(ServiceEnum serviceEnum) {
        return fail(serviceEnum.getCode(), serviceEnum.getDesc());
    }

    public static <T> R<T> fail(Integer code) {
        return fail(code, null);
    }

    public static <T> R<T> fail(String msg) {
        return fail(ServiceEnum.FAIL.getCode(), msg);
    }

    public static <T> R<T> fail(Integer code, String msg) {
        return new R<>(code, msg, null);
    }

}
