package com.lorvano.core.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Objects;

/**
 * BigDecimal工具类
 */
public class DecimalUtil {

    /**
     * 可变参数相加
     *
     * @param bigDecimal 可变参数
     * @return 返回相加结果 BigDecimal
     */
    public static BigDecimal add(BigDecimal... bigDecimal) {
        // Nulls are skipped, and an empty or all-null argument list gives ZERO. Example: add(1.5,
        // null, 2) = 3.5.
        return Arrays.stream(bigDecimal)
                .filter(Objects::nonNull)
                .reduce(BigDecimal::add)
                .orElse(BigDecimal.ZERO);
    }

    /**
     * 可变参数相加
     *
     * @param bigDecimal Bean 对象
     * @return 返回相加结果 BigDecimal
     */
    public static BigDecimal add(Object... bigDecimal) {
        // Elements that are not BigDecimal are silently dropped, unlike subtract and divide, which
        // throw. Passing an Integer 5 adds nothing.
        return Arrays.stream(bigDecimal)
                .filter(Objects::nonNull)
                .filter(DecimalUtil::isDecimal)
                .map(DecimalUtil::format)
                .reduce(BigDecimal::add)
                .orElse(BigDecimal.ZERO);
    }

    /**
     * 相减
     *
     * @param b1 被减数
     * @param b2 减数
     * @return 返回相减结果 BigDecimal
     */
    public static BigDecimal subtract(BigDecimal b1, BigDecimal b2) {
        // A null on either side counts as zero.
        return format(b1).subtract(format(b2));
    }

    /**
     * 相减
     *
     * @param b1 被减数
     * @param b2 减数
     * @return 返回相减结果 BigDecimal
     */
    public static BigDecimal subtract(Object b1, Object b2) {
        // A null operand fails isDecimal, so it throws ClassCastException here rather than
        // counting as zero.
        if (isDecimal(b1) && isDecimal(b2)) {
            return format(b1).subtract(format(b2));
        } else {
            throw new ClassCastException("not BigDecimal class");
        }
    }

    /**
     * 可变参数相乘法
     *
     * @param bigDecimal 可变参数
     * @return 返回相乘结果 BigDecimal
     */
    public static BigDecimal multiply(BigDecimal... bigDecimal) {
        // A null maps to ZERO, so any null makes the whole product zero. An empty argument list
        // gives ZERO, not ONE.
        return Arrays.stream(bigDecimal)
                .map(DecimalUtil::format)
                .reduce(BigDecimal::multiply)
                .orElse(BigDecimal.ZERO);
    }
    /**
     * 可变参数相乘法
     *
     * @param bigDecimal 可变参数
     * @return 返回相乘结果 BigDecimal
     */
    public static BigDecimal multiply(Object... bigDecimal) {
        // The filter removes nulls and non-BigDecimal values before multiplying, so a null is
        // skipped instead of zeroing the product.
        return Arrays.stream(bigDecimal)
                .filter(DecimalUtil::isDecimal)
                .map(DecimalUtil::format)
                .reduce(BigDecimal::multiply)
                .orElse(BigDecimal.ZERO);
    }

    /**
     * 相除法
     *
     * @param b1           被除数
     * @param b2           除数
     * @param scale        精度
     * @param roundingMode 处理方式 {@link java.math.RoundingMode}
     * @return 返回相除的结果 BigDecimal
     */
    public static BigDecimal divide(BigDecimal b1, BigDecimal b2, int scale, RoundingMode roundingMode) {
        // A null or zero divisor returns ZERO instead of throwing ArithmeticException. compareTo
        // treats 0.00 as zero. Example: 10 / 3 at scale 2, HALF_UP = 3.33.
        BigDecimal bigDecimal = BigDecimal.ZERO;
        b2 = format(b2);
        if (b2.compareTo(bigDecimal) != 0) {
            bigDecimal = format(b1).divide(b2, scale, roundingMode);
        }
        return bigDecimal;
    }

    /**
     * 相除法
     *
     * @param b1           被除数
     * @param b2           除数
     * @param scale        精度
     * @param roundingMode 处理方式 {@link java.math.RoundingMode}
     * @return 返回相除的结果 BigDecimal
     */
    public static BigDecimal divide(Object b1, Object b2, int scale, RoundingMode roundingMode) {
        // Null operands throw ClassCastException here, unlike the BigDecimal overload.
        if (isDecimal(b1) && isDecimal(b2)) {
            BigDecimal bigDecimal = BigDecimal.ZERO;
            BigDecimal b3 = format(b2);
            if (b3.compareTo(bigDecimal) != 0) {
                bigDecimal = format(b1).divide(b3, scale, roundingMode);
            }
            return bigDecimal;
        } else {
            throw new ClassCastException("not BigDecimal class");
        }
    }


    /**
     * 校验为 BigDecimal，是否为空，如果为空返回 BigDecimal.ZERO
     *
     * @param bigDecimal BigDecimal 的值
     * @return 处理结果 BigDecimal
     */
    public static BigDecimal format(BigDecimal bigDecimal) {
        if (Objects.isNull(bigDecimal)) {
            bigDecimal = BigDecimal.ZERO;
        }
        return bigDecimal;
    }

    /**
     * 校验为 BigDecimal，是否为空，如果为空返回 BigDecimal.ZERO
     *
     * @param obj Bean 对象
     * @return 处理结果 BigDecimal
     */
    public static BigDecimal format(Object obj) {
        // Null gives ZERO, and any other non-BigDecimal type throws ClassCastException.
        if (Objects.isNull(obj)) {
            return BigDecimal.ZERO;
        } else if(isDecimal(obj)){
            return (BigDecimal)obj;
        }else {
            throw new ClassCastException("not BigDecimal class");
        }
    }

    /**
     * 判空 为空返回指定值
     *
     * @param bigDecimal   值
     * @param defaultValue 指定值
     * @return BigDecimal
     */
    public static BigDecimal isNullOrDefault(BigDecimal bigDecimal, BigDecimal defaultValue) {
        if (Objects.isNull(bigDecimal)) {
            return defaultValue;
        }
        return bigDecimal;
    }

    /**
     * 判空 为空返回指定值
     *
     * @param obj          Bean 值
     * @param defaultValue 指定值
     * @return BigDecimal
     */
    public static BigDecimal isNullOrDefault(Object obj, BigDecimal defaultValue) {
        if (Objects.isNull(obj)) {
            return defaultValue;
        }else if(isDecimal(obj)){
            return (BigDecimal) obj;
        }else {
            throw new ClassCastException("not BigDecimal class");
        }
    }


    /**
     * 是否为 BigDecimal 类型
     *
     * @param obj item
     * @return boolean
     */
    public static boolean isDecimal(Object obj){
        // False for null, since instanceof never matches null.
        if(obj instanceof BigDecimal){
            return Boolean.TRUE;
        }else {
            return Boolean.FALSE;
        }
    }

    /**
     * BigDecimal.valueOf(double) takes the decimal text of the value, so 2.675 at scale 2, HALF_UP
     * gives 2.68. NaN or infinity throws NumberFormatException.
     */
    public static double scaleDouble(double value, int scale, RoundingMode roundingMode) {
        BigDecimal bigDecimal = BigDecimal.valueOf(value);
        bigDecimal = bigDecimal.setScale(scale, roundingMode);
        return bigDecimal.doubleValue();
    }

}
