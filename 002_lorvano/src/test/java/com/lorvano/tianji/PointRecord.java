/*
 * Test point record; @Data gives field-by-field equals, and the all-args constructor takes name,
 * time order, load and price in that order.
 */
package com.lorvano.tianji;

import com.lorvano.core.annotation.TimeOrder;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 测试用时点记录
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PointRecord {

    private String name;

    @TimeOrder
    private Integer timeOrder;

    private BigDecimal load;

    private BigDecimal price;
}
