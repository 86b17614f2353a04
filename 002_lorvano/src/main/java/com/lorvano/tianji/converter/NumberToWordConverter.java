/*
 * Spells out 0 to 99 in lowercase English words joined by an underscore.
 */
package com.lorvano.tianji.converter;

/**
 * 数字转英文单词（小写，以下划线连接），如 96 转为 ninety_six
 */
public final class NumberToWordConverter {

    private static final String[] UNITS = {"zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine",
            "ten", "eleven", "twelve", "thirteen", "fourteen", "fifteen", "sixteen", "seventeen", "eighteen", "nineteen"};

    private static final String[] TENS = {"", "", "twenty", "thirty", "forty", "fifty", "sixty", "seventy", "eighty", "ninety"};

    private NumberToWordConverter() {
        // Blocks instantiation, including by reflection.
        throw new UnsupportedOperationException("Utility class");
    }

    public static String convert(int number) {
        // Numbers below 20 are direct lookups. Negative input also takes this branch and fails on
        // the array index.
        if (number < UNITS.length) {
            return UNITS[number];
        }
        // For 96: TENS[9] is "ninety" and 96 % 10 is 6, giving "ninety_six". For 40 the remainder
        // is 0, giving "forty". From 100 upward, TENS[10] is out of bounds.
        String tens = TENS[number / 10];
        return number % 10 == 0 ? tens : tens + "_" + UNITS[number % 10];
    }
}
