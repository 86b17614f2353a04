package com.lorvano.web.handler.util;

import cn.hutool.core.util.StrUtil;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class TokenUtil {

    private static String getToken(HttpServletRequest request) {
        // Headers are tried in this order and the first non-blank one wins, so a "token" header
        // takes precedence over Authorization.
        String[] headers = new String[]{"token","loginToken","accessToken", "Authorization", "X-Auth-Token", "x-access-token"};
        for (String header : headers) {
            String token = request.getHeader(header);
            if (!StrUtil.isBlank(token)) {
                // Only Authorization has a Bearer or Basic prefix stripped; other values are
                // returned unchanged.
                if (header.equals("Authorization")&&token.startsWith("Bearer ")){
                    token = token.substring(7).trim();
                }else if (header.equals("Authorization")&&token.startsWith("Basic ")){
                    token= token.substring(6).trim();
                }
                return token;
            }
        }
        return null;
    }

    public static String getToken(){
        ServletRequestAttributes requestAttributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        // No request is bound outside a request thread, e.g. in async tasks, so null is returned.
        if (requestAttributes==null)return null;
        return getToken(requestAttributes.getRequest());
    }

}
