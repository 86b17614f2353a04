/*
 * Checks the date and time splitters. Date ranges are cut into chunks inclusive at both ends,
 * dates are stepped by a day count, timestamps come at a minute step over whole days or a
 * half-open datetime span, and one day's slot start times are listed. Also checks which arguments
 * are refused and with which exception.
 */
package com.lorvano.tianji;

import com.lorvano.tianji.util.TimeExtUtil;

import cn.hutool.core.lang.Pair;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TimeExtUtilTest {

    private static final LocalDate D1 = LocalDate.of(2024, 3, 1);

    @Test
    void splitsDateRangesAndDates() {
        // Ten days, D1 to D1+9 inclusive, in chunks of 4 give [0,3], [4,7] and a shorter last
        // chunk [8,9].
        assertEquals(Arrays.asList(Pair.of(D1, D1.plusDays(3)), Pair.of(D1.plusDays(4), D1.plusDays(7)), Pair.of(D1.plusDays(8), D1.plusDays(9))),
                TimeExtUtil.splitDateRange(D1, D1.plusDays(9), 4));
        // A zero chunk size and a start after the end raise IllegalArgumentException; a null end
        // raises NullPointerException.
        assertThrows(IllegalArgumentException.class, () -> TimeExtUtil.splitDateRange(D1, D1, 0));
        assertThrows(IllegalArgumentException.class, () -> TimeExtUtil.splitDateRange(D1.plusDays(1), D1, 1));
        assertThrows(NullPointerException.class, () -> TimeExtUtil.splitDateRange(D1, null, 1));
        // Dates step by 3 from D1 and stop before passing D1+7, giving D1, D1+3 and D1+6; the end
        // date itself is not added.
        assertEquals(Arrays.asList(D1, D1.plusDays(3), D1.plusDays(6)), TimeExtUtil.splitDate(D1, D1.plusDays(7), 3));
        assertThrows(IllegalArgumentException.class, () -> TimeExtUtil.splitDate(D1.plusDays(1), D1, 1));
    }

    @Test
    void splitsDateTimesAndSlots() {
        // Dates count as whole days inclusive: one day at 15 minutes gives 96 stamps from 00:00 to
        // 23:45, and two days at 60 give 48.
        List<LocalDateTime> day = TimeExtUtil.splitDateTime(D1, D1, 15);
        assertEquals(96, day.size());
        assertEquals(D1.atTime(23, 45), day.get(95));
        assertEquals(48, TimeExtUtil.splitDateTime(D1, D1.plusDays(1), 60).size());
        // A step of 7 minutes is refused, as is a start date after the end date.
        assertThrows(IllegalArgumentException.class, () -> TimeExtUtil.splitDateTime(D1, D1, 7));
        assertThrows(IllegalArgumentException.class, () -> TimeExtUtil.splitDateTime(D1.plusDays(1), D1, 15));

        LocalDateTime start = D1.atStartOfDay();
        // The datetime overload is half-open: 00:00 to 01:00 at 15 minutes yields four stamps
        // ending at 00:45, and an empty span yields none.
        assertEquals(Arrays.asList(start, start.plusMinutes(15), start.plusMinutes(30), start.plusMinutes(45)),
                TimeExtUtil.splitDateTime(start, start.plusHours(1), 15));
        assertTrue(TimeExtUtil.splitDateTime(start, start, 15).isEmpty());
        // A negative step and a reversed span both raise IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> TimeExtUtil.splitDateTime(start, start.plusHours(1), -5));
        assertThrows(IllegalArgumentException.class, () -> TimeExtUtil.splitDateTime(start.plusHours(1), start, 5));

        // 60 minutes gives 24 slots, and at 30 the 48th slot starts at 23:30. 45 is refused
        // although it divides the 1440 minutes of a day, so divisibility alone does not decide
        // which steps are allowed.
        assertEquals(24, TimeExtUtil.getTimeSlotsInDay(60).size());
        assertEquals(LocalTime.of(23, 30), TimeExtUtil.getTimeSlotsInDay(30).get(47));
        assertThrows(IllegalArgumentException.class, () -> TimeExtUtil.getTimeSlotsInDay(45));
    }
}
