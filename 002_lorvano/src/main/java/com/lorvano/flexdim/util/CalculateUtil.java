/*
 * Aggregates one attribute across a list of row maps (sum, minimum, maximum, average) and
 * evaluates formula strings against the same rows. Every aggregate passes each raw map value
 * through DecimalUtil.format before combining. The average is built on the sum. Formula evaluation
 * takes a cached parse tree from GatherUtil and walks it with an ExpressionEvaluator bound to the
 * rows.
 */
package com.lorvano.flexdim.util;

import com.lorvano.core.util.decimal.DecimalUtil;
import com.lorvano.flexdim.contstant.GatherConstant;
import com.lorvano.flexdim.resolver.ExpressionEvaluator;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Map;

import org.antlr.v4.runtime.tree.ParseTree;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 计算工具类
 *
 */
public final class CalculateUtil {

    private final static Logger log = LoggerFactory.getLogger(CalculateUtil.class);

    /**
     * 获取某属性的总和
     */
    public static BigDecimal getSumBigDecimal(String fieldName, List<Map<String, Object>> pieces) {
        // Reduction starts from zero, so an empty list sums to 0 instead of failing.
        return pieces.stream()
                .map(it -> DecimalUtil.format(it.get(fieldName)))
                .reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /**
     * 获取某属性的最小值，列表为空时返回0
     */
    public static BigDecimal getMinBigDecimal(String fieldName, List<Map<String, Object>> pieces) {
        return pieces.stream().map(it -> DecimalUtil.format(it.get(fieldName))).min(BigDecimal::compareTo).orElse(BigDecimal.ZERO);
    }

    /**
     * 获取某属性的最大值，列表为空时返回0
     */
    public static BigDecimal getMaxBigDecimal(String fieldName, List<Map<String, Object>> pieces) {
        return pieces.stream().map(it -> DecimalUtil.format(it.get(fieldName))).max(BigDecimal::compareTo).orElse(BigDecimal.ZERO);
    }

    /**
     * 获取某属性的平均值（保留10位小数，四舍五入），列表为空时返回0
     */
    public static BigDecimal getAvgBigDecimal(String fieldName, List<Map<String, Object>> pieces) {
        BigDecimal sum = getSumBigDecimal(fieldName, pieces);
        int count = pieces.size();
        // The count guard keeps an empty list from dividing by zero; for values 1, 2, 2 the sum is
        // 5 and the count 3, so the result is 5/3 rounded HALF_UP at GatherConstant.SCALE places.
        return count > 0 ? sum.divide(new BigDecimal(count), GatherConstant.SCALE, RoundingMode.HALF_UP) : BigDecimal.ZERO;
    }

    /**
     * 字符表达式的计算
     * @param expression 表达式
     * @param pieces 属性列表
     * @return
     */
    public static BigDecimal getExpressionBigDecimal(String expression, List<Map<String, Object>> pieces) {
        // 创建 ExpressionEvaluator 实例，并传入 pieces
        ExpressionEvaluator expressionEvaluator = new ExpressionEvaluator(pieces);
        // 创建递归下降解析器来分析和解析表达式
        ParseTree parseTree = GatherUtil.getParseTree(expression);
        // A new evaluator is made per call because it holds these rows, while the parse tree may
        // be shared from the cache; the cast requires the visitor's root result to be a
        // BigDecimal.
        return (BigDecimal) expressionEvaluator.visit(parseTree);
    }
}
