/*
 * Maps exceptions thrown while serving web requests to R failure responses and logs each one.
 * Spring picks the handler whose declared type is closest to the thrown exception. The specific
 * handlers for routing, media type, message conversion, parameter binding, validation, date
 * parsing and the project's service and business exceptions therefore take precedence, and the
 * Throwable handler at the end receives everything else. Most handlers keep the detail in the log
 * and return a fixed ServiceEnum code; only the service and business handlers put the exception's
 * own message in the response.
 */
package com.lorvano.web.handler;

import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.exc.InvalidDefinitionException;
import com.fasterxml.jackson.databind.exc.InvalidFormatException;
import com.lorvano.core.enmus.ServiceEnum;
import com.lorvano.core.exception.BusinessException;
import com.lorvano.core.exception.ServiceException;
import com.lorvano.core.response.R;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.format.DateTimeParseException;
import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.validation.ConstraintViolationException;

import org.apache.catalina.connector.ClientAbortException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.converter.HttpMessageConversionException;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.http.converter.HttpMessageNotWritableException;
import org.springframework.validation.BindException;
import org.springframework.validation.BindingResult;
import org.springframework.web.HttpMediaTypeException;
import org.springframework.web.HttpRequestMethodNotSupportedException;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.MissingServletRequestParameterException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.springframework.web.method.annotation.MethodArgumentTypeMismatchException;
import org.springframework.web.multipart.MaxUploadSizeExceededException;
import org.springframework.web.servlet.NoHandlerFoundException;
import org.springframework.web.util.ContentCachingRequestWrapper;

/**
 * 全局异常统一处理类
 */
@RestControllerAdvice
public class GlobalExceptionHandler {

    private static final Logger log = LoggerFactory.getLogger(GlobalExceptionHandler.class);

    /**
     * 404 异常处理
     */
    @ExceptionHandler(NoHandlerFoundException.class)
    public R exceptionHandler(NoHandlerFoundException e) {
        log.warn(ServiceEnum.RESOURCE_NOT_FOUND.getDesc(), e);
        // Passes the whole enum to R.fail, whereas the 405 and 415 handlers below pass only its
        // code.
        return R.fail(ServiceEnum.RESOURCE_NOT_FOUND);
    }

    /**
     * 请求方法不支持
     */
    @ExceptionHandler(HttpRequestMethodNotSupportedException.class)
    public R exceptionHandler(HttpRequestMethodNotSupportedException e) {
        log.warn(ServiceEnum.METHOD_NOT_ALLOWED.getDesc(), e);
        return R.fail(ServiceEnum.METHOD_NOT_ALLOWED.getCode());
    }

    /**
     * 媒体类型不支持
     */
    @ExceptionHandler(HttpMediaTypeException.class)
    public R exceptionHandler(HttpMediaTypeException e) {
        log.warn(ServiceEnum.UNSUPPORTED_MEDIA_TYPE.getDesc(), e);
        return R.fail(ServiceEnum.UNSUPPORTED_MEDIA_TYPE.getCode());
    }

    /**
     * Json 解析异常
     */
    @ExceptionHandler(HttpMessageConversionException.class)
    public R exceptionHandler(HttpMessageConversionException e) {
        // HttpMessageNotReadableException and HttpMessageNotWritableException are subclasses with
        // their own handlers below, so this one sees only other conversion failures. The chosen
        // text goes only to the log; the response is always PARAMETER_ERROR.
        String errorMsg = ServiceEnum.PARAMETER_ERROR.getDesc();

        // 1. 处理Java对象定义错误
        if (e.getCause() instanceof InvalidDefinitionException) {
            errorMsg = "对象定义不完整：" + e.getCause().getMessage();
        }
        // 2. 处理JSON格式错误
        else if (e.getMessage().contains("JSON")) {
            errorMsg = "JSON格式不合法";
        }

        log.warn(errorMsg, e);
        return R.fail(ServiceEnum.PARAMETER_ERROR);
    }

    /**
     * 响应数据无法转换成 JSON 对象
     */
    @ExceptionHandler(HttpMessageNotWritableException.class)
    public R exceptionHandler(HttpMessageNotWritableException e) {
        log.warn("响应数据转换失败", e);
        return R.fail(ServiceEnum.ERROR);
    }


    /**
     * 客户端中断连接（不处理、不返回）
     */
    @ExceptionHandler(ClientAbortException.class)
    public void exceptionHandler(ClientAbortException e) {
        // Declared void, so this method writes no R body for a client that has already
        // disconnected.
        log.warn("客户端中断连接", e);
        // 不处理，不返回
    }


    /**
     * Json 解析失败
     */
    @ExceptionHandler(HttpMessageNotReadableException.class)
    public R exceptionHandler(HttpMessageNotReadableException e) {
        // getRootCause returns the innermost cause, or null when there is none, in which case both
        // instanceof tests are false. InvalidFormatException is itself a JsonMappingException, so
        // it must be tested before the broader mapping branch, or it would get the generic mapping
        // text.
        Throwable rootCause = e.getRootCause();
        String errorMsg = "参数解析异常";

        // 1. 处理字段类型转换错误（如字符串→整数失败）
        if (rootCause instanceof InvalidFormatException) {
            errorMsg = "字段类型不匹配：" + rootCause.getMessage();
        }
        // 2. 处理JSON格式错误
        else if (e.getMessage().contains("JSON parse error")) {
            errorMsg = "JSON格式错误";
        }
        // 3. 处理Jackson自定义异常
        else if (rootCause instanceof JsonMappingException) {
            errorMsg = "JSON映射异常：" + rootCause.getMessage();
        }

        log.warn(errorMsg, e);
        // Responds with FAIL rather than PARAMETER_ERROR; the classified message stays in the log.
        return R.fail(ServiceEnum.FAIL);
    }

    /**
     * 上传文件大小超出限制
     */
    @ExceptionHandler(MaxUploadSizeExceededException.class)
    public R exceptionHandler(MaxUploadSizeExceededException e) {
        String errorMsg = "文件大小超出限制";
        log.warn(errorMsg, e);
        // Unlike most handlers, the same text that is logged is also sent to the client, paired
        // with the FAIL code.
        return R.fail(ServiceEnum.FAIL.getCode(), errorMsg);
    }

    /**
     * 参数缺失异常
     */
    @ExceptionHandler(MissingServletRequestParameterException.class)
    public R exceptionHandler(MissingServletRequestParameterException e) {
        String paramName = e.getParameterName();
        String paramType = e.getParameterType();
        // For a missing parameter named id of type Long this gives 缺少必要参数: id (类型: Long). It is
        // logged without the exception, so no stack trace is written.
        String errorMsg = String.format("缺少必要参数: %s (类型: %s)", paramName, paramType);

        log.warn(errorMsg);
        return R.fail(ServiceEnum.PARAMETER_ERROR);
    }

    /**
     * 参数类型不匹配异常
     */
    @ExceptionHandler(MethodArgumentTypeMismatchException.class)
    public R exceptionHandler(MethodArgumentTypeMismatchException e) {
        Class<?> requiredType = e.getRequiredType();
        Object actualValue = e.getValue(); // 获取实际传递的无效值
        // For a parameter id declared as Long and sent as abc, the log reads
        // 参数'id'类型错误，需要Long类型，实际收到：abc. An unknown target type prints 未知 and an absent value
        // prints null.
        String errorMsg = String.format("参数'%s'类型错误，需要%s类型，实际收到：%s",
                e.getName(),           // 参数名称
                requiredType != null ? requiredType.getSimpleName() : "未知", // 目标类型
                actualValue != null ? actualValue.toString() : "null" // 实际值
        );
        log.warn(errorMsg);
        return R.fail(ServiceEnum.PARAMETER_ERROR);
    }

    /**
     * 参数校验异常 方法参数校验
     */
    @ExceptionHandler(value = {MethodArgumentNotValidException.class, BindException.class})
    public R exceptionHandler(Exception e) {
        // 统一获取参数校验结果
        BindingResult bindingResult =
                (e instanceof MethodArgumentNotValidException)
                        ? ((MethodArgumentNotValidException) e).getBindingResult()
                        : ((BindException) e).getBindingResult();
        // 格式化错误信息（字段名: 错误信息）
        List<String> errorMessages = bindingResult.getFieldErrors().stream()
                .map(fieldError -> String.format("%s: %s",
                        fieldError.getField(),
                        fieldError.getDefaultMessage()))
                .collect(Collectors.toList());

        // The cast above relies on the annotation admitting only these two types. Only field
        // errors are collected, each as field: message, so object-level errors are absent. The
        // trailing exception has no placeholder, so SLF4J prints it as the stack trace.
        log.warn("参数校验失败：{}", errorMessages.toString(), e);
        // Validation of bound objects answers with PARAMETER_INVALID, while the single-parameter
        // constraint violations below answer with PARAMETER_ERROR.
        return R.fail(ServiceEnum.PARAMETER_INVALID.getCode());
    }

    /**
     * 参数校验异常 单列参数校验
     */
    @ExceptionHandler(ConstraintViolationException.class)
    public R exceptionHandler(ConstraintViolationException e) {
        List<String> violations = e.getConstraintViolations().stream()
                .map(v -> String.format("%s: %s",  v.getPropertyPath(), v.getMessage()))
                .collect(Collectors.toList());

        log.warn("参数校验失败：{}", violations.toString(), e);
        return R.fail(ServiceEnum.PARAMETER_ERROR.getCode());
    }

    /**
     * 非法参数异常
     */
    @ExceptionHandler(IllegalArgumentException.class)
    public R exceptionHandler(IllegalArgumentException e) {
        // 记录详细日志
        log.warn(e.getMessage() != null ? e.getMessage() : "参数不合法", e);
        // Also catches the IllegalArgumentException thrown by SpringContextHolder.isExistBean and
        // checkServiceBean when they run during a request, so an unknown bean name becomes
        // PARAMETER_ERROR.
        return R.fail(ServiceEnum.PARAMETER_ERROR);
    }

    /**
     * 格式转换异常
     */
    @ExceptionHandler(InvalidFormatException.class)
    public R exceptionHandler(InvalidFormatException e) {
            // 记录详细日志并返回标准错误响应
        log.warn("格式转换异常 - 字段:{} 实际值:{} 目标类型:{}",
                e.getPath().isEmpty() ? null : e.getPath().get(0).getFieldName(),
                e.getValue(),
                e.getTargetType().getSimpleName(), e);
        // Matches only when an InvalidFormatException itself escapes a controller; a failure while
        // Jackson reads a request body arrives wrapped in HttpMessageNotReadableException and is
        // handled above. The logged field is the first path element, or null when the path is
        // empty.
        return R.fail(ServiceEnum.PARAMETER_ERROR);
    }

    /**
     * 日期格式解析异常
     */
    @ExceptionHandler(DateTimeParseException.class)
    public R exceptionHandler(DateTimeParseException e) {
        String errorDetail = String.format(
                "日期格式错误: 输入值[%s]不符合要求",
                e.getParsedString()
        );

        log.warn(errorDetail, e);

        // The offending input appears only in the log; the client gets a fixed text with the
        // PARAMETER_ERROR code.
        return R.fail(ServiceEnum.PARAMETER_ERROR.getCode(), "时间类型解析异常");
    }
    /**
     * 服务异常
     */
    @ExceptionHandler(ServiceException.class)
    public R exceptionHandler(ServiceException e) {
        log.error(e.getMessage(), e);
        // The exception message becomes the response text, here and in the business handler below,
        // and is logged at error level with its stack trace.
        return R.fail(e.getMessage());
    }
    /**
     * 业务支持异常
     */
    @ExceptionHandler(BusinessException.class)
    public R exceptionHandler(BusinessException e) {
        log.error(e.getMessage(), e);
        return R.fail(e.getMessage());
    }

    /**
     * 处理未知异常
     */
    @ExceptionHandler(value = Throwable.class)
    public R<Object> handleException(Throwable ex) throws IOException {

        // Reads the current request from the thread-bound request attributes, so this depends on
        // running on the thread that serves the request.
        HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();
        String method = request.getMethod();
        String uri = request.getRequestURI();
        // The query string is the default parameter text; for POST and PUT it is replaced by the
        // cached body when one is available.
        String param = request.getQueryString();
        if ("POST".equalsIgnoreCase(method) || "PUT".equalsIgnoreCase(method)) {
            // 仅在请求体已被缓存时读取
            if (request instanceof ContentCachingRequestWrapper) {
                ContentCachingRequestWrapper wrapper = (ContentCachingRequestWrapper) request;
                // getContentAsByteArray returns only the bytes already read through the wrapper,
                // so a body nobody consumed yields an empty string. The bytes are decoded as UTF-8
                // whatever charset the request declares.
                param = new String(wrapper.getContentAsByteArray(), StandardCharsets.UTF_8);
            }
        }

        // 获取异常堆栈第一行信息
        StackTraceElement[] stackTrace = ex.getStackTrace();
        // The top frame is where the exception was created. A trace can be empty, for example when
        // stack trace writing was disabled; then the class and method fall back to placeholder
        // text and the line number to -1.
        StackTraceElement traceElement = stackTrace.length > 0 ? stackTrace[0] : null;

        // 关键信息提取
        String className = traceElement != null ? traceElement.getClassName() : "未知类";
        String methodName = traceElement != null ? traceElement.getMethodName() : "未知方法";
        int lineNumber = traceElement != null ? traceElement.getLineNumber() : -1;
        String message = ex.getMessage();

        if (ex instanceof NullPointerException) {
            // A NullPointerException gets a fixed label instead of its own message.
            message = "空指针异常";
        }

        // Nine arguments fill eight placeholders; SLF4J treats the final Throwable as the
        // exception and appends its full stack trace.
        log.error(
                "【系统异常】\n" +
                "方法：{}\n" +
                "URI：{}\n" +
                "请求参数：\n{}\n" +
                "异常类型：{}\n" +
                "错误信息：{}\n" +
                "类名：{}\n" +
                "方法名：{}\n" +
                "行号：{}\n",
                method,
                uri,
                param,
                ex.getClass().getSimpleName(),
                message,
                className,
                methodName,
                lineNumber,
                ex
        );

        // Whatever the cause, the client sees only the generic ERROR code.
        return R.fail(ServiceEnum.ERROR);
    }

}
