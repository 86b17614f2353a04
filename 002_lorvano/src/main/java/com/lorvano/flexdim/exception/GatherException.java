/*
 * Unchecked exception raised when aggregation input or configuration cannot be processed.
 */
package com.lorvano.flexdim.exception;

public class GatherException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public GatherException(String msg) {
        super(msg);
    }

}
