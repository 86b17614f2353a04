/*
 * Tests TimeExtendUtil. Conversions between LocalDateTime, LocalDate, Date and epoch milliseconds
 * are done in Shanghai time (UTC+8). Formatting and parsing use the DatePattern defaults. Further
 * checks cover range tests, min and max, month bounds, day counts, and splitting date ranges or a
 * day into slots. The expected numbers hold only if the util uses that zone rather than the system
 * default.
 */
package com.lorvano.core;

import com.lorvano.core.constant.DatePattern;
import com.lorvano.core.util.TimeExtendUtil;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;

import cn.hutool.core.lang.Pair;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TimeExtendUtilTest {

    /**
     * A fixed instant in February of a leap year, so month-end checks reach the 29th.
     */
    private static final LocalDateTime T = LocalDateTime.of(2024, 2, 10, 9, 30, 15);

    @Test
    void conversionsUseShanghaiTime() {
        long ts = TimeExtendUtil.asTimestamp(T);
        // 1707494400000 is 2024-02-10 00:00 in Shanghai, and adding 9h30m15s (34215 s) gives
        // 1707528615000.
        assertEquals(1707528615000L, ts);
        assertEquals(T, TimeExtendUtil.asLocalDateTime(ts));
        assertEquals(T.toLocalDate(), TimeExtendUtil.asLocalDate(ts));
        // A LocalDate maps to midnight Shanghai time on that day.
        assertEquals(1707494400000L, TimeExtendUtil.asTimestamp(T.toLocalDate()));
        assertEquals(ts, TimeExtendUtil.asDate(T).getTime());
        assertEquals(ts, TimeExtendUtil.asTimestamp(new Date(ts)));
        assertEquals(TimeExtendUtil.asDate(T.toLocalDate()).getTime(), TimeExtendUtil.asTimestamp(T.toLocalDate()));
        assertEquals(LocalDateTime.of(2024, 2, 10, 0, 0), TimeExtendUtil.asLocalDateTime(T.toLocalDate()));
        // The two ints set the hour and minute: 8 and 5 give 08:05 on the same date.
        assertEquals(LocalDateTime.of(2024, 2, 10, 8, 5), TimeExtendUtil.asLocalDateTime(T.toLocalDate(), 8, 5));
        // A null date is rejected with IllegalArgumentException, not a NullPointerException.
        assertThrows(IllegalArgumentException.class, () -> TimeExtendUtil.asLocalDateTime((LocalDate) null));
    }

    @Test
    void formatParseAndIsDate() throws Exception {
        // With no formatter, LocalDateTime uses yyyy-MM-dd HH:mm:ss and LocalDate uses yyyy-MM-dd.
        assertEquals("2024-02-10 09:30:15", TimeExtendUtil.format(T));
        assertEquals("2024-02-10", TimeExtendUtil.format(T.toLocalDate()));
        assertEquals("0930", TimeExtendUtil.format(T, DatePattern.DF_HHMM));
        assertEquals(T, TimeExtendUtil.parseLocalDateTime("2024-02-10 09:30:15"));
        assertEquals(T.toLocalDate(), TimeExtendUtil.parseLocalDate("2024-02-10"));
        assertEquals("2024-02-10", TimeExtendUtil.format(TimeExtendUtil.parseDate("2024-02-10"), new SimpleDateFormat("yyyy-MM-dd")));
        assertTrue(TimeExtendUtil.isDate("2024-02-10 09:30:15", DatePattern.DF_YYYY_MM_DD_HH_MM_SS));
        // The DateTimeFormatter overload returns false for this date-only string, while the
        // SimpleDateFormat overload below accepts it.
        assertFalse(TimeExtendUtil.isDate("2024-02-10", DatePattern.DF_YYYY_MM_DD));
        assertTrue(TimeExtendUtil.isDate("2024-02-10", DatePattern.SDF_YYYY_MM_DD));
        assertFalse(TimeExtendUtil.isDate("abc", DatePattern.SDF_YYYY_MM_DD));
    }

    @Test
    void betweenMinMaxAndMonthBounds() {
        assertTrue(TimeExtendUtil.isBetween(T, T.minusSeconds(1), T.plusSeconds(1)));
        // The start bound is exclusive, so a value equal to the start is not in range.
        assertFalse(TimeExtendUtil.isBetween(T, T, T.plusSeconds(1)));
        // The two-argument form checks the current time.
        assertTrue(TimeExtendUtil.isBetween(TimeExtendUtil.nowDateTime().minusDays(1), TimeExtendUtil.nowDateTime().plusDays(1)));
        // The result map holds "min" and "max" entries, and a null list gives an empty map.
        Map<String, LocalDateTime> mm = TimeExtendUtil.getMinAndMax(Arrays.asList(T, T.minusDays(3), T.plusDays(2)));
        assertEquals(T.minusDays(3), mm.get("min"));
        assertEquals(T.plusDays(2), mm.get("max"));
        assertTrue(TimeExtendUtil.getMinAndMax(null).isEmpty());
        assertEquals(LocalDateTime.of(2024, 2, 1, 0, 0), TimeExtendUtil.monthFirstDay(T));
        assertEquals(LocalDateTime.of(2024, 2, 29, 0, 0), TimeExtendUtil.monthLastDay(T));
        // The int overload takes a month number: March starts on day 1 and ends on day 31.
        assertEquals(1, TimeExtendUtil.monthFirstDay(3).getDayOfMonth());
        assertEquals(31, TimeExtendUtil.monthLastDay(3).getDayOfMonth());
        // 2024-02-29 minus 2024-02-10 is 19 days.
        assertEquals(19, TimeExtendUtil.intervalDays(T.toLocalDate(), LocalDate.of(2024, 2, 29)));
    }

    @Test
    void splitsDaysAndSlotsAndRefusesBadRanges() {
        LocalDate d1 = LocalDate.of(2024, 1, 1);
        LocalDate d10 = LocalDate.of(2024, 1, 10);
        // Splitting Jan 1 to 10 into blocks of 3 days gives 1-3, 4-6 and 7-9, then a single-day
        // block for the 10th.
        assertEquals(Arrays.asList(Pair.of(d1, LocalDate.of(2024, 1, 3)), Pair.of(LocalDate.of(2024, 1, 4), LocalDate.of(2024, 1, 6)),
                Pair.of(LocalDate.of(2024, 1, 7), LocalDate.of(2024, 1, 9)), Pair.of(d10, d10)), TimeExtendUtil.splitDate(d1, d10, 3));
        // A size of 0, an end before the start, or a null start are each refused.
        assertThrows(IllegalArgumentException.class, () -> TimeExtendUtil.splitDate(d1, d10, 0));
        assertThrows(IllegalArgumentException.class, () -> TimeExtendUtil.splitDate(d10, d1, 1));
        assertThrows(NullPointerException.class, () -> TimeExtendUtil.splitDate(null, d1, 1));
        // Both ends are included: Jan 1 to 10 is 10 days, and a single day gives one slot.
        assertEquals(10, TimeExtendUtil.getDaySlotsInDayRange(d1, d10).size());
        assertEquals(Arrays.asList(d1), TimeExtendUtil.getDaySlotsInDayRange(d1, d1));
        assertThrows(IllegalArgumentException.class, () -> TimeExtendUtil.getDaySlotsInDayRange(d10, d1));
        // 1440 minutes / 15 = 96 slots, the last one starting at 23:45.
        assertEquals(96, TimeExtendUtil.getTimeSlotsInDay(15).size());
        assertEquals(LocalTime.of(23, 45), TimeExtendUtil.getTimeSlotsInDay(15).get(95));
        // A step of 7, which does not divide the 1440 minutes of a day evenly, is refused, as is
        // 0.
        assertThrows(IllegalArgumentException.class, () -> TimeExtendUtil.getTimeSlotsInDay(7));
        assertThrows(IllegalArgumentException.class, () -> TimeExtendUtil.getTimeSlotsInDay(0));
    }
}
