/*
 * Starts the example application with async execution on. As the AsyncConfigurer it supplies
 * GlobalAsyncExceptionHandler for exceptions thrown by void @Async methods, which no caller can
 * catch.
 */
package com.lorvano.example;

import com.lorvano.web.handler.GlobalAsyncExceptionHandler;

import org.springframework.aop.interceptor.AsyncUncaughtExceptionHandler;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.scheduling.annotation.AsyncConfigurer;
import org.springframework.scheduling.annotation.EnableAsync;

/**
 * 示例应用：扫描 com.lorvano，加载聚合切面、全局异常处理、上下文工具与 MyBatis-Plus 配置
 */
@EnableAsync
@SpringBootApplication(scanBasePackages = "com.lorvano")
public class ExampleApplication implements AsyncConfigurer {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    /**
     * ExampleService.failAsync throws on an executor thread after the caller has returned, and
     * Spring passes that exception to the handler returned here.
     */
    @Override
    public AsyncUncaughtExceptionHandler getAsyncUncaughtExceptionHandler() {
        return new GlobalAsyncExceptionHandler();
    }
}
