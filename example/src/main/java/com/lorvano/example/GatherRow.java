/*
 * province and station act as grouping dimensions, energy and cost are summed per group, and price
 * is recomputed from the summed cost over the summed energy at scale 4. Columns follow their order
 * values, and timeOrder is the field TWENTY_FOUR mode merges into hours.
 */
package com.lorvano.example;

import com.lorvano.core.annotation.TimeOrder;
import com.lorvano.flexdim.annotation.GatherField;
import com.lorvano.flexdim.enums.CalcMode;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 聚合映射行：两个文本维度、三个聚合列（电价为表达式）与一个时点字段
 */
@Data
public class GatherRow {

    private String province;

    private String station;

    @TimeOrder
    private Integer timeOrder;

    @GatherField(head = {"电量"}, gatherUsing = CalcMode.SUM, order = 1)
    private BigDecimal energy;

    @GatherField(head = {"费用"}, gatherUsing = CalcMode.SUM, order = 2)
    private BigDecimal cost;

    @GatherField(head = {"电价"}, gatherExpr = "cost / energy", scale = 4, order = 3)
    private BigDecimal price;
}
