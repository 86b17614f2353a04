/*
 * Supplies a Spring bean for gather tests. Three row classes describe output columns through
 * @GatherField, and six @EnableGather methods pair those classes with request bodies. The two
 * GatherProcess overrides return fixed, countable values for CUSTOM columns. Each method that
 * takes a body returns body.get("rows") unchanged, so the test requests decide the input rows.
 */
package com.lorvano.example;

import com.alibaba.fastjson.JSONObject;
import com.lorvano.flexdim.annotation.EnableGather;
import com.lorvano.flexdim.annotation.GatherField;
import com.lorvano.flexdim.domain.GatherEntity;
import com.lorvano.flexdim.enums.CalcMode;
import com.lorvano.flexdim.handler.GatherProcess;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import lombok.Data;

import org.springframework.stereotype.Service;

/**
 * 测试用聚合 Bean：各映射类型、CUSTOM 的自定义实现与切面的拒绝情形
 */
@Service
public class GatherTestService implements GatherProcess {

    @Data
    public static class ModeRow {
        private String province;
        private String station;
        @GatherField(head = {"合计"}, gatherUsing = CalcMode.SUM, order = 1)
        private BigDecimal sum;
        @GatherField(head = {"平均"}, gatherUsing = CalcMode.AVG, order = 2)
        private BigDecimal avg;
        @GatherField(head = {"最大"}, gatherUsing = CalcMode.MAX, order = 3)
        private BigDecimal max;
        @GatherField(head = {"最小"}, gatherUsing = CalcMode.MIN, order = 4)
        private BigDecimal min;
        @GatherField(head = {"名称"}, gatherUsing = CalcMode.SHOW, order = 5)
        private String label;
        @GatherField(head = {"虚线"}, gatherUsing = CalcMode.DASHED, order = 6)
        private String dashed;
        @GatherField(head = {"空"}, gatherUsing = CalcMode.EMPTY, order = 7)
        private String blank;
        /**
         * Uses SUM as its gather mode, plus a fieldExpr over sum. Read as plain arithmetic with
         * sum = 4, the expression gives -(4 - 1) * 2 + 0.5 = -5.5.
         */
        @GatherField(head = {"表达式"}, gatherUsing = CalcMode.SUM, fieldExpr = "-(sum - 1) * 2 + 0.5", order = 8)
        private BigDecimal expr;
    }

    /**
     * energy and cost share the first head entry and differ in the second, which gives a two-level
     * header. price has no gatherUsing and uses gatherExpr instead, so cost 30 over energy 12
     * reads as 2.5.
     */
    @Data
    public static class HeadRow {
        private String province;
        @GatherField(head = {"成本", "电量"}, gatherUsing = CalcMode.SUM, order = 1)
        private BigDecimal energy;
        @GatherField(head = {"成本", "费用"}, gatherUsing = CalcMode.SUM, order = 2)
        private BigDecimal cost;
        @GatherField(head = {"电价"}, gatherExpr = "cost / energy", order = 3)
        private BigDecimal price;
    }

    /**
     * Its one gathered field uses CUSTOM and no head, which pairs it with the GatherProcess
     * overrides below.
     */
    @Data
    public static class CustomRow {
        private String province;
        @GatherField(gatherUsing = CalcMode.CUSTOM)
        private BigDecimal energy;
    }

    @EnableGather(mapping = ModeRow.class)
    public Object modes(Map<String, Object> body) {
        return body.get("rows");
    }

    @EnableGather(mapping = HeadRow.class)
    public Object heads(Map<String, Object> body) {
        return body.get("rows");
    }

    @EnableGather(mapping = CustomRow.class)
    public Object custom(Map<String, Object> body) {
        return body.get("rows");
    }

    /**
     * Differs from modes only in maxSize = 2, so the same rows can be sent to both.
     */
    @EnableGather(mapping = ModeRow.class, maxSize = 2)
    public Object limited(Map<String, Object> body) {
        return body.get("rows");
    }

    @EnableGather
    public Object unmapped(Map<String, Object> body) {
        return body.get("rows");
    }

    /**
     * Takes no parameters and returns null, so it has no body to read rows from.
     */
    @EnableGather(mapping = ModeRow.class)
    public Object noArgument() {
        return null;
    }

    /**
     * Uses only the list size and negates it: a list of 3 maps gives -3, and an empty list gives
     * 0.
     */
    @Override
    public Object gatherProcessing(JSONObject jsonObject, int index, GatherEntity gatherEntity, List<Map<String, Object>> list) {
        return BigDecimal.valueOf(-list.size());
    }

    /**
     * Combines row index and list size: index 0 with 3 maps gives 103, and index 1 gives 203. The
     * 100L keeps the multiply in long arithmetic.
     */
    @Override
    public Object fieldProcessing(JSONObject jsonObject, int index, GatherEntity gatherEntity, List<Map<String, Object>> list) {
        return BigDecimal.valueOf(100L * (index + 1) + list.size());
    }
}
