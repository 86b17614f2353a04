/*
 * Checks two sets of fixed period tables and the inverse flag that swaps keys and values.
 * PointTimeUtil numbers 96 points by start time, 1 being 00:00, and 24 points from 0 at 00:00.
 * PointConstant numbers by end time: 96-point 1 is 00:15 and 96 is 24:00, 24-point 1 is 0100 and
 * 24 is 2400. The twelve trade codes are zero-padded to four digits, and the two-hour tables tie
 * each code to an interval.
 */
package com.lorvano.tianji;

import com.lorvano.core.constant.DatePattern;
import com.lorvano.tianji.constant.PointConstant;
import com.lorvano.tianji.util.PointTimeUtil;

import java.util.ArrayList;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class TimeTableTest {

    @Test
    void pointTimeUtilTables() {
        Map<String, String> codes = PointTimeUtil.getTwelveTradeCodes(false);
        assertEquals(12, codes.size());
        // Not inverted, the plain number maps to its padded code; inverted, the padded code maps
        // back.
        assertEquals("0007", codes.get("7"));
        assertEquals("12", PointTimeUtil.getTwelveTradeCodes(true).get("0012"));
        Map<String, String> twoHours = PointTimeUtil.getTwelveTradeCodesByTwoHourIntervals(false);
        // This table is keyed by interval when not inverted; the first two hours are code 0001 and
        // the last two 0012.
        assertEquals("0001", twoHours.get("0000-0200"));
        assertEquals("0012", twoHours.get("2200-2400"));
        assertEquals("1000-1200", PointTimeUtil.getTwelveTradeCodesByTwoHourIntervals(true).get("0006"));
        Map<String, String> p96 = PointTimeUtil.getNinetySixPointTimeMap(DatePattern.DF_HH_MM, false);
        assertEquals(96, p96.size());
        assertEquals("00:00", p96.get("1"));
        assertEquals("23:45", p96.get("96"));
        // Start-time numbering: 01:00 is the fifth quarter after 00:00, so point 5.
        assertEquals("5", PointTimeUtil.getNinetySixPointTimeMap(DatePattern.DF_HHMM, true).get("0100"));
        Map<String, String> p24 = PointTimeUtil.getTwentyFourPointTimeMap(DatePattern.DF_HH_MM, false);
        assertEquals("00:00", p24.get("0"));
        assertEquals("23:00", p24.get("23"));
        assertEquals("13", PointTimeUtil.getTwentyFourPointTimeMap(DatePattern.DF_HHMM, true).get("1300"));
        // The returned maps refuse changes.
        assertThrows(UnsupportedOperationException.class, () -> p24.put("x", "y"));
    }

    @Test
    void pointConstantTables() {
        assertEquals("0003", PointConstant.getHourlyIntervalCodes(false).get("3"));
        assertEquals("3", PointConstant.getHourlyIntervalCodes(true).get("0003"));
        assertEquals("0012", PointConstant.getBiHourlyTimeSlots(false).get("2200-2400"));
        assertEquals("0200-0400", PointConstant.getBiHourlyTimeSlots(true).get("0002"));
        Map<String, String> p96 = PointConstant.get96TimeOrderMap(true, false);
        assertEquals(96, p96.size());
        assertEquals("00:15", p96.get("1"));
        assertEquals("24:00", p96.get("96"));
        assertEquals("96", PointConstant.get96TimeOrderMap(false, true).get("2400"));
        // End-time numbering: 01:00 closes the fourth quarter, so point 4, one less than
        // PointTimeUtil's 5.
        assertEquals("4", PointConstant.get96TimeOrderMap(false, true).get("0100"));
        Map<String, String> p24 = PointConstant.get24TimeOrderMap(false, false);
        assertEquals("0100", p24.get("1"));
        assertEquals("2400", p24.get("24"));
        assertEquals("24", PointConstant.get24TimeOrderMap(true, true).get("24:00"));
        // Values come in point order: index 22 is point 23, which ends at 23:00.
        assertEquals("23:00", new ArrayList<>(PointConstant.get24TimeOrderMap(true, false).values()).get(22));
    }
}
