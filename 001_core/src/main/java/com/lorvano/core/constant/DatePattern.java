/*
 * Shared date and time constants: the Shanghai zone, and formatters for common patterns. For
 * example, DF_HHMM turns 09:30 into "0930" with no separator. SDF_YYYY_MM_DD is the older
 * SimpleDateFormat counterpart of DF_YYYY_MM_DD, for callers that work with java.util.Date.
 */
package com.lorvano.core.constant;

import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

/**
 * 时间格式常量
 */
public class DatePattern {

    /**
     * 上海时区
     */
    public static final ZoneId shanghaiZone = ZoneId.of("Asia/Shanghai");

    public static final DateTimeFormatter DF_YYYY_MM_DD_HH_MM_SS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public static final DateTimeFormatter DF_YYYY_MM_DD = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    public static final DateTimeFormatter DF_HH_MM_SS = DateTimeFormatter.ofPattern("HH:mm:ss");

    public static final DateTimeFormatter DF_HH_MM = DateTimeFormatter.ofPattern("HH:mm");

    public static final DateTimeFormatter DF_HHMM = DateTimeFormatter.ofPattern("HHmm");

    public static final SimpleDateFormat SDF_YYYY_MM_DD = new SimpleDateFormat("yyyy-MM-dd");

}
