/*
 * Table entity for a reading. The id comes from database auto-increment, createTime is filled on
 * insert and updateTime on insert and update by the application's MyBatis-Plus fill handler.
 */
package com.lorvano.example;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import lombok.Data;

/**
 * 表 reading 的一条读数
 */
@Data
public class Reading {

    @TableId(type = IdType.AUTO)
    private Long id;

    private String name;

    private BigDecimal power;

    @TableField(fill = FieldFill.INSERT)
    private LocalDateTime createTime;

    @TableField(fill = FieldFill.INSERT_UPDATE)
    private LocalDateTime updateTime;
}
