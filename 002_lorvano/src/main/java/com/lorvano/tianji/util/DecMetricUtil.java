/*
 * Computes BigDecimal statistics over a list: median, max, min, sum, mean, weighted mean and
 * percentile. Each statistic accepts either plain values or arbitrary items read through an
 * extractor function. The extractor overloads map each item and drop null results. For median and
 * percentile they also sort ascending before delegating to the plain overload, so those plain
 * overloads expect sorted input. Every method returns BigDecimal.ZERO for a null or empty list,
 * and the extractor overloads also return ZERO when every extracted value is null, so a zero
 * result can also mean there was nothing to aggregate.
 */
package com.lorvano.tianji.util;

import cn.hutool.core.collection.CollUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * 计量学工具类
 */
public class DecMetricUtil {

    /**
     * The median is taken over the non-null extracted values only, after sorting them ascending.
     * If every item yields null, the empty list passed on returns ZERO.
     */
    public static <T> BigDecimal middle(List<T> results, Function<T, BigDecimal> extractor, int scale) {
        if (CollUtil.isEmpty(results)) {
            return BigDecimal.ZERO;
        }
        List<BigDecimal> values = results.stream()
                .map(extractor)
                .filter(Objects::nonNull)
                .sorted()
                .collect(Collectors.toList());
        return middle(values, scale);
    }

    /**
     * Expects results already sorted ascending, as the extractor overload supplies, because this
     * method does not sort. An odd count returns the middle element unchanged, keeping its own
     * scale. An even count averages the two middle elements at the given scale with HALF_UP: [1,
     * 2, 3, 4] at scale 2 gives (2 + 3) / 2 = 2.50.
     */
    public static BigDecimal middle(List<BigDecimal> results, int scale) {
        if (CollUtil.isEmpty(results)) {
            return BigDecimal.ZERO;
        }
        int size = results.size();
        if (size % 2 == 1) {
            return results.get(size / 2);
        } else {
            BigDecimal midLeft = results.get(size / 2 - 1);
            BigDecimal midRight = results.get(size / 2);
            return midLeft.add(midRight).divide(BigDecimal.valueOf(2), scale, RoundingMode.HALF_UP);
        }
    }

    /**
     * Items whose extractor yields null are skipped, and if all of them do, orElse returns ZERO.
     */
    public static <T> BigDecimal max(List<T> results, Function<T, BigDecimal> extractor) {
        if (CollUtil.isEmpty(results)) {
            return BigDecimal.ZERO;
        }
        return results.stream()
                .map(extractor)
                .filter(Objects::nonNull)
                .max(BigDecimal::compareTo)
                .orElse(BigDecimal.ZERO);
    }

    /**
     * No element is filtered here, so every element must be non-null for compareTo. A negative
     * maximum is returned as it is, and ZERO stands only for an empty list.
     */
    public static BigDecimal max(List<BigDecimal> results) {
        if (CollUtil.isEmpty(results)) {
            return BigDecimal.ZERO;
        }
        return results.stream()
                .max(BigDecimal::compareTo)
                .orElse(BigDecimal.ZERO);
    }

    public static <T> BigDecimal min(List<T> results, Function<T, BigDecimal> extractor) {
        if (CollUtil.isEmpty(results)) {
            return BigDecimal.ZERO;
        }
        return results.stream()
                .map(extractor)
                .filter(Objects::nonNull)
                .min(BigDecimal::compareTo)
                .orElse(BigDecimal.ZERO);
    }

    public static BigDecimal min(List<BigDecimal> results) {
        if (CollUtil.isEmpty(results)) {
            return BigDecimal.ZERO;
        }
        return results.stream()
                .min(BigDecimal::compareTo)
                .orElse(BigDecimal.ZERO);
    }

    /**
     * Nulls from the extractor are skipped, and summing starts from ZERO, so an all-null list sums
     * to ZERO.
     */
    public static <T> BigDecimal sum(List<T> results, Function<T, BigDecimal> extractor) {
        if (CollUtil.isEmpty(results)) {
            return BigDecimal.ZERO;
        }
        return results.stream()
                .map(extractor)
                .filter(Objects::nonNull)
                .reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /**
     * Starting the reduction from ZERO keeps the result at the scale of the widest summand.
     */
    public static BigDecimal sum(List<BigDecimal> results) {
        if (CollUtil.isEmpty(results)) {
            return BigDecimal.ZERO;
        }
        return results.stream()
                .reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    public static <T> BigDecimal avg(List<T> results, Function<T, BigDecimal> extractor, int scale) {
        if (CollUtil.isEmpty(results)) {
            return BigDecimal.ZERO;
        }
        List<BigDecimal> values = results.stream()
                .map(extractor)
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
        // Only the non-null values count in the divisor; when none is left the result is ZERO.
        return avg(values, scale);
    }

    /**
     * Divides the total by the element count at the given scale with HALF_UP: [1, 2, 2] at scale 2
     * gives 5 / 3 = 1.67.
     */
    public static BigDecimal avg(List<BigDecimal> results, int scale) {
        if (CollUtil.isEmpty(results)) {
            return BigDecimal.ZERO;
        }
        BigDecimal reduce = results.stream()
                .reduce(BigDecimal.ZERO, BigDecimal::add);
        return reduce.divide(BigDecimal.valueOf(results.size()), scale, RoundingMode.HALF_UP);
    }

    /**
     * Items with a null value, a null weight or a weight of zero or below are skipped entirely, so
     * they count in neither sum. The result is sum(value × weight) / sum(weight) at a fixed scale
     * of 6 with HALF_UP: values 10 and 20 with weights 1 and 3 give 70 / 4 = 17.500000.
     */
    public static <T> BigDecimal weightedAvg(List<T> results,
                                             Function<T, BigDecimal> valueExtractor,
                                             Function<T, BigDecimal> weightExtractor) {
        if (CollUtil.isEmpty(results)) {
            return BigDecimal.ZERO;
        }

        BigDecimal totalWeight = BigDecimal.ZERO;
        BigDecimal weightedSum = BigDecimal.ZERO;

        for (T item : results) {
            BigDecimal value = valueExtractor.apply(item);
            BigDecimal weight = weightExtractor.apply(item);
            if (value == null || weight == null || weight.signum() <= 0) {
                continue;
            }
            totalWeight = totalWeight.add(weight);
            weightedSum = weightedSum.add(value.multiply(weight));
        }

        // Each added weight is positive, so totalWeight is zero only when no item qualified;
        // returning ZERO here avoids dividing by zero.
        if (totalWeight.compareTo(BigDecimal.ZERO) == 0) {
            return BigDecimal.ZERO;
        }

        return weightedSum.divide(totalWeight, 6, RoundingMode.HALF_UP);
    }

    /**
     * 计算百分位数（例如 P50, P75, P90, P95, P99）
     */
    public static <T> BigDecimal percentile(List<T> results, Function<T, BigDecimal> extractor, double percentile) {
        // Nulls are dropped and the rest sorted ascending, because the plain overload indexes by
        // rank.
        if (CollUtil.isEmpty(results)) {
            return BigDecimal.ZERO;
        }
        List<BigDecimal> values = results.stream()
                .map(extractor)
                .filter(Objects::nonNull)
                .sorted()
                .collect(Collectors.toList());
        return percentile(values, percentile);
    }

    /**
     * 计算百分位数（基于已提取并排序的数值列表）
     */
    public static BigDecimal percentile(List<BigDecimal> results, double percentile) {
        if (CollUtil.isEmpty(results)) {
            return BigDecimal.ZERO;
        }
        // Nearest-rank method on a list sorted ascending: index = ceil(p / 100 * n) - 1. For n =
        // 10 and p = 90 the index is 8, the ninth smallest value; p = 0 gives the smallest.
        int index = percentile == 0 ? 0 : (int) Math.ceil(percentile / 100.0 * results.size()) - 1;
        // A p below 0 or above 100 lands outside the list and gives ZERO.
        if (index < 0 || index >= results.size()) {
            return BigDecimal.ZERO;
        }
        return results.get(index);
    }

}
