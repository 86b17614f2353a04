/*
 * Tests TimeUtil in this module. Conversions use Shanghai time, so 2024-02-10 09:30:15 maps to
 * 1707528615000 ms, and that date's midnight maps to 1707494400000. Formatting and parsing default
 * to the DatePattern formats for date-time, date and time. Range, min and max, month-bound and
 * day-interval helpers are checked as well.
 */
package com.lorvano.core;

import com.lorvano.core.constant.DatePattern;
import com.lorvano.core.util.time.TimeUtil;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Arrays;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TimeUtilTest {

    private static final LocalDateTime T = LocalDateTime.of(2024, 2, 10, 9, 30, 15);

    @Test
    void conversionsFormatsAndParsing() throws Exception {
        long ts = TimeUtil.asTimestamp(T);
        assertEquals(1707528615000L, ts);
        assertEquals(T, TimeUtil.asLocalDateTime(ts));
        assertEquals(T.toLocalDate(), TimeUtil.asLocalDate(ts));
        assertEquals(ts, TimeUtil.asDate(T).getTime());
        // 1707494400000 is midnight of 2024-02-10 in Shanghai, 9h30m15s before ts.
        assertEquals(1707494400000L, TimeUtil.asDate(T.toLocalDate()).getTime());
        assertEquals("2024-02-10 09:30:15", TimeUtil.format(T));
        // A LocalTime defaults to HH:mm:ss; passing DF_HH_MM drops the seconds.
        assertEquals("09:30:15", TimeUtil.format(T.toLocalTime()));
        assertEquals("09:30", TimeUtil.format(T.toLocalTime(), DatePattern.DF_HH_MM));
        assertEquals(T, TimeUtil.parseLocalDateTime("2024-02-10 09:30:15"));
        assertEquals(T.toLocalDate(), TimeUtil.parseLocalDate("2024-02-10"));
        assertEquals(LocalTime.of(9, 30, 15), TimeUtil.parseLocalTime("09:30:15"));
        assertEquals("2024-02-10", TimeUtil.format(TimeUtil.parseDate("2024-02-10"), DatePattern.SDF_YYYY_MM_DD));
        assertTrue(TimeUtil.isDate("2024-02-10 09:30:15", DatePattern.DF_YYYY_MM_DD_HH_MM_SS));
        // The DateTimeFormatter overload returns false for this date-only string, and the
        // SimpleDateFormat overload rejects "x".
        assertFalse(TimeUtil.isDate("2024-02-10", DatePattern.DF_YYYY_MM_DD));
        assertFalse(TimeUtil.isDate("x", DatePattern.SDF_YYYY_MM_DD));
        // A null date is refused even when an hour and minute are given.
        assertThrows(IllegalArgumentException.class, () -> TimeUtil.asLocalDateTime((LocalDate) null, 1, 2));
    }

    @Test
    void rangesAndMonthBounds() {
        assertTrue(TimeUtil.isBetween(T, T.minusDays(1), T.plusDays(1)));
        // The end bound is exclusive: T is not between T minus a day and T.
        assertFalse(TimeUtil.isBetween(T, T.minusDays(1), T));
        Map<String, LocalDateTime> mm = TimeUtil.getMinAndMax(Arrays.asList(T, T.minusHours(1)));
        assertEquals(T.minusHours(1), mm.get("min"));
        assertEquals(T, mm.get("max"));
        assertTrue(TimeUtil.getMinAndMax(null).isEmpty());
        assertEquals(LocalDateTime.of(2024, 2, 1, 0, 0), TimeUtil.monthFirstDay(T));
        assertEquals(LocalDateTime.of(2024, 2, 29, 0, 0), TimeUtil.monthLastDay(T));
        // December 2023 ends on the 31st, so crossing into the next year is handled.
        assertEquals(LocalDateTime.of(2023, 12, 31, 0, 0), TimeUtil.monthLastDay(LocalDateTime.of(2023, 12, 5, 1, 0)));
        // The interval is end minus start, so a start 9 days before gives -9.
        assertEquals(-9, TimeUtil.intervalDays(T.toLocalDate(), T.toLocalDate().minusDays(9)));
    }
}
