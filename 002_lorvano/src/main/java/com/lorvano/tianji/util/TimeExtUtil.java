/*
 * Splits date and time ranges into lists: inclusive day windows, dates at a fixed day step,
 * date-times at a minute step, and the minute slots of a single day. The minute-based methods
 * accept only intervals that divide 60, so every hour begins on a slot. Each method that takes a
 * range rejects a start after the end with IllegalArgumentException.
 */
package com.lorvano.tianji.util;

import cn.hutool.core.lang.Pair;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.LongStream;

/**
 * <p>
 * 拓展的日期工具类
 * </p>
 */
public class TimeExtUtil {

    /**
     * 按天粒度切割日期区间
     *
     * @param start 起始时间
     * @param end   截止时间
     * @param size  切割粒度
     * @return 切割后日期区间
     */
    public static List<Pair<LocalDate, LocalDate>> splitDateRange(LocalDate start, LocalDate end, int size) {
        // 参数有效性检查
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

        while (!currentStart.isAfter(end)) {
            // Each window spans size days inclusive, and the last window is clipped to end. Days 1
            // to 10 with size 4 give 1–4, 5–8 and 9–10, and start equal to end gives one
            // single-day window.
            LocalDate currentEnd = currentStart.plusDays(size - 1);
            if (currentEnd.isAfter(end)) {
                currentEnd = end;
            }
            result.add(Pair.of(currentStart, currentEnd));
            // The next window starts the day after this one ends, so windows neither overlap nor
            // leave gaps.
            currentStart = currentEnd.plusDays(1);
        }

        return result;
    }

    public static List<LocalDate> splitDate(LocalDate start, LocalDate end, int intervalDays) {
        if (start.isAfter(end)) {
            throw new IllegalArgumentException("起始日期不能晚于结束日期");
        }
        List<LocalDate> dates = new ArrayList<>();
        LocalDate current = start;

        // end is included only when it falls on start plus a multiple of intervalDays: days 1 to
        // 10 with step 4 give 1, 5 and 9.
        while (!current.isAfter(end)) {
            dates.add(current);
            current = current.plusDays(intervalDays);
        }

        return dates;
    }

    public static List<LocalDateTime> splitDateTime(LocalDate start, LocalDate end, int intervalMinutes) {
        if (start.isAfter(end)) {
            throw new IllegalArgumentException("起始日期不能晚于结束日期");
        }
        // intervalMinutes 必须是60的因数
        if (intervalMinutes <= 0 || 60 % intervalMinutes != 0) {
            throw new IllegalArgumentException("间隔必须是 60 的因数(如 1, 2, 5, 10, 15, 20, 30, 60)");
        }
        List<LocalDateTime> ranges = new ArrayList<>();
        LocalDateTime current = start.atStartOfDay();
        // end is stretched to its last instant, so every slot of the end day is listed. A single
        // day at 15 minutes gives 96 times, from 00:00 to 23:45.
        LocalDateTime endDateTime = end.atTime(LocalTime.MAX);

        while (current.isBefore(endDateTime)) {
            ranges.add(current);
            current = current.plusMinutes(intervalMinutes);
        }
        return ranges;
    }

    public static List<LocalDateTime> splitDateTime(LocalDateTime start, LocalDateTime end, int intervalMinutes) {
        if (start.isAfter(end)) {
            throw new IllegalArgumentException("起始日期不能晚于结束日期");
        }
        // intervalMinutes 必须是60的因数
        if (intervalMinutes <= 0 || 60 % intervalMinutes != 0) {
            throw new IllegalArgumentException("间隔必须是 60 的因数(如 1, 2, 5, 10, 15, 20, 30, 60)");
        }
        List<LocalDateTime> ranges = new ArrayList<>();
        LocalDateTime current = start;

        // end is exclusive here: a slot is added only while it is before end, so equal start and
        // end give an empty list.
        while (current.isBefore(end)) {
            ranges.add(current);
            current = current.plusMinutes(intervalMinutes);
        }

        return ranges;
    }

    public static List<LocalTime> getTimeSlotsInDay(int intervalMinutes) {
        if (intervalMinutes <= 0 || 60 % intervalMinutes != 0) {
            throw new IllegalArgumentException("间隔必须是 60 的因数(如 1, 2, 5, 10, 15, 20, 30, 60)");
        }
        // Produces 1440 / intervalMinutes slots starting at 00:00, for example 96 slots for 15
        // minutes ending at 23:45. The divisor check guarantees this division is exact.
        return LongStream.range(0, (24 * 60) / intervalMinutes)
                .mapToObj(i -> LocalTime.MIN.plusMinutes(i * intervalMinutes))
                .collect(Collectors.toList());
    }

    private static List<LocalDateTime> getTimeSlotsInDay(LocalDate date, int intervalMinutes) {
        // intervalMinutes 必须是60的因数
        if (intervalMinutes <= 0 || 60 % intervalMinutes != 0) {
            throw new IllegalArgumentException("间隔必须是 60 的因数(如 1, 2, 5, 10, 15, 20, 30, 60)");
        }

        int slotsPerDay = (24 * 60) / intervalMinutes;
        // Produces the same slots as the public overload, each combined with date into a
        // LocalDateTime.
        return LongStream.range(0, slotsPerDay)
                .mapToObj(i -> LocalDateTime.of(date, LocalTime.MIDNIGHT.plusMinutes(i * intervalMinutes)))
                .collect(Collectors.toList());
    }

}
