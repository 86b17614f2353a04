/*
 * Builds fixed, read-only lookup tables between slot numbers and times of day: 12 codes, 12
 * two-hour windows, 96 quarter-hour points and 24 hourly points. Each builder fills a
 * LinkedHashMap in slot order and wraps it as unmodifiable. The reversal flag only swaps which
 * side is the key and which is the value.
 */
package com.lorvano.tianji.util;

import com.lorvano.core.constant.DatePattern;
import com.lorvano.core.util.time.TimeUtil;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class PointTimeUtil {

    /**
     * 获取12个交易码（时间段编码）
     */
    public static Map<String, String> getTwelveTradeCodes(boolean reversal) {
        // 使用LinkedHashMap保证顺序
        Map<String, String> map = new LinkedHashMap<>();

        // Without reversal the map runs from "1" → "0001" up to "12" → "0012"; with reversal the
        // zero-padded code becomes the key.
        for (int i = 1; i <= 12; i++) {
            if (reversal) {
                map.put(String.format("%04d", i), i + "");
            } else {
                map.put(i + "", String.format("%04d", i));
            }
        }

        // 返回不可修改映射
        return Collections.unmodifiableMap(map);
    }

    /**
     * 获取12个交易码（时间段编码） 按照两小时划分
     */
    public static Map<String, String> getTwelveTradeCodesByTwoHourIntervals(boolean reversal) {
        // 存储时间到序号的映射关系
        Map<String, String> timeIntervals = new LinkedHashMap<>();

        // 时间格式化器
        DateTimeFormatter formatter = DatePattern.DF_HHMM;

        // 每个区间2小时 = 120分钟
        final int intervalMinutes = 120;

        // 从0点开始的十二个时间点
        LocalTime start = LocalTime.MIDNIGHT;

        // 生成12个区间
        for (int i = 0; i < 12; i++) {
            // Window i starts i × 120 minutes after midnight, so i = 1 covers 02:00 to 04:00 and
            // gets the code 0002.
            LocalTime from = start.plusMinutes(i * intervalMinutes);
            LocalTime to = from.plusMinutes(intervalMinutes);

            // 格式化为HHmm格式
            String fromStr = from.format(formatter);
            // The last window's end wraps to midnight and would print like the first start, so
            // "2400" is written instead to mark the end of the day.
            String toStr = to.equals(LocalTime.MIDNIGHT) ? "2400" : to.format(formatter);

            // 创建区间键
            String key = fromStr + "-" + toStr;

            // 格式化序号为0001-0012格式
            String value = String.format("%04d", i + 1);

            if (reversal) {
                timeIntervals.put(value, key);  // 序号 -> 时间区间
            } else {
                timeIntervals.put(key, value);  // 时间区间 -> 序号
            }
        }

        return Collections.unmodifiableMap(timeIntervals);
    }

    /**
     * 96点的时间映射表
     */
    public static Map<String, String> getNinetySixPointTimeMap(DateTimeFormatter formatter, boolean reversal) {
        // 使用LinkedHashMap保证顺序
        Map<String, String> map = new LinkedHashMap<>();

        LocalTime start = LocalTime.MIDNIGHT;
        for (int i = 0; i < 96; i++) {
            // Point i + 1 falls i × 15 minutes after midnight: point 1 is 00:00 and point 96 is
            // 23:45. If the formatter prints two points as the same string, the reversed map keeps
            // only the later point's number for it.
            LocalTime localTime = start.plusMinutes(i * 15L);
            String value = TimeUtil.format(localTime, formatter);
            if (reversal) {
                map.put(value, String.valueOf(i + 1));
            } else {
                map.put(String.valueOf(i + 1), value);
            }
        }

        // 返回不可修改映射
        return Collections.unmodifiableMap(map);
    }

    /**
     * 24点的时间映射表
     */
    public static Map<String, String> getTwentyFourPointTimeMap(DateTimeFormatter formatter, boolean reversal) {
        Map<String, String> map = new LinkedHashMap<>();

        // 24点从0时开始，每小时一个点，共24个点（0-23小时）
        LocalTime start = LocalTime.MIDNIGHT;
        // Unlike the 96-point map, hours are numbered from 0 here, so the keys run from "0" to
        // "23".
        for (int i = 0; i < 24; i++) {
            LocalTime localTime = start.plusHours(i);
            String value = TimeUtil.format(localTime, formatter);
            if (reversal) {
                // value -> key
                map.put(value, String.valueOf(i));
            } else {
                // key -> value
                map.put(String.valueOf(i), value);
            }
        }

        // 返回不可修改的映射表
        return Collections.unmodifiableMap(map);
    }


    /**
     * Prints the 96-point map as number → time using the DF_HH_MM pattern.
     */
    public static void main(String[] args) {
        Map<String, String> pointTimeMap = getNinetySixPointTimeMap(DatePattern.DF_HH_MM, false);
        System.out.println(pointTimeMap);
    }

}
