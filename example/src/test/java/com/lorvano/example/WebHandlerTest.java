/*
 * Drives the example web layer through MockMvc and checks the JSON answer with its code and msg
 * fields. It also covers the token round trip, logging of a failed async call, and
 * SpringContextHolder lookups. answers() and postJson() build and check most requests. Console
 * output is captured so the async test can search logged text.
 */
package com.lorvano.example;

import com.lorvano.web.handler.SpringContextHolder;
import com.lorvano.web.handler.mybatis.mapper.IBaseMapper;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.http.MediaType;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.patch;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

@SpringBootTest
@AutoConfigureMockMvc
@ActiveProfiles("test")
@ExtendWith(OutputCaptureExtension.class)
class WebHandlerTest {

    @Autowired
    private MockMvc mockMvc;

    /**
     * Performs the request and asserts code and msg in the JSON body. It returns the ResultActions
     * so callers can add checks. A null msg is passed to the jsonPath matcher as the expected
     * value.
     */
    private ResultActions answers(MockHttpServletRequestBuilder request, int code, String msg) throws Exception {
        return mockMvc.perform(request).andExpect(jsonPath("$.code").value(code)).andExpect(jsonPath("$.msg").value(msg));
    }

    private static MockHttpServletRequestBuilder postJson(String url, String json) {
        return post(url).contentType(MediaType.APPLICATION_JSON).content(json);
    }

    @Test
    void exceptionsAnswerR() throws Exception {
        // A missing kind parameter and a non-numeric current both answer 400. A malformed JSON
        // body answers 1000 with its own message rather than 400. The service and business
        // failures share code 1000 and differ only in msg.
        answers(get("/fail").param("kind", "service"), 1000, "服务异常");
        answers(get("/fail").param("kind", "business"), 1000, "用户不存在");
        answers(get("/fail").param("kind", "npe"), 500, "服务器内部错误");
        answers(get("/fail"), 400, "请求参数错误");
        answers(get("/readings").param("current", "abc"), 400, "请求参数错误");
        answers(postJson("/token", "{\"role\":\"admin\"}"), 402, null);
        answers(postJson("/token", "{bad"), 1000, "请求失败");
        answers(patch("/token"), 405, null);
        answers(get("/no/such/path"), 404, "资源不存在");
    }

    @Test
    void tokenIssuedAndReadBackFromTheRequest() throws Exception {
        // The whole response body is the token string, so it goes into the header below as-is.
        String token = mockMvc.perform(postJson("/token", "{\"username\":\"li\",\"role\":\"admin\"}"))
                .andReturn().getResponse().getContentAsString();
        mockMvc.perform(get("/me").header("Authorization", "Bearer " + token))
                .andExpect(jsonPath("$.username").value("li"))
                .andExpect(jsonPath("$.role").value("admin"));
        // A token with one extra character, sent under a token header instead of Authorization,
        // ends as 500 rather than a separate auth code.
        answers(get("/me").header("token", token + "x"), 500, "服务器内部错误");
    }

    @Test
    void asyncFailureIsLoggedWithMethodAndArguments(CapturedOutput output) throws Exception {
        // The request returns before the async failure is logged, so the output is polled every 50
        // ms for up to 5 s. If the line never appears, the loop stops at the deadline and the
        // assertion below fails.
        mockMvc.perform(get("/async"));
        long deadline = System.currentTimeMillis() + 5000;
        while (!output.getOut().contains("异步任务发生异常") && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        // Checks the exact log format: method name, arguments in brackets, then the exception
        // message.
        assertTrue(output.getOut().contains("异步任务发生异常: 方法名=failAsync, 调用参数=[demo],异常信息=异步任务失败：demo"));
    }

    @Test
    void springContextHolderLooksUpAndRegisters() {
        ExampleService service = SpringContextHolder.getBean("exampleService");
        assertSame(service, SpringContextHolder.getBean(ExampleService.class));
        assertSame(service, SpringContextHolder.getBean("exampleService", ExampleService.class));
        // The generic type reference resolves IBaseMapper<Reading> to the same bean as
        // ReadingMapper. List<Thread> matches no bean and throws NoSuchBeanException.
        IBaseMapper<Reading> mapper = SpringContextHolder.getBean(new ParameterizedTypeReference<IBaseMapper<Reading>>() {
        });
        assertSame(SpringContextHolder.getBean(ReadingMapper.class), mapper);
        assertThrows(SpringContextHolder.NoSuchBeanException.class,
                () -> SpringContextHolder.getBean(new ParameterizedTypeReference<List<Thread>>() {
                }));

        Object instance = new Object();
        SpringContextHolder.registerBean("registeredInTest", instance);
        assertSame(instance, SpringContextHolder.getBean("registeredInTest"));
        assertEquals("lorvano-example", SpringContextHolder.getProperty("spring.application.name"));
        // An unknown key gives null rather than throwing, and the active profile matches the test
        // profile set on this class.
        assertNull(SpringContextHolder.getProperty("no.such.property"));
        assertEquals("test", SpringContextHolder.getActiveProfile());

        // The result of isExistBean is ignored: it must pass for a known bean and throw
        // IllegalArgumentException for an unknown one. checkServiceBean likewise rejects
        // exampleController, even though isExistBean accepts that bean.
        SpringContextHolder.isExistBean("exampleController");
        assertThrows(IllegalArgumentException.class, () -> SpringContextHolder.isExistBean("noSuchBean"));
        SpringContextHolder.checkServiceBean("exampleService");
        assertThrows(IllegalArgumentException.class, () -> SpringContextHolder.checkServiceBean("exampleController"));
    }
}
