/*
 * Finds the caller's token in the current HTTP request by checking a fixed list of header names in
 * order and returning the first non-blank value. The public getToken reaches the request through
 * Spring's thread-bound request context, so it returns null outside request handling.
 */
package com.lorvano.web.handler.util;

import cn.hutool.core.util.StrUtil;

import com.lorvano.core.constant.TokenConstant;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class TokenUtil {

    private static String getToken(HttpServletRequest request) {
        String[] headers = new String[]{TokenConstant.TOKEN, TokenConstant.LOGIN_TOKEN, TokenConstant.ACCESS_TOKEN, TokenConstant.AUTH_HEADER, TokenConstant.X_AUTH_TOKEN, TokenConstant.X_ACCESS_TOKEN};
        for (String header : headers) {
            String token = request.getHeader(header);
            if (!StrUtil.isBlank(token)) {
                // Only the authorization header has a Bearer or Basic prefix stripped and the rest
                // trimmed; values under other headers are returned as they are.
                if (header.equals(TokenConstant.AUTH_HEADER)&&token.startsWith(TokenConstant.BEARER_PREFIX)){
                    token = token.substring(TokenConstant.BEARER_PREFIX.length()).trim();
                }else if (header.equals(TokenConstant.AUTH_HEADER)&&token.startsWith(TokenConstant.BASIC_PREFIX)){
                    token= token.substring(TokenConstant.BASIC_PREFIX.length()).trim();
                }
                return token;
            }
        }
        // Null when every listed header is absent or blank.
        return null;
    }

    public static String getToken(){
        ServletRequestAttributes requestAttributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        if (requestAttributes==null)return null;
        return getToken(requestAttributes.getRequest());
    }

}
