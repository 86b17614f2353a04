/*
 * Tests how ServiceException, EnumException and BusinessException fill in their code and message.
 * The sources are the defaults, a format template with arguments, an explicit code, and an enum. A
 * ServiceException built from an enum also keeps its cause.
 */
package com.lorvano.core;

import com.lorvano.core.enmus.BusinessEnum;
import com.lorvano.core.enmus.ServiceEnum;
import com.lorvano.core.exception.BusinessException;
import com.lorvano.core.exception.EnumException;
import com.lorvano.core.exception.ServiceException;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

class ExceptionTest {

    @Test
    void serviceExceptionCarriesCodeAndMessage() {
        // Without arguments, the code defaults to 1000 and the message to "请求失败".
        assertEquals(1000, new ServiceException().getCode());
        assertEquals("请求失败", new ServiceException().getMessage());
        // With no arguments, the "{}" placeholder stays literally in the message.
        ServiceException plain = new ServiceException("坏了 {}");
        assertEquals(1000, plain.getCode());
        assertEquals("坏了 {}", plain.getMessage());
        // Each "{}" is replaced in order by an argument: 7 gives "id 7 缺失".
        assertEquals("id 7 缺失", new ServiceException("id {} 缺失", 7).getMessage());
        ServiceException coded = new ServiceException(429, "太快");
        assertEquals(429, coded.getCode());
        assertEquals("太快", coded.getMessage());
        RuntimeException cause = new RuntimeException("root");
        // The code and message come from the enum (503), and the cause is exposed by both getCause
        // and getThrowable.
        ServiceException fromEnum = new ServiceException(ServiceEnum.SERVER_BUSY, cause);
        assertEquals(503, fromEnum.getCode());
        assertEquals("服务器繁忙，请稍后再试", fromEnum.getMessage());
        assertSame(cause, fromEnum.getCause());
        assertSame(cause, fromEnum.getThrowable());
        // setMsg changes what getMessage returns afterwards.
        fromEnum.setMsg("改过");
        assertEquals("改过", fromEnum.getMessage());
    }

    @Test
    void enumExceptionCarriesCodeAndMessage() {
        assertEquals(1000, new EnumException("x").getCode());
        assertEquals("a-b", new EnumException("{}-{}", "a", "b").getMessage());
        assertEquals(404, new EnumException(ServiceEnum.RESOURCE_NOT_FOUND).getCode());
        assertEquals("资源不存在", new EnumException(ServiceEnum.RESOURCE_NOT_FOUND).getMessage());
        // The three-argument form takes the code first; the null third argument is accepted.
        assertEquals(7, new EnumException(7, "m", null).getCode());
    }

    @Test
    void businessExceptionTakesMessageOrEnumDesc() {
        assertEquals("自定义", new BusinessException("自定义").getMessage());
        assertEquals("用户不存在", new BusinessException(BusinessEnum.USER_NOT_EXIST).getMessage());
    }
}
