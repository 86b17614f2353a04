/*
 * Null-tolerant BigDecimal arithmetic, where nearly every operation has a BigDecimal overload and
 * an Object overload. The BigDecimal paths pass operands through format, so a null counts as zero.
 * The Object paths first check isDecimal. Non-BigDecimal values are then either dropped (add,
 * multiply) or cause a ClassCastException (subtract, divide, format, isNullOrDefault). A null or
 * zero divisor makes divide return zero instead of throwing.
 */
package com.lorvano.core.util.decimal;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Objects;

public class DecimalUtil {

    /**
     * Nulls are skipped, so add(2, null, 3) is 5, and an empty or all-null argument list gives
     * ZERO.
     */
    public static BigDecimal add(BigDecimal... bigDecimal) {
        return Arrays.stream(bigDecimal).filter(Objects::nonNull).reduce(BigDecimal::add).orElse(BigDecimal.ZERO);
    }

    /**
     * Values that are not BigDecimal are dropped without error, so an Integer 1 plus a BigDecimal
     * 2.5 returns 2.5.
     */
    public static BigDecimal add(Object... bigDecimal) {
        return Arrays.stream(bigDecimal).filter(Objects::nonNull).filter(DecimalUtil::isDecimal).map(DecimalUtil::format).reduce(BigDecimal::add).orElse(BigDecimal.ZERO);
    }

    public static BigDecimal subtract(BigDecimal b1, BigDecimal b2) {
        // A null operand counts as zero: subtract(null, 5) is -5.
        return format(b1).subtract(format(b2));
    }

    public static BigDecimal subtract(Object b1, Object b2) {
        // Unlike the BigDecimal overload, a null operand fails isDecimal and throws here.
        if (isDecimal(b1) && isDecimal(b2)) {
            return format(b1).subtract(format(b2));
        } else {
            throw new ClassCastException("not BigDecimal class");
        }
    }

    public static BigDecimal multiply(BigDecimal... bigDecimal) {
        // A null factor becomes ZERO and zeroes the whole product, and an empty argument list also
        // gives ZERO rather than one.
        return Arrays.stream(bigDecimal).map(DecimalUtil::format).reduce(BigDecimal::multiply).orElse(BigDecimal.ZERO);
    }

    public static BigDecimal multiply(Object... bigDecimal) {
        // Nulls and non-BigDecimal values are filtered out before format, so they are skipped
        // instead of zeroing the product.
        return Arrays.stream(bigDecimal).filter(DecimalUtil::isDecimal).map(DecimalUtil::format).reduce(BigDecimal::multiply).orElse(BigDecimal.ZERO);
    }

    public static BigDecimal divide(BigDecimal b1, BigDecimal b2, int scale, RoundingMode roundingMode) {
        BigDecimal bigDecimal = BigDecimal.ZERO;
        b2 = format(b2);
        // compareTo ignores scale, so a divisor of 0.00 also counts as zero; divide(1, 3, 2,
        // HALF_UP) gives 0.33.
        if (b2.compareTo(bigDecimal) != 0) {
            bigDecimal = format(b1).divide(b2, scale, roundingMode);
        }
        return bigDecimal;
    }

    public static BigDecimal divide(Object b1, Object b2, int scale, RoundingMode roundingMode) {
        // A null operand fails this check and throws, while the BigDecimal overload reads it as
        // zero.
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

    public static BigDecimal format(BigDecimal bigDecimal) {
        return Objects.isNull(bigDecimal) ? BigDecimal.ZERO : bigDecimal;
    }

    public static BigDecimal format(Object obj) {
        if (Objects.isNull(obj)) {
            return BigDecimal.ZERO;
        } else if (isDecimal(obj)) {
            return (BigDecimal) obj;
        } else {
            throw new ClassCastException("not BigDecimal class");
        }
    }

    public static BigDecimal isNullOrDefault(BigDecimal bigDecimal, BigDecimal defaultValue) {
        return Objects.isNull(bigDecimal) ? defaultValue : bigDecimal;
    }

    public static BigDecimal isNullOrDefault(Object obj, BigDecimal defaultValue) {
        if (Objects.isNull(obj)) {
            return defaultValue;
        } else if (isDecimal(obj)) {
            return (BigDecimal) obj;
        } else {
            throw new ClassCastException("not BigDecimal class");
        }
    }

    /**
     * instanceof is false for null, so null is never reported as a decimal.
     */
    public static boolean isDecimal(Object obj) {
        if (obj instanceof BigDecimal) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * BigDecimal.valueOf(double) takes the decimal text of d, so 2.675 rounds HALF_UP to 2.68. NaN
     * and infinities throw NumberFormatException.
     */
    public static double scaleDouble(double d, int scale, RoundingMode roundingMode) {
        BigDecimal scaledBigDecimal = BigDecimal.valueOf(d).setScale(scale, roundingMode);
        // The rounded decimal is turned back into the nearest double, which may not be exactly
        // 2.68.
        return scaledBigDecimal.doubleValue();
    }

}
