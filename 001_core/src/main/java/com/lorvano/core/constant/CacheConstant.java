/*
 * Holds cache durations in milliseconds, one attempt count, and cache key prefixes grouped under
 * login, permission and system headings. The class has only static final fields and no methods.
 * Every key string except DICT_VERSION ends with a colon, which separates the namespace from
 * whatever suffix is appended. Each duration ends with a 1000L factor, so the result is a long.
 */
package com.lorvano.core.constant;

/**
 * 缓存常量
 */
public class CacheConstant {

    //////////////////////
    //       时间        //
    //////////////////////

    public static final long _30_SECONDS = 30 * 1000L;
    /**
     * 30 * 60 * 1000 = 1,800,000 ms.
     */
    public static final long _30_MINUTES = 30 * 60 * 1000L;
    /**
     * 60 * 60 * 1000 = 3,600,000 ms.
     */
    public static final long _1_HOURS = 1 * 60 * 60 * 1000L;
    /**
     * 8 hours = 28,800,000 ms.
     */
    public static final long _8_HOURS = 8 * 60 * 60 * 1000L;
    /**
     * 24 hours = 86,400,000 ms.
     */
    public static final long _24_HOURS = 24 * 60 * 60 * 1000L;
    /**
     * 7 days = 604,800,000 ms.
     */
    public static final long _7_DAYS = 7 * 24 * 60 * 60 * 1000L;
    /**
     * A month is counted as 30 days. The int sub-product 30*24*60*60 = 2,592,000 is formed first
     * and then widened by 1000L, giving 2,592,000,000 ms. That is above Integer.MAX_VALUE
     * (2,147,483,647), so only a long holds it.
     */
    public static final long _1_MONTH = 30 * 24 * 60 * 60 * 1000L;

    //////////////////////
    //      次数        //
    //////////////////////

    public static final int _5_TIMES = 5;

    //////////////////////
    //      登录        //
    //////////////////////

    /**
     * 验证码
     */
    public static final String CAPTCHA_CODE_KEY = "captcha:code:";
    public static final String CAPTCHA_UUID_KEY = "captcha:uuid:";
    /**
     * 用户信息
     */
    public static final String USER_INFO = "user:login:";
    public static final String USER_TOKEN = "user:token:";
    /**
     * This starts with USER_INFO, so USER_INFO followed by a suffix beginning "current:" produces
     * the same string as a key here.
     */
    public static final String CURRENT_LOGIN_USER = "user:login:current:";

    /**
     * JWT黑名单前缀
     */
    public static final String TOKEN_BLACKLIST = "blacklist:token:";

    /**
     * 刷新令牌
     */
    public static final String REFRESH_TOKEN_USER = "refresh_token:user:";
    public static final String REFRESH_TO_ACCESS_TOKEN = "refresh_token:access:";

    /**
     * 登录失败次数前缀
     */
    public static final String LOGIN_FAILURE_PREFIX = "login:failure:";

    /**
     * IP登录失败次数前缀
     */
    public static final String LOGIN_IP_FAILURE_PREFIX = "login:ip_failure:";

    /**
     * 锁定状态前缀
     */
    public static final String LOGIN_LOCKED_PREFIX = "login:locked:";

    //////////////////////
    //      权限        //
    //////////////////////

    public static final String PERMISSIONS_PREFIX = "permissions:";

    //////////////////////
    //      系统        //
    //////////////////////

    /**
     * API限流
     */
    public static final String RATE_LIMIT_PREFIX = "rate_limit:";

    /**
     * 字典缓存
     */
    public static final String DICT_PREFIX = "dict:";
    /**
     * This has no trailing colon and begins with DICT_PREFIX, so DICT_PREFIX + "version" is this
     * exact string.
     */
    public static final String DICT_VERSION = "dict:version";

    /**
     * 全局参数缓存
     */
    public static final String GLOBAL_PARAM_PREFIX = "global_param:";

    /**
     * 多租户配置缓存
     */
    public static final String TENANT_CONFIG_PREFIX = "tenant_config:";

    /**
     * 缓存锁前缀
     */
    public static final String CACHE_LOCK_PREFIX = "cache_lock:";

    /**
     * 异步任务状态
     */
    public static final String ASYNC_TASK_STATUS_PREFIX = "async_task:status:";
    public static final String ASYNC_TASK_RESULT_PREFIX = "async_task:result:";

    /**
     * 分布式锁前缀
     */
    public static final String LOCK_PREFIX = "lock:";

    /**
     * 手动失效缓存标记
     */
    public static final String INVALIDATE_CACHE_PREFIX = "invalidate_cache:";

    /**
     * 页面访问计数
     */
    public static final String PAGE_VIEW_COUNT_PREFIX = "pv_count:";

    /**
     * 最近操作记录
     */
    public static final String USER_ACTION_PREFIX = "user_action:";


    /**
     * SSO缓存
     */
    public static final String SSO_SESSION_PREFIX = "sso:session:";
    public static final String SSO_TICKET_PREFIX = "sso:ticket:";


    /**
     * 本地/远程缓存前缀
     */
    public static final String LOCAL_CACHE_PREFIX = "local:";
    public static final String REMOTE_CACHE_PREFIX = "remote:";

}
