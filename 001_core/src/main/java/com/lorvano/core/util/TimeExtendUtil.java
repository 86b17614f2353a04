/*
 * Converts and formats time values among LocalDateTime, LocalDate, Date, Instant and
 * epoch-millisecond timestamps. It also builds calendar helpers such as week and month bounds, day
 * lists, in-day time slots and split date ranges. Every method is static and keeps no state.
 * Conversions that fix a zone themselves use DatePattern.shanghaiZone, so "now" and "today" follow
 * that zone rather than the JVM default; the exceptions are asLocalDateTime(Date),
 * asLocalDate(Date) and matlabTime, which rely on the system default zone. Formatting and parsing
 * use formatters held in DatePattern unless the caller passes one.
 */
package com.lorvano.core.util;

import cn.hutool.core.lang.Pair;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.LongStream;

import lombok.extern.slf4j.Slf4j;

/**
 * 时间工具
 */
@Slf4j
public class TimeExtendUtil {

    //#######toInstant

    public static Instant instant(LocalDateTime localDateTime) {
        // Interprets the local value as wall-clock time in shanghaiZone; asDate(LocalDateTime)
        // goes through this method.
        return localDateTime.atZone(DatePattern.shanghaiZone).toInstant();
    }

    public static Instant instant(LocalDate localDate) {
        // Takes midnight at the start of the day in shanghaiZone; asDate(LocalDate) builds on
        // this.
        return localDate.atStartOfDay().atZone(DatePattern.shanghaiZone).toInstant();
    }

    //#######now

    public static LocalDateTime nowDateTime() {
        // The string, week and isNowDay helpers derive from this value, so they report the wall
        // clock of shanghaiZone whatever the JVM default zone is.
        return LocalDateTime.ofInstant(Instant.now(), DatePattern.shanghaiZone);
    }

    public static long nowTimestamp() {
        // Milliseconds since the Unix epoch; no zone is involved because an instant needs none.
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
        // Only the two-digit seconds field, 00 to 59, as text.
        return nowDateTime().format(DateTimeFormatter.ofPattern("ss"));
    }

    //#######week

    public static int getWeek(LocalDateTime localDateTime) {
        // ISO numbering, where Monday is 1 and Sunday is 7.
        return localDateTime.getDayOfWeek().getValue();
    }

    public static int nowWeek() {
        return nowDateTime().getDayOfWeek().getValue();
    }

    public static LocalDateTime nowWeekFirstDateTime() {
        // Moves to the Monday of the same Monday-to-Sunday week but keeps the current time of day,
        // so the result is not midnight.
        return nowDateTime().with(DayOfWeek.MONDAY);
    }

    public static LocalDateTime nowWeekLastDateTime() {
        // Moves to the Sunday that ends the current Monday-based week; on a Sunday it returns now
        // unchanged, and the time of day is kept.
        return nowDateTime().with(DayOfWeek.SUNDAY);
    }

    //#######Month

    public static LocalDateTime monthFirstDay() {
        YearMonth yearMonth = YearMonth.now(DatePattern.shanghaiZone);
        // Midnight of the first day of the current month, with the month read in shanghaiZone.
        return yearMonth.atDay(1).atStartOfDay();
    }

    public static LocalDateTime monthFirstDay(LocalDateTime localDateTime) {
        // Year and month come from the argument alone; no zone is applied and the time of day is
        // dropped.
        return YearMonth.from(localDateTime).atDay(1).atStartOfDay();
    }

    /**
     * num must be 1 to 12, or withMonth throws.
     */
    public static LocalDateTime monthFirstDay(int num) {
        // Keeps the current year, so num 2 gives February of this year.
        YearMonth yearMonth = YearMonth.now(DatePattern.shanghaiZone).withMonth(num);
        return yearMonth.atDay(1).atStartOfDay();
    }

    public static LocalDateTime monthLastDay() {
        YearMonth yearMonth = YearMonth.now(DatePattern.shanghaiZone);
        LocalDate lastDayOfMonth = yearMonth.atEndOfMonth();
        // Returns the start (00:00) of the month's last day, not its final instant, so a range
        // check against it excludes the rest of that day; for a 30-day month this is day 30 at
        // 00:00.
        return lastDayOfMonth.atStartOfDay();
    }

    public static LocalDateTime monthLastDay(int num) {
        // Like monthFirstDay(int), this keeps the current year, and a month outside 1 to 12 makes
        // withMonth throw a DateTimeException.
        YearMonth yearMonth = YearMonth.now(DatePattern.shanghaiZone).withMonth(num);
        LocalDate lastDayOfMonth = yearMonth.atEndOfMonth();
        return lastDayOfMonth.atStartOfDay();
    }

    public static LocalDateTime monthLastDay(LocalDateTime localDateTime) {
        return YearMonth.from(localDateTime).atEndOfMonth().atStartOfDay();
    }

    //间隔多少天
    public static long intervalDays(LocalDate start, LocalDate end) {
        //计算两个时间相差的天数
        return ChronoUnit.DAYS.between(start, end);
    }

    //#######Between
    public static boolean isBetween(LocalDateTime start, LocalDateTime end) {
        var now = nowDateTime();
        // Both bounds are exclusive, so a now equal to start or to end gives false.
        return now.isAfter(start) && now.isBefore(end);
    }

    public static boolean isBetween(LocalDateTime base, LocalDateTime start, LocalDateTime end) {
        // Same exclusive test as above, but against base instead of the clock.
        return base.isAfter(start) && base.isBefore(end);
    }

    public static Map<String, LocalDateTime> getMinAndMax(List<LocalDateTime> dates) {
        // Null or empty input gives an immutable empty map, so callers must check for missing
        // keys.
        if (dates == null || dates.isEmpty()) {
            return Collections.emptyMap();
        }
        // The list is known to be non-empty here, so get() always finds a value; a null element
        // would throw when compared.
        LocalDateTime min = dates
                .stream()
                .min(LocalDateTime::compareTo)
                .get();
        LocalDateTime max = dates
                .stream()
                .max(LocalDateTime::compareTo)
                .get();
        // Keys are the literal strings min and max; for a one-element list both keys map to the
        // same value.
        Map<String, LocalDateTime> result = new HashMap<>();
        result.put("min", min);
        result.put("max", max);
        return result;
    }

    /**
     * 将日期区间按“含当天在内 size 天”强制拆分（使用 Pair<LocalDate, LocalDate>）
     * <p>
     * 即：每个子区间包含 size 个自然日（如 size=1 表示仅当天）
     *
     * @param start 起始日期（包含）
     * @param end   结束日期（包含）
     * @param size  每个子区间包含的天数（≥1，size=1 即只包含当天）
     * @return 拆分后的日期区间列表（每个元素为 Pair<start, end>）
     */
    public static List<Pair<LocalDate, LocalDate>> splitDate(
            LocalDate start,
            LocalDate end,
            int size) {
        // All checks run before any work, so bad input fails at once and no partial list is built.
        Objects.requireNonNull(start, "起始日期不能为空");
        Objects.requireNonNull(end, "结束日期不能为空");
        if (size <= 0) {
            throw new IllegalArgumentException("size 必须大于 0");
        }
        if (start.isAfter(end)) {
            throw new IllegalArgumentException("起始日期不能晚于结束日期");
        }

        List<Pair<LocalDate, LocalDate>> result = new ArrayList<>();
        LocalDate currentStart = start;

        // Example: days 1 to 10 with size 3 yield 1-3, 4-6, 7-9 and 10-10, with the last piece
        // clipped to end; when start equals end the result is a single pair.
        while (!currentStart.isAfter(end)) {
            // 计算当前段的结束日期：从 currentStart 开始，包含 size 天 → currentEnd = currentStart + (size - 1) 天
            LocalDate currentEnd = currentStart.plusDays(size - 1);
            // 防止超出整体 end
            if (currentEnd.isAfter(end)) {
                currentEnd = end;
            }
            result.add(Pair.of(currentStart, currentEnd));
            // 下一段从 currentEnd + 1 天开始
            currentStart = currentEnd.plusDays(1);
        }
        return result;
    }

    /**
     * 返回两个日期之间（包含两端）的所有自然日
     *
     * @param start 开始日期（包含）
     * @param end   结束日期（包含）
     * @return 每个自然日
     */
    public static List<LocalDate> getDaySlotsInDayRange(LocalDate start, LocalDate end) {
        Objects.requireNonNull(start, "起始日期不能为空");
        Objects.requireNonNull(end, "结束日期不能为空");
        if (start.isAfter(end)) {
            throw new IllegalArgumentException("起始日期不能晚于结束日期");
        }

        List<LocalDate> dates = new ArrayList<>();
        LocalDate current = start;

        // Both ends are inclusive, so start equal to end gives one date, and day 1 to day 3 gives
        // three dates.
        while (!current.isAfter(end)) {
            dates.add(current);
            current = current.plusDays(1);
        }

        return dates;
    }

    public static List<LocalTime> getTimeSlotsInDay(int intervalMinutes) {
        // A divisor of 60 also divides 1440, so the slots cover the day evenly and none runs past
        // midnight; a positive value such as 7 is still rejected.
        if (intervalMinutes <= 0 || 60 % intervalMinutes != 0) {
            throw new IllegalArgumentException("间隔必须是 60 的因数(如 1, 2, 5, 10, 15, 20, 30, 60)");
        }
        // Example: an interval of 15 gives 1440 / 15 = 96 times, from 00:00 through 23:45; the
        // range end is exclusive, so midnight of the next day is never produced.
        return LongStream.range(0, (24 * 60) / intervalMinutes)
                .mapToObj(i -> LocalTime.MIN.plusMinutes(i * intervalMinutes))
                .collect(Collectors.toList());
    }

    /**
     * Produces the same slots as the public overload, each attached to the given date, so every
     * value falls on that date.
     */
    private static List<LocalDateTime> getTimeSlotsInDay(LocalDate date, int intervalMinutes) {
        if (intervalMinutes <= 0 || 60 % intervalMinutes != 0) {
            throw new IllegalArgumentException("间隔必须是 60 的因数(如 1, 2, 5, 10, 15, 20, 30, 60)");
        }
        int slotsPerDay = (24 * 60) / intervalMinutes;
        return LongStream.range(0, slotsPerDay)
                .mapToObj(i -> LocalDateTime.of(date, LocalTime.MIDNIGHT.plusMinutes(i * intervalMinutes)))
                .collect(Collectors.toList());
    }

    //#######AS

    //LocalDate 转换为 LocalDateTime (时间默认为 00:00)
    public static LocalDateTime asLocalDateTime(LocalDate localDate) {
        if (localDate == null) {
            throw new IllegalArgumentException("LocalDate 不能为 null");
        }
        // Midnight of the given day; unlike the instant conversions, no zone is involved.
        return localDate.atStartOfDay();
    }

    public static LocalDateTime asLocalDateTime(LocalDate localDate, int hour, int minute) {
        if (localDate == null) {
            throw new IllegalArgumentException("LocalDate 不能为 null");
        }
        // An hour outside 0-23 or a minute outside 0-59 makes atTime throw a DateTimeException.
        return localDate.atTime(hour, minute);
    }

    public static LocalDateTime asLocalDateTime(LocalDate localDate, int hour, int minute, int second, int nanoOfSecond) {
        if (localDate == null) {
            throw new IllegalArgumentException("LocalDate 不能为 null");
        }
        // LocalTime.of validates each field; nanoOfSecond must be 0 to 999,999,999.
        return localDate.atTime(LocalTime.of(hour, minute, second, nanoOfSecond));
    }

    //Date 转换为 LocalDateTime
    public static LocalDateTime asLocalDateTime(Date date) {
        // Uses the JVM default zone, not shanghaiZone, so on a host with another default zone the
        // result differs from asLocalDateTime(asTimestamp(date)).
        return date.toInstant()
                .atZone(ZoneId.systemDefault())
                .toLocalDateTime();
    }

    //时间戳 转换为 LocalDateTime
    public static LocalDateTime asLocalDateTime(long timestamp) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(timestamp), DatePattern.shanghaiZone);
    }

    //Date 转换为 LocalDate
    public static LocalDate asLocalDate(Date date) {
        // Also uses the JVM default zone; isNowDay(Date) goes through asLocalDate(long) instead,
        // which applies shanghaiZone.
        return date.toInstant()
                .atZone(ZoneId.systemDefault())
                .toLocalDate();
    }

    //时间戳 转换为 LocalDate
    public static LocalDate asLocalDate(long timestamp) {
        return Instant.ofEpochMilli(timestamp)
                .atZone(DatePattern.shanghaiZone)
                .toLocalDate();
    }

    //LocalDateTime 转换为 时间戳
    public static long asTimestamp(LocalDateTime localDateTime) {
        return localDateTime.atZone(DatePattern.shanghaiZone)
                .toInstant().toEpochMilli();
    }

    //LocalDate 转换为 时间戳
    public static long asTimestamp(LocalDate localDate) {
        // Counts from midnight at the start of the day in shanghaiZone.
        return localDate.atStartOfDay()
                .atZone(DatePattern.shanghaiZone)
                .toInstant().toEpochMilli();
    }

    //Date 转换为 时间戳
    public static long asTimestamp(Date date) {
        // A Date already holds epoch milliseconds, so no zone applies.
        return date.getTime();
    }

    //LocalDateTime 转换为 Date
    public static Date asDate(LocalDateTime localDateTime) {
        return Date.from(instant(localDateTime));
    }

    //LocalDate 转换为 Date
    public static Date asDate(LocalDate localDate) {
        return Date.from(instant(localDate));
    }

    //时间戳 转换为 Date
    public static Date asDate(long timestamp) {
        return new Date(timestamp);
    }

    //#######Format

    //LocalDateTime 转换为 字符串
    //模板: DF_YYYY_MM_DD_HH_MM_SS
    public static String format(LocalDateTime localDateTime, DateTimeFormatter df) {
        return localDateTime.format(df);
    }

    public static String format(LocalDateTime localDateTime) {
        return localDateTime.format(DatePattern.DF_YYYY_MM_DD_HH_MM_SS);
    }

    //LocalDate 转换为 字符串
    //模板: DF_YYYY_MM_DD
    public static String format(LocalDate localDate, DateTimeFormatter df) {
        return localDate.format(df);
    }

    public static String format(LocalDate localDate) {
        return localDate.format(DatePattern.DF_YYYY_MM_DD);
    }

    //Date 转换为 字符串
    //模板: SDF_YYYY_MM_DD
    public static String format(Date date, SimpleDateFormat sdf) {
        // The caller's formatter decides both the pattern and the zone.
        return sdf.format(date);
    }

    //#######Parse

    //字符串 转换为 LocalDateTime
    //模板: DF_YYYY_MM_DD_HH_MM_SS
    public static LocalDateTime parseLocalDateTime(String localDateTime, DateTimeFormatter df) {
        // Throws DateTimeParseException when the text does not match df in full.
        return LocalDateTime.parse(localDateTime, df);
    }

    public static LocalDateTime parseLocalDateTime(String localDateTime) {
        return LocalDateTime.parse(localDateTime, DatePattern.DF_YYYY_MM_DD_HH_MM_SS);
    }

    //字符串 转换为 LocalDate
    //模板: DF_YYYY_MM_DD
    public static LocalDate parseLocalDate(String localDate, DateTimeFormatter df) {
        return LocalDate.parse(localDate, df);
    }

    public static LocalDate parseLocalDate(String localDate) {
        return LocalDate.parse(localDate, DatePattern.DF_YYYY_MM_DD);
    }

    //字符串 转换为 Date
    //模板: SDF_YYYY_MM_DD
    public static Date parseDate(String date, SimpleDateFormat sdf) throws ParseException {
        // SimpleDateFormat.parse reads from the start of the text and may ignore trailing
        // characters, so extra text after a valid date can still parse.
        return sdf.parse(date);
    }

    public static Date parseDate(String date) throws ParseException {
        // Uses the formatter held in DatePattern, and a failure surfaces as ParseException.
        return DatePattern.SDF_YYYY_MM_DD.parse(date);
    }

    //#######Other

    //MATLAB 日期序列号 转换为 yyyy-MM-dd HH:mm:ss.小数部分 字符串
    private String matlabTime(String matlab_time) {
        // Works in BigDecimal so the fractional day is kept. It subtracts 719529 days, converts
        // days to seconds with 86400, adds 3600 times 8 seconds and then scales the result to
        // milliseconds.
        BigDecimal bigDecimal = new BigDecimal(matlab_time);
        BigDecimal sub = bigDecimal.subtract(new BigDecimal("719529"));
        BigDecimal multiply = sub.multiply(new BigDecimal("86400"));
        BigDecimal add = multiply.add((new BigDecimal("3600").multiply(new BigDecimal("8"))));
        BigDecimal multiply1 = add.multiply(new BigDecimal("1000"));
        // Keeps nine decimal places with truncation; the whole milliseconds become the Date, and
        // the remaining fraction of a millisecond is appended after the dot as text.
        BigDecimal bd = multiply1.setScale(9, RoundingMode.DOWN);
        BigDecimal integerPart = bd.setScale(0, RoundingMode.DOWN);
        BigDecimal fractionalPart = bd.subtract(integerPart);
        Date d = new Date(integerPart.longValue());
        // A new SimpleDateFormat is created here, so the JVM default zone decides the printed wall
        // time.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
        // subAfter takes the text after the last dot; a zero fraction prints as 0.000000000, so
        // nine zeros are appended.
        String b = StrUtil.subAfter(fractionalPart.toPlainString(), ".", true);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(time).append(".").append(b);
        return stringBuilder.toString();
    }

    //是否能转换为期望的时间格式
    public static boolean isDate(String date, SimpleDateFormat sdf) {
        try {
            // Only a ParseException is turned into false, after logging; the same trailing-text
            // leniency as parseDate applies.
            sdf.parse(date);
            return true;
        } catch (ParseException e) {
            log.error(e.getMessage());
            return false;
        }
    }

    public static boolean isDate(String time, DateTimeFormatter df) {
        try {
            // Needs both date and time fields, so a pattern with only date parts fails here; any
            // exception, including a null input, counts as false.
            LocalDateTime.parse(time, df);
            return true;
        } catch (Exception e) {
            log.error(e.getMessage());
            return false;
        }
    }

    //#######isNowDay

    //是否是今天
    public static boolean isNowDay(LocalDate localDate) {
        // Compares calendar dates in shanghaiZone; a null argument throws.
        return nowDateTime().toLocalDate().isEqual(localDate);
    }

    //是否是今天
    public static boolean isNowDay(LocalDateTime localDateTime) {
        // Only the date part of the argument counts, so any time on today's date gives true.
        return nowDateTime().toLocalDate().isEqual(localDateTime.toLocalDate());
    }

    //是否是今天
    public static boolean isNowDay(Date date) {
        // Both today and the date are read in shanghaiZone.
        return nowDateTime().toLocalDate().isEqual(asLocalDate(date.getTime()));
    }

}
