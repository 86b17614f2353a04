package com.lorvano.tianji.util;

import cn.hutool.core.collection.CollUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * @Package com.lorvano.tianji.util
 * @Description BigDecimal的统计工具
 */
public class DecimalStatisticUtil {

    /**
     * 计算中位数
     *
     * @param list
     *            要计算中位数的列表
     * @param method
     *            从对象T中提取BigDecimal值的方法
     * @param <T>
     *            对象类型
     * @return 中位数，如果列表为空则返回BigDecimal.ZERO
     */
    public static <T> BigDecimal median(List<T> list, Function<T, BigDecimal> method) {
        // 检查关键参数，避免空指针异常
        if (CollUtil.isEmpty(list)) {
            // A null or empty list gives ZERO, so callers cannot tell "no data" from a real zero
            // median.
            return BigDecimal.ZERO;
        }

        // 提取并过滤掉null值，然后排序
        List<BigDecimal> values = list
            .stream()
            .map(method)
            .filter(Objects::nonNull) // 防止method返回null值
            .sorted() // 使用BigDecimal的自然排序
            .collect(Collectors.toList());

        // 检查过滤后的列表
        if (values.isEmpty()) {
            // If every extracted value is null, the result is also ZERO.
            return BigDecimal.ZERO;
        }

        // An odd count returns the middle element at its own scale. An even count returns scale 6,
        // e.g. [1,3,5,7] gives (3+5)/2 = 4.000000.
        int size = values.size();

        // 中位数计算逻辑
        if (size % 2 == 1) {
            // 奇数个元素情况，直接取中间元素
            return values.get(size / 2);
        } else {
            // 偶数个元素情况，取中间两个元素的平均值
            BigDecimal midLeft = values.get(size / 2 - 1);
            BigDecimal midRight = values.get(size / 2);
            return midLeft.add(midRight).divide(BigDecimal.valueOf(2), 6, RoundingMode.HALF_UP);
        }
    }

    /**
     * 计算最大值
     *
     * @param results
     *            要计算最大值的数据
     * @param method
     *            获取需要计算最大值的字段值
     * @param <T>
     *            结果对象类型
     * @return 最大值
     */
    public static <T> BigDecimal max(List<T> results, Function<T, BigDecimal> method) {
        // 检查关键参数，避免空指针异常
        if (CollUtil.isEmpty(results)) {
            // A null or empty list, or all-null values, give ZERO even when every real value is
            // negative.
            return BigDecimal.ZERO;
        }

        // 使用 BigDecimal 的自然排序比较器
        return results
            .stream()
            .map(method)
            .filter(Objects::nonNull)
            .max(BigDecimal::compareTo)
            .orElse(BigDecimal.ZERO);
    }

    /**
     * 计算最小值
     *
     * @param results
     *            要计算最小值的数据
     * @param method
     *            获取需要计算最小值的字段值
     * @param <T>
     *            结果对象类型
     * @return 最小值
     */
    public static <T> BigDecimal min(List<T> results, Function<T, BigDecimal> method) {
        // 检查关键参数，避免空指针异常
        if (CollUtil.isEmpty(results)) {
            // A null or empty list, or all-null values, give ZERO even when every real value is
            // positive.
            return BigDecimal.ZERO;
        }

        // 使用 BigDecimal 的自然排序比较器
        return results
            .stream()
            .map(method)
            .filter(Objects::nonNull)
            .min(BigDecimal::compareTo)
            .orElse(BigDecimal.ZERO);
    }

    /**
     * 计算总和
     *
     * @param results
     *            要计算总和的数据
     * @param method
     *            获取需要计算总和的字段值
     * @param <T>
     *            结果对象类型
     * @return 总和
     */
    public static <T> BigDecimal sum(List<T> results, Function<T, BigDecimal> method) {
        // 检查关键参数，避免空指针异常
        if (CollUtil.isEmpty(results)) {
            // Null values are skipped, so [1, null, 2] sums to 3.
            return BigDecimal.ZERO;
        }

        // 使用 reduce 进行求和
        return results.stream().map(method).filter(Objects::nonNull).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /**
     * 计算平均数
     *
     * @param results
     *            要计算平均数的数据
     * @param method
     *            获取需要计算平均数的字段值
     * @param <T>
     *            结果对象类型
     * @return 平均数
     */
    public static <T> BigDecimal avg(List<T> results, Function<T, BigDecimal> method) {
        // 检查关键参数，避免空指针异常
        if (CollUtil.isEmpty(results)) {
            return BigDecimal.ZERO;
        }

        // 局部类用于存储总和和计数
        class SumCount {
            /**
             * Only non-null values are counted, so nulls do not dilute the mean: [1, 2, null]
             * gives 3/2 = 1.500000.
             */
            BigDecimal sum = BigDecimal.ZERO;
            long count = 0;

            public void add(BigDecimal value) {
                sum = sum.add(value);
                count++;
            }

            /**
             * Merges partial results; Stream.collect needs this when the stream runs in parallel.
             */
            public SumCount combine(SumCount other) {
                sum = sum.add(other.sum);
                count += other.count;
                return this;
            }
        }

        SumCount sc = results
            .stream()
            .map(method)
            .filter(Objects::nonNull)
            .collect(SumCount::new, SumCount::add, SumCount::combine);

        if (sc.count == 0) {
            return BigDecimal.ZERO;
        }
        return sc.sum.divide(BigDecimal.valueOf(sc.count), 6, RoundingMode.HALF_UP);
    }

    /**
     * 计算百分位数
     *
     * @param list
     *            要计算百分位数的列表
     * @param method
     *            从对象T中提取BigDecimal值的方法
     * @param percentile
     *            要计算的百分位数（0-100之间的一个数）
     * @param <T>
     *            对象类型
     * @return 百分位数，如果列表为空或百分位数无效则返回BigDecimal.ZERO
     */
    public static <T> BigDecimal percentile(List<T> list, Function<T, BigDecimal> method, double percentile) {
        // 检查关键参数，避免空指针异常
        if (CollUtil.isEmpty(list)) {
            return BigDecimal.ZERO;
        }

        // 提取并过滤掉null值，然后排序
        List<BigDecimal> values = list
            .stream()
            .map(method)
            .filter(Objects::nonNull) // 防止method返回null值
            .sorted() // 使用BigDecimal的自然排序
            .collect(Collectors.toList());

        // 检查过滤后的列表
        if (values.isEmpty()) {
            return BigDecimal.ZERO;
        }

        // 计算百分位数的索引
        int index = percentile == 0 ? 0 : (int)Math.ceil(percentile / 100.0 * values.size()) - 1;

        // 检查索引是否有效
        if (index >= 0 && index < values.size()) {
            return values.get(index);
        } else {
            return BigDecimal.ZERO;
        }
    }

    /**
     * 计算加权平均数
     *
     * @param items
     *            待计算加权平均的元素列表
     * @param valueExtractor
     *            提取元素的数值（value）
     * @param weightExtractor
     *            提取元素的权重（weight）
     * @param <T>
     *            元素类型
     * @return 加权平均数；若列表为空或总权重为0，则返回 BigDecimal.ZERO
     */
    public static <T> BigDecimal weightedAvg(
        List<T> items,
        Function<T, BigDecimal> valueExtractor,
        Function<T, BigDecimal> weightExtractor) {
        // 1. 基本检查
        if (CollUtil.isEmpty(items)) {
            return BigDecimal.ZERO;
        }

        // 2. 初始化总权重和加权总和
        BigDecimal totalWeight = BigDecimal.ZERO;
        BigDecimal weightedSum = BigDecimal.ZERO;

        // 3. 遍历并累加
        for (T item : items) {
            BigDecimal value = valueExtractor.apply(item);
            BigDecimal weight = weightExtractor.apply(item);
            // Weights of zero or below are skipped, so negative weights never cancel positive
            // ones. Values 10 (w1) and 20 (w3) give 70/4 = 17.500000.
            if (value == null || weight == null || weight.signum() <= 0) {
                // 如果 value 或 weight 为 null ，或者 weight <= 0，就跳过
                continue;
            }
            // 累加权重
            totalWeight = totalWeight.add(weight);
            // 累加 value*weight
            weightedSum = weightedSum.add(value.multiply(weight));
        }

        // 4. 如果总权重为0，则返回0
        if (totalWeight.compareTo(BigDecimal.ZERO) == 0) {
            // Reached only when no item had both a non-null value and a positive weight.
            return BigDecimal.ZERO;
        }

        // 5. 计算加权平均数并返回
        // 设定精度为 6 位小数，可根据需求自行修改
        return weightedSum.divide(totalWeight, 6, RoundingMode.HALF_UP);
    }
}
