package com.lorvano.core.exception;

import cn.hutool.core.util.StrUtil;

import com.lorvano.core.enmus.ServiceEnum;

/**
 * 枚举统一异常拦截类
 */
public class EnumException extends RuntimeException {
    private static final long serialVersionUID = 1L;
    //异常编号
    private Integer code;
    //自定义异常消息
    private String msg;
    //异常对象
    private Throwable cause;

    /**
     * With no arguments the code and message both come from ServiceEnum.FAIL.
     */
    public EnumException() {
        this(ServiceEnum.FAIL);
    }

    /**
     * 异常信息构造
     *
     * @param msg 异常消息
     */
    public EnumException(String msg) {
        this(ServiceEnum.FAIL.getCode(), msg);
    }

    /**
     * 模板格式化异常构造
     *
     * @param template 模板
     * @param params   参数配置
     */
    public EnumException(String template, Object... params) {
        // A call with a single String binds to the String constructor, not this one. Here
        // StrUtil.format fills the {} placeholders in order.
        this(ServiceEnum.FAIL.getCode(), StrUtil.format(template, params));
    }

    /**
     * 异常拦截构造
     *
     * @param code 异常消息编号
     * @param msg  异常消息
     */
    public EnumException(Integer code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    /**
     * 异常对象层级构造
     *
     * @param code      异常消息编号
     * @param msg       异常消息
     * @param throwable 异常对象
     */
    public EnumException(Integer code, String msg, Throwable throwable) {
        super(msg, throwable);
        this.code = code;
        this.msg = msg;
        this.cause = throwable;
    }

    /**
     * 枚举相关构造
     *
     * @param serviceEnum 枚举类
     */
    public EnumException(ServiceEnum serviceEnum) {
        // serviceEnum must not be null; its code and desc become the exception's code and message.
        this(serviceEnum.getCode(), serviceEnum.getDesc());
    }

    /**
     * 枚举相关构造，存在异常对象
     *
     * @param serviceEnum 枚举类
     * @param throwable   异常对象
     */
    public EnumException(ServiceEnum serviceEnum, Throwable throwable) {
        this(serviceEnum.getCode(), serviceEnum.getDesc(), throwable);
    }

    /**
     * Returns the msg field, so setMsg changes what getMessage and toString report. The message
     * given to super stays as constructed.
     */
    @Override
    public String getMessage() {
        return msg;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Null unless built with a throwable or set later; setThrowable does not change getCause().
     */
    public Throwable getThrowable() {
        return this.cause;
    }

    public void setThrowable(Throwable cause) {
        this.cause = cause;
    }
}
