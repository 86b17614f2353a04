/*
 * Exposes HTTP endpoints that exercise the library. One aggregates posted rows through
 * ExampleService. Others insert, page, update and delete readings through the extended mapper. One
 * issues a JWT for a validated user and another reads it back from the request headers. The rest
 * throw chosen exceptions, either in the request or on an async thread.
 */
package com.lorvano.example;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.lorvano.core.enmus.BusinessEnum;
import com.lorvano.core.exception.BusinessException;
import com.lorvano.core.exception.ServiceException;
import com.lorvano.web.handler.mybatis.PageParam;
import com.lorvano.web.handler.util.JwtUtil;
import com.lorvano.web.handler.util.TokenUtil;

import java.util.List;

import javax.validation.Valid;

import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import lombok.RequiredArgsConstructor;

@RestController
@RequiredArgsConstructor
public class ExampleController {

    private final ExampleService exampleService;

    private final ReadingMapper readingMapper;

    @PostMapping("/gather")
    public Object gather(@RequestBody GatherRequest request) {
        return exampleService.gather(request);
    }

    @PostMapping("/readings")
    public int insert(@RequestBody List<Reading> readings) {
        // The whole list goes to the mapper's batch insert in one call.
        return readingMapper.insertBatchSomeColumn(readings);
    }

    @GetMapping("/readings")
    public IPage<Reading> page(@RequestParam(defaultValue = "1") int current, @RequestParam(defaultValue = "50") int size) {
        // PageParam.of clamps the input first, so page 0 becomes 1 and an oversized size falls
        // back to 50; the null wrapper puts no condition on the query.
        PageParam pageParam = PageParam.of(current, size);
        return readingMapper.selectPage(new Page<>(pageParam.getCurrent(), pageParam.getSize()), null);
    }

    @PutMapping("/readings")
    public int update(@RequestBody List<Reading> readings) {
        return readingMapper.updateBatch(readings);
    }

    @DeleteMapping("/readings")
    public Integer deleteAll() {
        return readingMapper.deleteAll();
    }

    @PostMapping("/token")
    public String token(@Valid @RequestBody User user) {
        // The token subject is the user as JSON, which getUserInfo parses back in /me; @Valid
        // rejects a blank username before any token is made.
        return JwtUtil.generateToken(JSON.toJSONString(user));
    }

    @GetMapping("/me")
    public JSONObject me() {
        // The token is taken from whichever header TokenUtil prefers.
        return JwtUtil.getUserInfo(TokenUtil.getToken());
    }

    @GetMapping("/fail")
    public void fail(@RequestParam String kind) {
        // service and business raise the two library exception types; any other value ends in
        // NullPointerException.
        switch (kind) {
            case "service":
                throw new ServiceException("服务异常");
            case "business":
                throw new BusinessException(BusinessEnum.USER_NOT_EXIST);
            default:
                throw new NullPointerException();
        }
    }

    @GetMapping("/async")
    public String async() {
        // Returns ok at once; the exception is raised later on another thread and reaches the
        // async handler, not this response.
        exampleService.failAsync("demo");
        return "ok";
    }
}
