/*
 * Evaluates an ANTLR expression tree to a BigDecimal by recursively visiting each node kind.
 * Numbers are parsed exactly, and field names become sums over the stored pieces. Addition,
 * subtraction, negation and multiplication use plain BigDecimal arithmetic. Division goes through
 * DecimalUtil.divide at GatherConstant.SCALE with HALF_UP rounding.
 */
package com.lorvano.flexdim.resolver;

import com.lorvano.core.util.decimal.DecimalUtil;
import com.lorvano.flexdim.contstant.GatherConstant;
import com.lorvano.flexdim.util.CalculateUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Map;

/**
 * 表达式求值：字段名取其在 pieces 中的合计，除数为 0 时结果为 0
 *
 */
public class ExpressionEvaluator extends ExpressionBaseVisitor<BigDecimal> {

    /**
     * Rows searched for field values on every visitField call; held by reference, never copied.
     */
    private final List<Map<String, Object>> pieces;

    public ExpressionEvaluator(List<Map<String, Object>> pieces) {
        this.pieces = pieces;
    }

    @Override
    public BigDecimal visitExpression(ExpressionParser.ExpressionContext ctx) {
        return visit(ctx.expr());
    }

    @Override
    public BigDecimal visitParens(ExpressionParser.ParensContext ctx) {
        return visit(ctx.expr());
    }

    @Override
    public BigDecimal visitNegate(ExpressionParser.NegateContext ctx) {
        // Negates the value of the inner expression; the sign is applied after that expression is
        // evaluated.
        return visit(ctx.expr()).negate();
    }

    @Override
    public BigDecimal visitMulDiv(ExpressionParser.MulDivContext ctx) {
        BigDecimal left = visit(ctx.expr(0));
        BigDecimal right = visit(ctx.expr(1));
        // Only division is rounded, to SCALE places; products keep full precision.
        return "*".equals(ctx.op.getText()) ? left.multiply(right)
                : DecimalUtil.divide(left, right, GatherConstant.SCALE, RoundingMode.HALF_UP);
    }

    @Override
    public BigDecimal visitAddSub(ExpressionParser.AddSubContext ctx) {
        BigDecimal left = visit(ctx.expr(0));
        BigDecimal right = visit(ctx.expr(1));
        return "+".equals(ctx.op.getText()) ? left.add(right) : left.subtract(right);
    }

    @Override
    public BigDecimal visitNumber(ExpressionParser.NumberContext ctx) {
        // Builds the value from the token text, so "0.1" is exact and not a binary double.
        return new BigDecimal(ctx.NUMBER().getText());
    }

    @Override
    public BigDecimal visitField(ExpressionParser.FieldContext ctx) {
        // The token text is used as the key, so the field name must match the map keys exactly.
        return CalculateUtil.getSumBigDecimal(ctx.FIELD().getText(), pieces);
    }
}
