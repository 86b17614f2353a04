package com.lorvano.core.exception;

import cn.hutool.core.util.StrUtil;

import com.lorvano.core.enmus.ServiceEnum;

/**
 * 自定义异常类
 * 继承运行时异常类，重写相关构造与方法
 */
public class ServiceException extends RuntimeException {
    private static final long serialVersionUID = 1L;
    //异常编号
    private Integer code;
    //自定义异常消息
    private String msg;
    //异常对象
    private Throwable cause;

    public ServiceException() {
        // Defaults to ServiceEnum.FAIL for both the code and the message.
        this(ServiceEnum.FAIL);
    }

    /**
     * 异常信息构造
     *
     * @param msg 异常消息
     */
    public ServiceException(String msg) {
        this(ServiceEnum.FAIL.getCode(), msg);
    }

    /**
     * 模板格式化异常构造
     *
     * @param template 模板
     * @param params   参数配置
     */
    public ServiceException(String template, Object... params) {
        // A single String argument resolves to the String constructor instead. Extra arguments
        // fill StrUtil {} placeholders left to right.
        this(ServiceEnum.FAIL.getCode(), StrUtil.format(template, params));
    }

    /**
     * 异常拦截构造
     *
     * @param code 异常消息编号
     * @param msg  异常消息
     */
    public ServiceException(Integer code, String msg) {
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
    public ServiceException(Integer code, String msg, Throwable throwable) {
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
    public ServiceException(ServiceEnum serviceEnum) {
        // Throws NullPointerException if serviceEnum is null.
        this(serviceEnum.getCode(), serviceEnum.getDesc());
    }

    /**
     * 枚举相关构造，存在异常对象
     *
     * @param serviceEnum 枚举类
     * @param throwable   异常对象
     */
    public ServiceException(ServiceEnum serviceEnum, Throwable throwable) {
        this(serviceEnum.getCode(), serviceEnum.getDesc(), throwable);
    }

    /**
     * Reads the mutable msg field, not Throwable's stored message, so setMsg after construction
     * changes what callers and logs see.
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
     * Returns the field set by the three-argument constructors or setThrowable, otherwise null;
     * getCause() is kept separately by Throwable.
     */
    public Throwable getThrowable() {
        return this.cause;
    }

    public void setThrowable(Throwable cause) {
        this.cause = cause;
    }
}
