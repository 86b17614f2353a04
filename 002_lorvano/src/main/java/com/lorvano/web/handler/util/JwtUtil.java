/*
 * Issues and checks HMAC-512 signed JSON Web Tokens whose subject holds user info as a JSON
 * string. The key and lifetime are static and shared by all callers; initialize replaces both, so
 * tokens signed before a key change fail verification afterwards. getUserInfo verifies before
 * parsing the subject.
 */
package com.lorvano.web.handler.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.interfaces.DecodedJWT;
import com.lorvano.core.constant.CacheConstant;

import lombok.SneakyThrows;

import java.util.Date;

public class JwtUtil {

    // 密钥
    private static String SECRET = "<JWT_SECRET>";
    // 过期时间（毫秒）
    private static long EXPIRATION_TIME = CacheConstant._24_HOURS; // 1天

    // 初始化方法，用于手动设置密钥和过期时间
    public static void initialize(String secret, long expirationTime) {
        SECRET = secret;
        EXPIRATION_TIME = expirationTime;
    }

    // 生成 Token
    public static String generateToken(String userInfo) {
        return JWT.create()
                .withSubject(userInfo)
                .withExpiresAt(new Date(System.currentTimeMillis() + EXPIRATION_TIME))
                .sign(Algorithm.HMAC512(SECRET.getBytes()));
    }

    // 验证 Token
    @SneakyThrows
    public static DecodedJWT verifyToken(String token) {
        try {
            return JWT.require(Algorithm.HMAC512(SECRET.getBytes()))
                    .build()
                    .verify(token);
        } catch (Exception e) {
            // Every verification failure, whether bad signature, malformed token or expiry,
            // becomes the same checked exception, thrown undeclared through @SneakyThrows.
            throw new Exception("Invalid or expired token");
        }
    }

    // 从 Token 中获取用户信息
    public static JSONObject getUserInfo(String token) {
        DecodedJWT decodedJWT = verifyToken(token);
        String subject = decodedJWT.getSubject();
        return JSON.parseObject(subject);
    }
}
