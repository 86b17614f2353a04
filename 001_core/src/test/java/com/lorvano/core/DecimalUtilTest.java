/*
 * Tests the null tolerance of DecimalUtil. Null operands are skipped or count as zero. A zero or
 * null divisor yields zero. The Object overloads cast their arguments and throw ClassCastException
 * for non-BigDecimal values.
 */
package com.lorvano.core;

import com.lorvano.core.util.DecimalUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class DecimalUtilTest {

    private static final BigDecimal TWO = new BigDecimal("2");

    @Test
    void nullSafeArithmetic() {
        // The null is skipped: 1.5 + 2 = 3.5.
        assertEquals(new BigDecimal("3.5"), DecimalUtil.add(new BigDecimal("1.5"), null, TWO));
        assertEquals(BigDecimal.ZERO, DecimalUtil.add(new BigDecimal[]{null}));
        // The Object overload ignores both the Integer 5 and the null, so the sum is just TWO.
        assertEquals(TWO, DecimalUtil.add((Object) TWO, 5, null));
        assertEquals(new BigDecimal("-2"), DecimalUtil.subtract(null, TWO));
        // The Object overload of subtract throws ClassCastException when the first argument is
        // null.
        assertThrows(ClassCastException.class, () -> DecimalUtil.subtract((Object) null, (Object) TWO));
        assertEquals(BigDecimal.ZERO, DecimalUtil.multiply(TWO, null));
        // Multiplying skips null and non-BigDecimal values, leaving TWO.
        assertEquals(TWO, DecimalUtil.multiply((Object) TWO, null, "x"));
        // 10 / 3 rounded HALF_UP to two places gives 3.33.
        assertEquals(new BigDecimal("3.33"), DecimalUtil.divide(BigDecimal.TEN, new BigDecimal("3"), 2, RoundingMode.HALF_UP));
        // A divisor of 0.00 counts as zero even though its scale is not 0, so the result is ZERO.
        assertEquals(BigDecimal.ZERO, DecimalUtil.divide(BigDecimal.TEN, new BigDecimal("0.00"), 2, RoundingMode.HALF_UP));
        assertEquals(BigDecimal.ZERO, DecimalUtil.divide(BigDecimal.TEN, null, 2, RoundingMode.HALF_UP));
        assertEquals(BigDecimal.ZERO, DecimalUtil.divide((Object) BigDecimal.TEN, (Object) BigDecimal.ZERO, 2, RoundingMode.HALF_UP));
        // An Integer divisor cannot be cast and throws.
        assertThrows(ClassCastException.class, () -> DecimalUtil.divide((Object) BigDecimal.TEN, (Object) 3, 2, RoundingMode.HALF_UP));
    }

    @Test
    void formatDefaultsAndScale() {
        assertEquals(BigDecimal.ZERO, DecimalUtil.format((Object) null));
        assertThrows(ClassCastException.class, () -> DecimalUtil.format((Object) "1"));
        assertEquals(TWO, DecimalUtil.isNullOrDefault((BigDecimal) null, TWO));
        assertEquals(BigDecimal.ONE, DecimalUtil.isNullOrDefault((Object) BigDecimal.ONE, TWO));
        assertThrows(ClassCastException.class, () -> DecimalUtil.isNullOrDefault((Object) 1L, TWO));
        // The expected values round the written decimal digits, even though 2.675 and 1.005 have
        // no exact binary form as doubles.
        assertEquals(2.68, DecimalUtil.scaleDouble(2.675, 2, RoundingMode.HALF_UP));
        assertEquals(1.01, DecimalUtil.scaleDouble(1.005, 2, RoundingMode.HALF_UP));
    }
}
