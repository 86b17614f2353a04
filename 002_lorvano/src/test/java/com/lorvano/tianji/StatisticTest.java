/*
 * Compares two statistics helpers over the same rows. Each reads a BigDecimal through a getter and
 * skips null values. Each returns ZERO for an empty or null list, a list of only nulls, or an
 * out-of-range percentile. assertEquals on BigDecimal also compares scale, so each expectation
 * pins the exact scale a method returns.
 */
package com.lorvano.tianji;

import com.lorvano.tianji.util.DecMetricUtil;
import com.lorvano.tianji.util.DecimalStatisticUtil;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class StatisticTest {

    private static PointRecord p(String load, String price) {
        // Null strings become null fields, so single rows can lack a load or price; name and time
        // order are the same on every row.
        return new PointRecord("p", 1, load == null ? null : new BigDecimal(load), price == null ? null : new BigDecimal(price));
    }

    /**
     * Loads 7, 1, null, 3, 5 and prices 1, 3, 5, 0, -2: the null load, the zero price and the
     * negative price test which rows are counted.
     */
    private static final List<PointRecord> ROWS = Arrays.asList(p("7", "1"), p("1", "3"), p(null, "5"), p("3", "0"), p("5", "-2"));

    @Test
    void decMetricUtil() {
        // Non-null loads sort to 1, 3, 5, 7; an even count averages the middle pair, (3+5)/2, at
        // the requested scale 2.
        assertEquals(new BigDecimal("4.00"), DecMetricUtil.middle(ROWS, PointRecord::getLoad, 2));
        // Loads 7, 1, null, 3 leave three values; an odd count returns the middle element 3 as is,
        // without applying the scale.
        assertEquals(new BigDecimal("3"), DecMetricUtil.middle(ROWS.subList(0, 4), PointRecord::getLoad, 2));
        assertEquals(new BigDecimal("7"), DecMetricUtil.max(ROWS, PointRecord::getLoad));
        assertEquals(new BigDecimal("1"), DecMetricUtil.min(ROWS, PointRecord::getLoad));
        // The null load is skipped: 7+1+3+5=16, and the average divides by the four non-null
        // values, 16/4=4.00.
        assertEquals(new BigDecimal("16"), DecMetricUtil.sum(ROWS, PointRecord::getLoad));
        assertEquals(new BigDecimal("4.00"), DecMetricUtil.avg(ROWS, PointRecord::getLoad, 2));
        // Only rows (7,1) and (1,3) contribute: (7×1+1×3)/(1+3)=10/4=2.5, at scale 6. The
        // null-load row and the rows weighted 0 and -2 add nothing.
        assertEquals(new BigDecimal("2.500000"), DecMetricUtil.weightedAvg(ROWS, PointRecord::getLoad, PointRecord::getPrice));
        // An element is picked, not interpolated: the 75th percentile of 1, 3, 5, 7 is 5, and the
        // 0th is the smallest, 1.
        assertEquals(new BigDecimal("5"), DecMetricUtil.percentile(ROWS, PointRecord::getLoad, 75));
        assertEquals(BigDecimal.ONE, DecMetricUtil.percentile(ROWS, PointRecord::getLoad, 0));

        List<BigDecimal> sorted = Arrays.asList(BigDecimal.ONE, new BigDecimal("2"), new BigDecimal("3"), new BigDecimal("4"));
        assertEquals(new BigDecimal("2.50"), DecMetricUtil.middle(sorted, 2));
        assertEquals(new BigDecimal("4"), DecMetricUtil.max(sorted));
        assertEquals(BigDecimal.ONE, DecMetricUtil.min(sorted));
        // BigDecimal.TEN has scale 0, so the sum of 1 to 4 must come back unscaled.
        assertEquals(BigDecimal.TEN, DecMetricUtil.sum(sorted));
        assertEquals(new BigDecimal("2.5"), DecMetricUtil.avg(sorted, 1));
        assertEquals(new BigDecimal("4"), DecMetricUtil.percentile(sorted, 100));

        assertEquals(BigDecimal.ZERO, DecMetricUtil.middle(Collections.<PointRecord>emptyList(), PointRecord::getLoad, 2));
        assertEquals(BigDecimal.ZERO, DecMetricUtil.avg((List<BigDecimal>) null, 2));
        // Once the row weighted 0 is dropped nothing is left, and the result is ZERO, not a
        // division by zero.
        assertEquals(BigDecimal.ZERO, DecMetricUtil.weightedAvg(Arrays.asList(p("3", "0")), PointRecord::getLoad, PointRecord::getPrice));
    }

    @Test
    void decimalStatisticUtil() {
        // This helper fixes scale 6 itself: the median of 1, 3, 5, 7 is 4.000000 and the average
        // 16/4 is 4.000000.
        assertEquals(new BigDecimal("4.000000"), DecimalStatisticUtil.median(ROWS, PointRecord::getLoad));
        // Prices 1, 3, 5 have odd count, so the middle element 3 is returned unscaled.
        assertEquals(new BigDecimal("3"), DecimalStatisticUtil.median(ROWS.subList(0, 3), PointRecord::getPrice));
        assertEquals(new BigDecimal("7"), DecimalStatisticUtil.max(ROWS, PointRecord::getLoad));
        assertEquals(new BigDecimal("-2"), DecimalStatisticUtil.min(ROWS, PointRecord::getPrice));
        assertEquals(new BigDecimal("16"), DecimalStatisticUtil.sum(ROWS, PointRecord::getLoad));
        assertEquals(new BigDecimal("4.000000"), DecimalStatisticUtil.avg(ROWS, PointRecord::getLoad));
        assertEquals(new BigDecimal("2.500000"), DecimalStatisticUtil.weightedAvg(ROWS, PointRecord::getLoad, PointRecord::getPrice));
        // The 50th percentile of 1, 3, 5, 7 picks 3; a percentile of 101 is out of range and
        // yields ZERO.
        assertEquals(new BigDecimal("3"), DecimalStatisticUtil.percentile(ROWS, PointRecord::getLoad, 50));
        assertEquals(BigDecimal.ZERO, DecimalStatisticUtil.percentile(ROWS, PointRecord::getLoad, 101));

        List<PointRecord> nulls = Arrays.asList(p(null, null));
        assertEquals(BigDecimal.ZERO, DecimalStatisticUtil.median(nulls, PointRecord::getLoad));
        assertEquals(BigDecimal.ZERO, DecimalStatisticUtil.avg(nulls, PointRecord::getLoad));
        assertEquals(BigDecimal.ZERO, DecimalStatisticUtil.percentile(nulls, PointRecord::getLoad, 50));
        assertEquals(BigDecimal.ZERO, DecimalStatisticUtil.max(null, PointRecord::getLoad));
        assertEquals(BigDecimal.ZERO, DecimalStatisticUtil.weightedAvg(nulls, PointRecord::getLoad, PointRecord::getPrice));
    }
}
