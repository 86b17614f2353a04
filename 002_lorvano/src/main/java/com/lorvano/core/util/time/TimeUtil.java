/*
 * Converts, formats, parses and checks dates and times across java.time types, java.util.Date and
 * epoch milliseconds. The current time, and conversions between local date-times and instants or
 * milliseconds, are pinned to DatePattern.shanghaiZone through nowDateTime, instant and
 * asTimestamp, so they do not follow the JVM zone. The Date-to-local conversions are the
 * exception: they read the system default zone. When no formatter is passed, formatting and
 * parsing use the formatters held in DatePattern. The isDate and isNowDay checks turn parse
 * outcomes and the current Shanghai date into booleans.
 */
package com.lorvano.core.util.time;

import cn.hutool.core.util.StrUtil;

import com.lorvano.core.constant.DatePattern;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimeUtil {

    public static Instant instant(LocalDateTime localDateTime) {
        // The wall time is read as Shanghai local time, so 08:00 there becomes 00:00 UTC.
        return localDateTime.atZone(DatePattern.shanghaiZone).toInstant();
    }

    public static Instant instant(LocalDate localDate) {
        return localDate.atStartOfDay().atZone(DatePattern.shanghaiZone).toInstant();
    }

    public static LocalDateTime nowDateTime() {
        // Gives the current wall time in shanghaiZone whatever the JVM default zone is; every now*
        // method except nowTimestamp derives from this.
        return LocalDateTime.ofInstant(Instant.now(), DatePattern.shanghaiZone);
    }

    public static long nowTimestamp() {
        // Epoch milliseconds do not depend on any zone.
        return Instant.now().toEpochMilli();
    }

    public static String nowFormatDateTime() {
        return nowDateTime().format(DatePattern.DF_YYYY_MM_DD_HH_MM_SS);
    }

    public static String nowDate() {
        return nowDateTime().format(DatePattern.DF_YYYY_MM_DD);
    }

    public static String nowTime() {
        return nowDateTime().format(DatePattern.DF_HH_MM_SS);
    }

    public static String nowSecond() {
        // Only the two-digit second of the minute, such as "07".
        return nowDateTime().format(DateTimeFormatter.ofPattern("ss"));
    }

    public static int getWeek(LocalDateTime localDateTime) {
        // ISO numbering: Monday is 1 and Sunday is 7.
        return localDateTime.getDayOfWeek().getValue();
    }

    public static int nowWeek() {
        return nowDateTime().getDayOfWeek().getValue();
    }

    public static LocalDateTime nowWeekFirstDateTime() {
        // Moves within the Monday-to-Sunday week and keeps the current time of day, so Wednesday
        // 14:30 gives Monday 14:30, not midnight.
        return nowDateTime().with(DayOfWeek.MONDAY);
    }

    public static LocalDateTime nowWeekLastDateTime() {
        // Same rule: from Monday 09:00 this gives the coming Sunday 09:00.
        return nowDateTime().with(DayOfWeek.SUNDAY);
    }

    public static LocalDateTime monthFirstDay() {
        YearMonth yearMonth = YearMonth.now(DatePattern.shanghaiZone);
        return yearMonth.atDay(1).atStartOfDay();
    }

    public static LocalDateTime monthFirstDay(LocalDateTime localDateTime) {
        // Keeps only the year and month of the argument; its day and time are dropped.
        return YearMonth.from(localDateTime).atDay(1).atStartOfDay();
    }

    public static LocalDateTime monthFirstDay(int num) {
        // withMonth keeps the current Shanghai year and throws DateTimeException for num outside 1
        // to 12.
        YearMonth yearMonth = YearMonth.now(DatePattern.shanghaiZone).withMonth(num);
        return yearMonth.atDay(1).atStartOfDay();
    }

    public static LocalDateTime monthLastDay() {
        YearMonth yearMonth = YearMonth.now(DatePattern.shanghaiZone);
        LocalDate lastDayOfMonth = yearMonth.atEndOfMonth();
        // Returns midnight at the start of the last day, not its end, so times later that day
        // compare as after it; in a leap-year February this is the 29th at 00:00.
        return lastDayOfMonth.atStartOfDay();
    }

    public static LocalDateTime monthLastDay(int num) {
        YearMonth yearMonth = YearMonth.now(DatePattern.shanghaiZone).withMonth(num);
        LocalDate lastDayOfMonth = yearMonth.atEndOfMonth();
        return lastDayOfMonth.atStartOfDay();
    }

    public static LocalDateTime monthLastDay(LocalDateTime localDateTime) {
        return YearMonth.from(localDateTime).atEndOfMonth().atStartOfDay();
    }

    public static long intervalDays(LocalDate start, LocalDate end) {
        // Gives signed whole days with the end exclusive: from the 1st to the 3rd is 2, and an end
        // before start gives a negative count.
        return ChronoUnit.DAYS.between(start, end);

    }

    public static boolean isBetween(LocalDateTime start, LocalDateTime end) {
        LocalDateTime now = nowDateTime();
        // Both bounds are exclusive, so a now equal to start or end returns false; the
        // three-argument overload below applies the same rule to base.
        return now.isAfter(start) && now.isBefore(end);
    }

    public static boolean isBetween(LocalDateTime base,LocalDateTime start, LocalDateTime end) {
        return base.isAfter(start) && base.isBefore(end);
    }

    public static Map<String, LocalDateTime> getMinAndMax(List<LocalDateTime> dates) {
        if (dates == null || dates.isEmpty()) {
            // The empty map is immutable and has no "min" or "max" key, so callers must check for
            // it.
            return Collections.emptyMap();
        }

        // Makes two passes over the list; get() cannot fail here because the list has been checked
        // to be non-empty.
        LocalDateTime min = dates.stream()
                .min(LocalDateTime::compareTo)
                .get();

        LocalDateTime max = dates.stream()
                .max(LocalDateTime::compareTo)
                .get();

        Map<String, LocalDateTime> result = new HashMap<>();
        result.put("min", min);
        result.put("max", max);
        return result;
    }

    public static LocalDateTime asLocalDateTime(LocalDate localDate) {
        if(localDate==null){
            throw new IllegalArgumentException("LocalDate 不能为 null");
        }
        return localDate.atStartOfDay();
    }

    public static LocalDateTime asLocalDateTime(LocalDate localDate,int hour,int minute) {
        if(localDate==null){
            throw new IllegalArgumentException("LocalDate 不能为 null");
        }
        // atTime checks the ranges and throws DateTimeException for an hour outside 0 to 23 or a
        // minute outside 0 to 59.
        return localDate.atTime(hour, minute);
    }

    public static LocalDateTime asLocalDateTime(LocalDate localDate, int hour, int minute, int second, int nanoOfSecond) {
        if(localDate==null){
            throw new IllegalArgumentException("LocalDate 不能为 null");
        }
        return localDate.atTime(LocalTime.of(hour, minute,second,nanoOfSecond));
    }

    public static LocalDateTime asLocalDateTime(Date date) {
        // This uses the system default zone, while the long overloads use
        // DatePattern.shanghaiZone. A Date and its timestamp can give different wall times when
        // the two zones differ.
        return date.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime();
    }

    public static LocalDateTime asLocalDateTime(long timestamp) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(timestamp), DatePattern.shanghaiZone);
    }

    public static LocalDate asLocalDate(Date date) {
        // Like asLocalDateTime(Date), this reads the system default zone, so near midnight it can
        // give a different day than asLocalDate(date.getTime()).
        return date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }

    public static LocalDate asLocalDate(long timestamp) {
        return Instant.ofEpochMilli(timestamp).atZone(DatePattern.shanghaiZone).toLocalDate();
    }

    public static long asTimestamp(LocalDateTime localDateTime) {
        // Mirrors asLocalDateTime(long), since both read wall time in shanghaiZone.
        return localDateTime.atZone(DatePattern.shanghaiZone).toInstant().toEpochMilli();
    }

    public static long asTimestamp(LocalDate localDate) {
        // Uses the start of the day in Shanghai, which is 16:00 UTC on the previous day.
        return localDate.atStartOfDay().atZone(DatePattern.shanghaiZone).toInstant().toEpochMilli();
    }

    public static long asTimestamp(Date date) {
        return date.getTime();
    }

    public static Date asDate(LocalDateTime localDateTime) {
        // Goes through instant, so the Date marks Shanghai wall time, although Date.toString
        // prints it in the JVM zone.
        return Date.from(instant(localDateTime));
    }

    public static Date asDate(LocalDate localDate) {
        return Date.from(instant(localDate));
    }

    public static Date asDate(long timestamp) {
        return new Date(timestamp);
    }

    public static String format(LocalDateTime localDateTime, DateTimeFormatter df) {
        return localDateTime.format(df);
    }

    public static String format(LocalDateTime localDateTime) {
        return localDateTime.format(DatePattern.DF_YYYY_MM_DD_HH_MM_SS);
    }

    public static String format(LocalDate localDate, DateTimeFormatter df) {
        return localDate.format(df);
    }

    public static String format(LocalDate localDate) {
        return localDate.format(DatePattern.DF_YYYY_MM_DD);
    }

    public static String format(LocalTime localTime, DateTimeFormatter df) {
        return localTime.format(df);
    }

    public static String format(LocalTime localTime) {
        return localTime.format(DatePattern.DF_HH_MM_SS);
    }

    public static String format(Date date, SimpleDateFormat sdf) {
        return sdf.format(date);
    }

    public static LocalDateTime parseLocalDateTime(String localDateTime, DateTimeFormatter df) {
        return LocalDateTime.parse(localDateTime, df);
    }

    public static LocalDateTime parseLocalDateTime(String localDateTime) {
        // LocalDateTime.parse must consume the whole text and throws DateTimeParseException if it
        // does not match the default pattern.
        return LocalDateTime.parse(localDateTime, DatePattern.DF_YYYY_MM_DD_HH_MM_SS);
    }

    public static LocalDate parseLocalDate(String localDate, DateTimeFormatter df) {
        return LocalDate.parse(localDate, df);
    }

    public static LocalDate parseLocalDate(String localDate) {
        return LocalDate.parse(localDate, DatePattern.DF_YYYY_MM_DD);
    }

    public static LocalTime parseLocalTime(String localTime, DateTimeFormatter df) {
        return LocalTime.parse(localTime, df);
    }

    public static LocalTime parseLocalTime(String localTime) {
        return LocalTime.parse(localTime, DatePattern.DF_HH_MM_SS);
    }

    public static Date parseDate(String date, SimpleDateFormat sdf) throws ParseException {
        return sdf.parse(date);
    }

    public static Date parseDate(String date) throws ParseException {
        // DateFormat.parse(String) reads from the start and need not consume the whole string,
        // unlike the java.time parsers above.
        return DatePattern.SDF_YYYY_MM_DD.parse(date);
    }

    /**
     * matlab时间转为带小数部分的时间字符串
     */
    private String matlabTime(String matlab_time) {

        // Subtracts a fixed day offset, turns days into seconds with 86400, adds 8 hours (3600 × 8
        // = 28800 s) and then scales to milliseconds.
        BigDecimal bigDecimal = new BigDecimal(matlab_time).subtract(new BigDecimal("719529"));
        BigDecimal multiply = bigDecimal.multiply(new BigDecimal("86400"));
        BigDecimal add = multiply.add(new BigDecimal("3600").multiply(new BigDecimal("8")));
        add = add.multiply(new BigDecimal("1000"));
        // For "719529.0000000001", 1E-10 days is 0.00864 ms, and adding 28800000 ms gives
        // 28800000.008640000 after setScale(9), split below into 28800000 and 0.008640000.
        BigDecimal bd = add.setScale(9, RoundingMode.DOWN); //整数部分代表毫秒数,保留9位小数
        BigDecimal integerPart = bd.setScale(0, RoundingMode.DOWN); //表示整数部分,即毫秒数部分
        BigDecimal fractionalPart = bd.subtract(integerPart); //毫秒后面的小数部分
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // This SimpleDateFormat has no zone set, so the whole milliseconds are shown in the JVM
        // default zone.
        String format = sdf.format(new Date(integerPart.longValue()));
        // subAfter on the last "." keeps the nine fraction digits, here "008640000", which become
        // the suffix after the seconds.
        String s = StrUtil.subAfter(fractionalPart.toPlainString(), ".", true);

        return format + "." + s;
    }




    public static boolean isDate(String date, SimpleDateFormat sdf) {
        boolean convertSuccess=true;
        try {
            // parse reads from the start without needing the whole string, so text with trailing
            // characters can still count as a date; only ParseException is caught, so any other
            // exception propagates.
            sdf.parse(date);
        } catch (ParseException e) {
            convertSuccess=false;
        }
        return convertSuccess;
    }

    /**
     * 验证字符串是否可以转换为LocalDateTime
     * @param time 需要验证的字符串
     * @param df 日期格式器
     * @return 是否能转换成功
     */
    public static boolean isDate(String time, DateTimeFormatter df) {
        try {
            // Any exception, including the one from a null input, yields false; a formatter that
            // yields no time of day also fails, because a LocalDateTime needs one.
            LocalDateTime.parse(time, df);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 检查传入的LocalDate参数是否为当天日期
     *
     * @param localDate 输入的日期
     * @return 如果是当天日期则返回true，否则返回false
     */
    public static boolean isNowDay(LocalDate localDate) {
        // Compares against today's date in shanghaiZone, so near midnight the answer can differ
        // from the day in the system zone.
        return nowDateTime().toLocalDate().isEqual(localDate);
    }

    /**
     * 检查传入的LocalDateTime对应日期是否为当天
     *
     * @param localDateTime 输入的日期时间
     * @return 如果对应日期是当天则返回true，否则返回false
     */
    public static boolean isNowDay(LocalDateTime localDateTime) {
        return nowDateTime().toLocalDate().isEqual(localDateTime.toLocalDate());
    }

    /**
     * 检查传入的Date对应日期是否为当天
     *
     * @param date 输入的日期
     * @return 如果对应日期是当天则返回true，否则返回false
     */
    public static boolean isNowDay(Date date) {
        // Both today and the date are read in shanghaiZone.
        return nowDateTime().toLocalDate().isEqual(asLocalDate(date.getTime()));
    }

}
