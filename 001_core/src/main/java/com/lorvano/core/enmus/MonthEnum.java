/*
 * Numbers the twelve months 1 to 12 with Chinese names and converts either form into a constant.
 * Each lookup scans values() and throws EnumException when no constant matches.
 */
package com.lorvano.core.enmus;

import com.lorvano.core.exception.EnumException;

import java.util.stream.Stream;

import lombok.Getter;

/**
 * 月份
 */
@Getter
public enum MonthEnum {

    JANUARY(1, "一月"),
    FEBRUARY(2, "二月"),
    MARCH(3, "三月"),
    APRIL(4, "四月"),
    MAY(5, "五月"),
    JUNE(6, "六月"),
    JULY(7, "七月"),
    AUGUST(8, "八月"),
    SEPTEMBER(9, "九月"),
    OCTOBER(10, "十月"),
    NOVEMBER(11, "十一月"),
    DECEMBER(12, "十二月");

    private final Integer code;
    private final String desc;

    MonthEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Each code is the calendar month number, not the ordinal. getEnum(1) is JANUARY, whose
     * ordinal() is 0, while getEnum(0) and getEnum(13) both throw.
     */
    public static MonthEnum getEnum(Integer code) {
        return Stream.of(values())
                .filter(it -> it.code.equals(code))
                .findAny()
                .orElseThrow(() -> new EnumException("未知枚举类型"));
    }

    public static MonthEnum getEnum(String desc) {
        return Stream.of(values())
                .filter(it -> it.desc.equals(desc))
                .findAny()
                .orElseThrow(() -> new EnumException("未知枚举类型"));
    }

}
