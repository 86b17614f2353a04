/*
 * Exposes one @EnableGather method mapped to CustomRow, whose CUSTOM field it pairs with a class
 * that does not implement GatherProcess.
 */
package com.lorvano.example;

import com.lorvano.flexdim.annotation.EnableGather;

import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 测试用聚合 Bean：未声明 gatherProcessing、fieldProcessing
 */
@Service
public class PlainGatherService {

    @EnableGather(mapping = GatherTestService.CustomRow.class)
    public Object custom(Map<String, Object> body) {
        return body.get("rows");
    }
}
