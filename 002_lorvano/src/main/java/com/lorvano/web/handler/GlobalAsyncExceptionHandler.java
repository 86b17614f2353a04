/*
 * Logs exceptions that escape @Async methods, since no caller is there to receive them. It renders
 * the call arguments as text and writes one error entry with the method name, the arguments, the
 * message and the full stack trace.
 */
package com.lorvano.web.handler;

import cn.hutool.core.util.ArrayUtil;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.aop.interceptor.AsyncUncaughtExceptionHandler;

/**
 * 异步调用异常处理器
 * 用于处理标注了@Async方法的异常
 */
public class GlobalAsyncExceptionHandler implements AsyncUncaughtExceptionHandler {

    private static final Logger log = LoggerFactory.getLogger(GlobalAsyncExceptionHandler.class);

    @Override
    public void handleUncaughtException(Throwable throwable, Method method, Object... objects) {
        String params = "";
        if (ArrayUtil.isNotEmpty(objects)) {
            try {
                // deepToString also expands nested arrays; if rendering fails, the arguments are
                // logged as an empty string.
                params = Arrays.deepToString(objects);
            } catch (Exception e) {
                log.warn("无法序列化参数", e);
            }
        }

        // 记录完整异常信息（包含堆栈）
        log.error("异步任务发生异常: 方法名={}, 调用参数={},异常信息={}",
                method.getName(),
                params,
                throwable.getMessage(),
                throwable);
    }
}
