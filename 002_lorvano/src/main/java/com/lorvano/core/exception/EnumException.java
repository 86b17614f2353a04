package com.lorvano.core.exception;

import cn.hutool.core.util.StrUtil;

import com.lorvano.core.enmus.BaseEnum;

/**
 * 枚举相关异常
 *
 */
public class EnumException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /** 异常编码 */
    private String code;

    /** 异常描述 */
    private String msg;

    /** 异常堆栈 */
    private Throwable cause;

    public EnumException() {
        this(BaseEnum.FAIL);
    }

    /**
     * The code defaults to FAIL's "5001". A call with one string picks this overload over the
     * varargs one, so "{}" stays literal.
     */
    public EnumException(String message) {
        this(BaseEnum.FAIL.getCode(), message);
    }

    /**
     * StrUtil.format fills each "{}" in turn: ("bad {}", 3) gives "bad 3" with code 5001.
     */
    public EnumException(String format, Object... args) {
        this(BaseEnum.FAIL.getCode(), StrUtil.format(format, args));
    }

    /**
     * Two strings always reach this constructor, not the varargs one. A first string that holds a
     * "{}" placeholder is taken as the format: ("id {} missing", "7") gives "id 7 missing", code "5001".
     */
    public EnumException(String code, String message) {
        super(StrUtil.contains(code, "{}") ? StrUtil.format(code, message) : message);
        this.code = StrUtil.contains(code, "{}") ? BaseEnum.FAIL.getCode() : code;
        this.msg = super.getMessage();
    }

    public EnumException(String code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
        this.msg = message;
        // This field is kept apart from the Throwable cause. setThrowable changes only
        // getThrowable, not getCause.
        this.cause = cause;
    }


    public EnumException(BaseEnum baseEnum) {
        this(baseEnum.getCode(), baseEnum.getDesc());
    }

    public EnumException(BaseEnum baseEnum, Throwable cause) {
        this(baseEnum.getCode(), baseEnum.getDesc(), cause);
    }


    /**
     * This returns msg, so setMsg changes what getMessage reports after construction.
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
