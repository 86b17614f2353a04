/*
 * gather returns the posted rows unchanged for the @EnableGather aspect to map and aggregate, and
 * failAsync throws on an async thread to exercise the uncaught-exception handler.
 */
package com.lorvano.example;

import com.lorvano.flexdim.annotation.EnableGather;

import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

@Service
public class ExampleService {

    /**
     * 返回提交的行，由聚合切面映射为 GatherRow 后聚合
     */
    @EnableGather(mapping = GatherRow.class)
    public Object gather(GatherRequest request) {
        return request.getRows();
    }

    @Async
    public void failAsync(String what) {
        throw new IllegalStateException("异步任务失败：" + what);
    }
}
