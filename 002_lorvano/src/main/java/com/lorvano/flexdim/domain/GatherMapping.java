package com.lorvano.flexdim.domain;

/**
 * 自定义聚合映射实体类
 *
 */
public class GatherMapping {
}
