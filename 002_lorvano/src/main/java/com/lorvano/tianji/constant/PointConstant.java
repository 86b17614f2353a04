package com.lorvano.tianji.constant;

import com.lorvano.core.constant.DatePattern;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 时段常量
 *
 */
public class PointConstant {

    /**
     * 获取 12 个时间点的映射关系
     *
     * @param reversal 是否反转映射，true 为 value->key，false 为 key->value
     * @return 包含 12 个时间点的时间点编码到描述的不可变映射
     */
    public static Map<String, String> getHourlyIntervalCodes(boolean reversal) {
        // LinkedHashMap keeps insertion order, so callers iterate the codes 1 to 12 in sequence.
        Map<String, String> map = new LinkedHashMap<>();
        // 生成 12 个时间点编码和描述的映射
        for (int i = 1; i <= 12; i++) {
            // Both directions pair the plain number with its zero-padded form. For example, i = 7
            // gives "7" and "0007", and reversal only swaps which one is the key.
            if (reversal) {
                // 如果 reversal 为 true，则将时间点描述映射到时间点编码
                map.put(String.format("%04d", i), i + "");
            } else {
                // 如果 reversal 为 false，则将时间点编码映射到时间点描述
                map.put(i + "", String.format("%04d", i));
            }
        }

        // 返回一个不可变的映射
        return Collections.unmodifiableMap(map);
    }


    /**
     * 获取 12 个两小时时间段的映射关系
     *
     * @param reversal 是否反转映射，true 为 value->key，false 为 key->value
     * @return 包含 12 个时间段的编码与描述的不可变映射
     */
    public static Map<String, String> getBiHourlyTimeSlots(boolean reversal) {
        Map<String, String> timeIntervals = new LinkedHashMap<>();

        // 确定时间段编码和描述的映射
        DateTimeFormatter formatter = DatePattern.DF_HHMM;
        final int intervalMinutes = 120;  // 每个时间段持续 2 小时
        LocalTime start = LocalTime.MIDNIGHT; // 00:00
        for (int i = 0; i < 12; i++) {
            // The latest start is 11 * 120 = 1320 minutes (22:00), so from never wraps past
            // midnight.
            LocalTime from = start.plusMinutes(i * intervalMinutes);
            LocalTime to = from.plusMinutes(intervalMinutes);

            // 格式化时间段的起始和结束时间
            String fromStr = from.format(formatter);
            // For i = 11, 22:00 plus 120 minutes wraps to 00:00, which would format as "0000".
            // This gives "2200-2400" with code "0012".
            String toStr = to.equals(LocalTime.MIDNIGHT) ? "2400" : to.format(formatter); // 最后一个时间点特殊处理为 2400

            String key = fromStr + "-" + toStr;
            String value = String.format("%04d", i + 1);

            if (reversal) {
                // 如果 reversal 为 true，则将时间段编码映射到时间段描述
                timeIntervals.put(value, key);
            } else {
                // 如果 reversal 为 false，则将时间段描述映射到时间段编码
                timeIntervals.put(key, value);
            }
        }

        return Collections.unmodifiableMap(timeIntervals);
    }


    /**
     * 获取 96 个时间点的映射关系
     *
     * @param delimiter 是否在时间点描述中使用分隔符
     * @param reversal  是否反转映射，true 为 value->key，false 为 key->value
     * @return 包含 96 个时间点的时间点编码到描述的不可变映射
     */
    public static Map<String, String> get96TimeOrderMap(boolean delimiter, boolean reversal) {
        Map<String, String> map = new LinkedHashMap<>();

        // Starting at 00:15, i = 95 lands on 00:15 + 1425 minutes, which wraps to 00:00. The last
        // point is the only one equal to midnight.
        final int ONE_DAY = 96; // 一天有 96 个时间点，每个时间点间隔 15 分钟
        LocalTime start = LocalTime.MIDNIGHT.plusMinutes(15); // 第一个时间点为 00:15
        for (int i = 0; i < ONE_DAY; i++) {
            LocalTime time = start.plusMinutes(i * 15); // 每次加 15 分钟来生成连续的时间点
            String value;
            if (time.equals(LocalTime.MIDNIGHT)) {
                // 如果是最后一个时间点 (即 24:00)，根据 delimiter 参数决定是用 "24:00" 还是 "2400"
                value = delimiter ? "24:00" : "2400";
            } else {
                // 否则，按照需求格式化时间
                value = time.format(delimiter ? DatePattern.DF_HH_MM : DatePattern.DF_HHMM);
            }

            // Codes are unpadded, so i = 3 gives "4" paired with "01:00" or "0100". All
            // descriptions are distinct, so the reversed map also holds 96 entries.
            if (reversal) {
                // 如果反转映射为 true，则时间描述作为 key，编码作为 value
                map.put(value, String.valueOf(i + 1));
            } else {
                // 否则，时间编码作为 key，时间描述作为 value
                map.put(String.valueOf(i + 1), value);
            }
        }

        return Collections.unmodifiableMap(map);
    }


    /**
     * 获取 24 个时间点的映射关系
     *
     * @param delimiter 是否在时间点描述中使用分隔符
     * @param reversal  是否反转映射，true 为 value->key，false 为 key->value
     * @return 包含 24 个时间点的时间点编码到描述的不可变映射
     */
    public static Map<String, String> get24TimeOrderMap(boolean delimiter, boolean reversal) {
        Map<String, String> map = new LinkedHashMap<>();

        final int ONE_DAY = 24; // 一天有 24 个时间点
        LocalTime start = LocalTime.MIDNIGHT; // 起始时间设置为 00:00
        for (int i = 0; i < ONE_DAY; i++) {
            // Adding i + 1 hours runs from 01:00 to 24:00. Only i = 23 wraps to hour 0, which
            // becomes "24:00" with code "24".
            LocalTime time = start.plusHours(i + 1); // 每次增加 1 小时
            String value;
            if (time.getHour() == 0 && i != 0) { // 最后一个时间点回绕到 00:00 时记为 24:00
                value = delimiter ? "24:00" : "2400";
            } else {
                value = time.format(delimiter ? DatePattern.DF_HH_MM : DatePattern.DF_HHMM);
            }

            if (reversal) {
                // 时间描述作为 key，编码作为 value
                map.put(value, String.valueOf(i + 1));
            } else {
                // 时间编码作为 key，时间描述作为 value
                map.put(String.valueOf(i + 1), value);
            }
        }

        return Collections.unmodifiableMap(map);
    }

}
