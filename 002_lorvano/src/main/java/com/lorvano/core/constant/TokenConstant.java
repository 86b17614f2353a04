package com.lorvano.core.constant;

/**
 * Names of headers, prefixes and token claim keys. Lookups use these strings exactly as written,
 * so changing a value changes the name that is read or written.
 */
public class TokenConstant {

	/** 认证请求头 */
	public static final String AUTH_HEADER = "Authorization";
	/** Token前缀 */
	public static final String BEARER_PREFIX = "Bearer ";

	/**
	 * Each prefix ends with a space, so cutting its length removes it: "Bearer abc" minus 7
	 * characters leaves "abc".
	 */
	public static final String BASIC_PREFIX = "Basic ";

	public static final String OAUTH2_PREFIX = "OAuth ";

	public static final String TOKEN = "token";

	public static final String LOGIN_TOKEN = "loginToken";

	public static final String ACCESS_TOKEN = "accessToken";

	public static final String X_AUTH_TOKEN = "X-Auth-Token";

	public static final String X_ACCESS_TOKEN = "x-access-token";

	/**
	 * The user id claim key is "id", separate from CLAIM_SUB.
	 */
	public static final String USER_ID = "id";

	public static final String USER_NAME = "userName";

	public static final String NICK_NAME = "nickname";

	public static final String ROLES = "roles";

	public static final String AUTHORITIES = "authorities";

	/** token中租户 ID */
	public static final String TENANT_ID = "tenantId";

	/** token中设备ID */
	public static final String DEVICE_ID = "deviceId";

	/** token中登录IP */
	public static final String LOGIN_IP = "loginIp";

	/**
	 * JWT签发者，即发行人
	 */
	public static final String CLAIM_ISS = "iss";

	/**
	 * JWT所面向的用户，即主题
	 */
	public static final String CLAIM_SUB = "sub";

	/**
	 * jwt接收方 所面向的用户
	 */
	public static final String CLAIM_AUD = "aud";

	/**
	 * JWT的过期时间，这个过期时间必须要大于签发时间
	 */
	public static final String CLAIM_EXP = "exp";

	/**
	 * JWT的生效时间，定义在什么时间之前，该jwt都是不可用的.
	 */
	public static final String CLAIM_NBF = "nbf";

	/**
	 * JWT的签发时间
	 */
	public static final String CLAIM_IAT = "iat";

	/**
	 * jwt唯一身份标识
	 */
	public static final String CLAIM_JTI = "jti";

	/** Cookie的名 */
	public static final String COOKIE_TOKEN_NAME = "X-Token";

	/** Session用户 */
	public static final String SESSION_USER_KEY = "session_user";

	public static final String LOGIN_TYPE = "loginType";

	public static final String SOURCE = "source";
}
