/*
 * Holds the two URL scheme prefixes, each including "://".
 */
package com.lorvano.core.constant;

/**
 * 系统常量
 */
public class Constant {

    public static final String HTTP = "http://";

    public static final String HTTPS = "https://";

}
