/*
 * Lists business error codes with Chinese messages, numbered by thousands per area: 1xxx login and
 * token, 2xxx user data, 3xxx files, and 4xxx external calls and captcha. Both getEnum overloads
 * scan every constant and throw EnumException when none matches.
 */
package com.lorvano.core.enmus;

import com.lorvano.core.exception.EnumException;

import java.util.stream.Stream;

import lombok.Getter;

/**
 * 业务错误码
 */
@Getter
public enum BusinessEnum {

    // 登录错误
    LOGIN_FAIL(1001, "登录失败，请联系管理员"),
    TOKEN_EXPIRED(1002, "登录凭证已过期，请重新登录"),
    TOKEN_INVALID(1003, "无效的登录凭证"),
    UNAUTHORIZED(1004, "未授权访问，请先登录"),
    FORBIDDEN(1005, "无权限访问该资源"),


    // 用户信息错误
    USER_NOT_EXIST(2001, "用户不存在"),
    USER_ALREADY_EXIST(2002, "用户已存在"),
    USER_DISABLED(2003, "用户已被禁用"),
    PASSWORD_WRONG(2004, "密码错误"),
    PHONE_NUMBER_INVALID(2005, "手机号格式不正确"),
    EMAIL_INVALID(2006, "邮箱格式不正确"),


    // 文件错误
    FILE_UPLOAD_FAILED(3001, "文件上传失败"),
    FILE_DOWNLOAD_FAILED(3002, "文件下载失败"),
    FILE_NOT_EXIST(3003, "文件不存在"),
    FILE_TYPE_NOT_SUPPORTED(3004, "不支持的文件类型"),


    //系统错误
    THIRD_PARTY_API_ERROR(4001, "调用第三方接口失败"),
    CAPTCHA_SEND_FAILED(4002, "验证码发送失败"),
    CAPTCHA_EXPIRED(4003, "验证码已过期"),
    CAPTCHA_WRONG(4004, "验证码错误"),


    ;


    private final Integer code;

    private final String desc;

    BusinessEnum(Integer code, String message) {
        this.code = code;
        this.desc = message;
    }

    /**
     * Codes are distinct, so findAny returns the single match. getEnum(2004) gives PASSWORD_WRONG,
     * while getEnum(9999) or null throws.
     */
    public static BusinessEnum getEnum(Integer code) {
        return Stream.of(BusinessEnum.values())
                .filter(it -> it.code.equals(code))
                .findAny()
                .orElseThrow(() -> new EnumException("未知枚举类型"));
    }

    /**
     * Matching uses exact String.equals on the whole message, including the full-width comma
     * inside texts such as TOKEN_EXPIRED's.
     */
    public static BusinessEnum getEnum(String desc) {
        return Stream.of(BusinessEnum.values())
                .filter(it -> it.desc.equals(desc))
                .findAny()
                .orElseThrow(() -> new EnumException("未知枚举类型"));
    }
}
