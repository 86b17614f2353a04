/*
 * Collects the string names used around token authentication. These cover the header name and
 * scheme prefixes, the parameter and header names that may carry a token, and claim keys for user
 * details. They also cover the standard JWT claim names and the cookie, session and request-marker
 * keys. Nothing here reads or writes a token; the fields only give other code one shared spelling
 * for each name.
 */
package com.lorvano.core.constant;

/**
 * JWT 常量类
 * 集中管理与 JWT 令牌、认证、授权相关的常量
 */
public class TokenConstant {

    //////////////////////
    //       令牌        //
    //////////////////////

    /**
     * HTTP 请求头中获取令牌的键
     */
    public static final String AUTH_HEADER = "Authorization";

    /**
     * 令牌前缀，用于区分认证类型
     */
    public static final String BEARER_PREFIX = "Bearer ";
    /**
     * Each scheme prefix ends with a space. Removing the 7 characters of "Bearer " from "Bearer
     * abc" leaves "abc"; "Basic " is 6 characters and "OAuth " is 6.
     */
    public static final String BASIC_PREFIX = "Basic ";
    public static final String OAUTH2_PREFIX = "OAuth ";

    /**
     * 令牌关键字
     */
    public static final String TOKEN = "token";
    public static final String LOGIN_TOKEN = "loginToken";
    public static final String ACCESS_TOKEN = "accessToken";
    /**
     * These two names differ in case and separator style from the camelCase names above, so an
     * exact string comparison treats each one as distinct.
     */
    public static final String X_AUTH_TOKEN = "X-Auth-Token";
    public static final String X_ACCESS_TOKEN = "x-access-token";

    //////////////////////
    //      Token       //
    //////////////////////

    public static final String USER_ID = "id";
    /**
     * These are custom claim keys. USER_ID is "id", separate from the standard "sub" claim below.
     */
    public static final String USER_NAME = "username";
    public static final String NICK_NAME = "nickname";
    public static final String ROLES = "roles";
    public static final String AUTHORITIES = "authorities";
    public static final String TENANT_ID = "tenantId";
    public static final String DEVICE_ID = "deviceId";
    public static final String LOGIN_IP = "loginIp";

    //////////////////////
    //      Claims      //
    //////////////////////

    /**
     * Claims 字段，是 JWT 的标准字段
     */
    public static final String CLAIM_ISS = "iss";    // 发行人
    /**
     * The values are the short registered claim names, so lookups in a claims map must use these
     * exact three-letter keys.
     */
    public static final String CLAIM_SUB = "sub";    // 用户唯一标识
    public static final String CLAIM_AUD = "aud";    // 接收人
    public static final String CLAIM_EXP = "exp";    // 到期时间
    public static final String CLAIM_NBF = "nbf";    // 在此之前不可用
    public static final String CLAIM_IAT = "iat";    // 签发时间
    public static final String CLAIM_JTI = "jti";    // JWT 唯一身份标识

    //////////////////////
    //      Cookie      //
    //////////////////////

    /**
     * Cookie 中存储 Token 的键
     */
    public static final String COOKIE_TOKEN_NAME = "X-Token";

    //////////////////////
    //      Session     //
    //////////////////////

    /**
     * 用于存储用户信息的键
     */
    public static final String SESSION_USER_KEY = "session_user";

    //////////////////////
    //     请求标记      //
    //////////////////////

    /**
     * 请求参数/头中标识登录类型和来源的键
     */
    public static final String LOGIN_TYPE = "loginType";
    /**
     * Like LOGIN_TYPE, this names a key that can be read from either request parameters or
     * headers.
     */
    public static final String SOURCE = "source";

}
