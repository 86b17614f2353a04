package com.lorvano.core.exception;

import cn.hutool.core.util.StrUtil;

import com.lorvano.core.enmus.BaseEnum;

/**
 * 业务异常
 *
 */
public class ServiceException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /** 异常编码 */
    private String code;

    /** 异常描述 */
    private String msg;

    /** 异常堆栈 */
    private Throwable cause;

    public ServiceException() {
        this(BaseEnum.FAIL);
    }

    /**
     * With a single string argument this overload wins over the varargs form, so the text is not
     * formatted. The code is FAIL's "5001".
     */
    public ServiceException(String message) {
        this(BaseEnum.FAIL.getCode(), message);
    }

    /**
     * Placeholders "{}" are filled from args in order: ("id {} missing", 7) gives "id 7 missing".
     */
    public ServiceException(String format, Object... args) {
        this(BaseEnum.FAIL.getCode(), StrUtil.format(format, args));
    }

    /**
     * Two strings always reach this constructor, not the varargs one. A first string that holds a
     * "{}" placeholder is taken as the format: ("id {} missing", "7") gives "id 7 missing", code "5001".
     */
    public ServiceException(String code, String message) {
        super(StrUtil.contains(code, "{}") ? StrUtil.format(code, message) : message);
        this.code = StrUtil.contains(code, "{}") ? BaseEnum.FAIL.getCode() : code;
        this.msg = super.getMessage();
    }

    public ServiceException(String code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
        this.msg = message;
        // Stored apart from the Throwable cause. setThrowable later changes getThrowable but not
        // getCause.
        this.cause = cause;
    }


    public ServiceException(BaseEnum baseEnum) {
        this(baseEnum.getCode(), baseEnum.getDesc());
    }

    public ServiceException(BaseEnum baseEnum, Throwable cause) {
        this(baseEnum.getCode(), baseEnum.getDesc(), cause);
    }


    /**
     * This returns msg rather than the message given to super, so setMsg takes effect here.
     */
    @Override
    public String getMessage() {
        return this.msg;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Throwable getThrowable() {
        return this.cause;
    }

    public void setThrowable(Throwable cause) {
        this.cause = cause;
    }

}
