package com.lorvano.core.enmus;

import com.lorvano.core.exception.EnumException;

import java.util.stream.Stream;

/**
 * Codes run from 1 to 12, so January is 1. This differs from java.util.Calendar, where January is
 * 0.
 */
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
     * Codes outside 1 to 12, such as 0 or 13, and null all throw EnumException.
     */
    public static MonthEnum getEnum(Integer code) {
        return Stream.of(MonthEnum.values()).filter(it -> it.code.equals(code)).findAny()
                .orElseThrow(() -> new EnumException("未知枚举类型"));
    }

    public static MonthEnum getEnum(String desc) {
        return Stream.of(MonthEnum.values()).filter(it -> it.desc.equals(desc)).findAny()
                .orElseThrow(() -> new EnumException("未知枚举类型"));
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
