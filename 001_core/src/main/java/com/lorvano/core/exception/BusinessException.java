/*
 * Unchecked exception for business errors, whose message is either given directly or taken from an
 * enum's description.
 */
package com.lorvano.core.exception;

import com.lorvano.core.enmus.BusinessEnum;

/**
 * 业务异常
 */
public class BusinessException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public BusinessException(String msg) {
        super(msg);
    }

    public BusinessException(BusinessEnum businessEnum) {
        this(businessEnum.getDesc());
    }
}
