/*
 * Checks that DataPointUtil, PointDataUtil and PointTransformUtil agree on merging point records.
 * Summing copies name and time order from the first record and adds the decimal fields.
 * Partitioning sums each run of points into one record and renumbers the groups, restarting the
 * numbering after each chunk.
 */
package com.lorvano.tianji;

import com.lorvano.tianji.util.DataPointUtil;
import com.lorvano.tianji.util.PointDataUtil;
import com.lorvano.tianji.util.PointTransformUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

class PointMergeTest {

    /** 96 个点，第 i 个点负荷为 i，电价为空 */
    private static List<PointRecord> day() {
        List<PointRecord> rows = new ArrayList<>();
        for (int i = 1; i <= 96; i++) {
            rows.add(new PointRecord("p" + i, i, BigDecimal.valueOf(i), null));
        }
        return rows;
    }

    @Test
    void sumsDecimalsAndCopiesTheRestFromTheFirstRecord() {
        List<PointRecord> rows = day().subList(0, 3);
        PointRecord sum = DataPointUtil.sumDecimal(rows, new PointRecord());
        // Loads 1+2+3 give 6; name p1 and time order 1 come from the first row; the all-null
        // prices come back as ZERO, not null.
        assertEquals(new PointRecord("p1", 1, new BigDecimal("6"), BigDecimal.ZERO), sum);
        assertEquals(sum, PointDataUtil.mergeAndSumBigDecimals(rows, new PointRecord()));
        assertEquals(sum, PointTransformUtil.sum(rows, new PointRecord()));
        PointRecord untouched = new PointRecord();
        // An empty list hands back the target object itself, unchanged.
        assertSame(untouched, DataPointUtil.sumDecimal(Collections.emptyList(), untouched));
        // A null list leaves load unset rather than zero.
        assertNull(PointTransformUtil.sum(null, untouched).getLoad());
    }

    @Test
    void partitionsFourPointsIntoHoursAndNumbersThem() {
        List<PointRecord> hours = DataPointUtil.dataPartition(day(), 24);
        assertEquals(24, hours.size());
        // Each hour sums four points: 1+2+3+4=10 for the first and 93+94+95+96=378 for the last.
        // Name comes from the group's first point, and time order is the group number times four,
        // 4 and 96.
        assertEquals(new PointRecord("p1", 4, new BigDecimal("10"), BigDecimal.ZERO), hours.get(0));
        assertEquals(new PointRecord("p93", 96, new BigDecimal("378"), BigDecimal.ZERO), hours.get(23));

        assertEquals(hours, PointDataUtil.partitionByStepAndChunk(day(), 4, 24));
        assertEquals(hours, PointTransformUtil.sum(day(), 24, "timeOrder"));

        List<PointRecord> twoDays = new ArrayList<>(day());
        twoDays.addAll(day());
        List<PointRecord> twoDayHours = DataPointUtil.dataPartition(twoDays, 24);
        assertEquals(48, twoDayHours.size());
        // Numbering restarts after 24 groups, so the first hour of the second day is 4 again.
        assertEquals(4, twoDayHours.get(24).getTimeOrder());

        // Five points in steps of two form {p1,p2}, {p3,p4}, {p5}. With two groups per chunk the
        // third group starts a new chunk and is numbered 1×2=2, holding only p5's load of 5.
        List<PointRecord> byTwo = PointDataUtil.partitionByStepAndChunk(day().subList(0, 5), 2, 2);
        assertEquals(3, byTwo.size());
        assertEquals(new PointRecord("p5", 2, new BigDecimal("5"), BigDecimal.ZERO), byTwo.get(2));
        // With an empty field name the first group keeps time order 1, the first record's value,
        // instead of the 4 seen when timeOrder is named.
        assertEquals(1, PointTransformUtil.sum(day().subList(0, 5), 24, "").get(0).getTimeOrder());
    }
}
