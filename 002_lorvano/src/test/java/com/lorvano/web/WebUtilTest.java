/*
 * Checks three web helpers. PageParam normalises the page number and size. JwtUtil signs and
 * verifies tokens whose subject is a JSON user. TokenUtil reads the token from the current
 * request's headers. JwtUtil's secret and lifetime are static state set by initialize, so tests
 * may change them freely and rely on the reset after each one.
 */
package com.lorvano.web;

import com.alibaba.fastjson.JSONObject;
import com.lorvano.web.handler.mybatis.PageParam;
import com.lorvano.web.handler.util.JwtUtil;
import com.lorvano.web.handler.util.TokenUtil;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

class WebUtilTest {

    @AfterEach
    void reset() {
        // Clears the request bound to the thread and restores the JWT settings, a fixed secret and
        // a one-day lifetime of 86400×1000 milliseconds, so no test sees another's static state.
        RequestContextHolder.resetRequestAttributes();
        JwtUtil.initialize("test-secret", 86400L * 1000);
    }

    @Test
    void pageParamIsNormalised() {
        // Page 0 becomes 1 and size 1000 falls back to 50; 500 is kept and 0 also becomes 50, so
        // the upper limit lies between 500 and 1000.
        PageParam p = PageParam.of(0, 1000);
        assertEquals(1, p.getCurrent());
        assertEquals(50, p.getSize());
        p = PageParam.of(3, 500);
        assertEquals(3, p.getCurrent());
        assertEquals(500, p.getSize());
        assertEquals(50, PageParam.of(2, 0).getSize());
    }

    @Test
    void jwtRoundTripAndRefusals() {
        // The lifetime is in milliseconds, 60 seconds here.
        JwtUtil.initialize("test-secret", 60_000);
        String token = JwtUtil.generateToken("{\"id\":7,\"username\":\"li\"}");
        assertEquals("{\"id\":7,\"username\":\"li\"}", JwtUtil.verifyToken(token).getSubject());
        JSONObject user = JwtUtil.getUserInfo(token);
        assertEquals(7, user.getIntValue("id"));
        assertEquals("li", user.getString("username"));

        String[] parts = token.split("\\.");
        // An extra character in the payload part no longer matches the signature, so verification
        // must throw.
        String tampered = parts[0] + "." + parts[1] + "x." + parts[2];
        assertThrows(Exception.class, () -> JwtUtil.verifyToken(tampered));

        // A new secret makes the earlier token fail, so initialize replaces the key for all later
        // calls.
        JwtUtil.initialize("other-secret", 60_000);
        assertThrows(Exception.class, () -> JwtUtil.getUserInfo(token));

        // A negative lifetime issues an already expired token, which verifyToken rejects with the
        // message asserted below.
        JwtUtil.initialize("other-secret", -1_000);
        String expired = JwtUtil.generateToken("{}");
        Exception e = assertThrows(Exception.class, () -> JwtUtil.verifyToken(expired));
        assertEquals("Invalid or expired token", e.getMessage());
    }

    @Test
    void tokenComesFromTheFirstNonBlankHeader() {
        // With no request bound to the thread, getToken returns null instead of throwing.
        assertNull(TokenUtil.getToken());
        MockHttpServletRequest request = new MockHttpServletRequest();
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
        assertNull(TokenUtil.getToken());
        // The Bearer prefix and the surrounding spaces are stripped; a Basic prefix is stripped
        // the same way.
        request.addHeader("Authorization", "Bearer  abc ");
        assertEquals("abc", TokenUtil.getToken());
        request.removeHeader("Authorization");
        request.addHeader("Authorization", "Basic dXNlcg==");
        assertEquals("dXNlcg==", TokenUtil.getToken());
        // These steps fix part of the header order: loginToken wins over x-access-token and
        // Authorization, the blank accessToken is skipped, and token wins over all of them.
        request.addHeader("x-access-token", "xyz");
        request.addHeader("accessToken", " ");
        request.addHeader("loginToken", "login");
        assertEquals("login", TokenUtil.getToken());
        request.addHeader("token", "plain");
        assertEquals("plain", TokenUtil.getToken());
    }
}
