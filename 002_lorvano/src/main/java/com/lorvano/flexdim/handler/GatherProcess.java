package com.lorvano.flexdim.handler;

import com.alibaba.fastjson.JSONObject;
import com.lorvano.flexdim.domain.GatherEntity;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * Implemented by the Spring bean passed as gatherProcessClass; both methods are found by name and
 * invoked reflectively.
 */
public interface GatherProcess {

    /**
     * 实现自定义聚合方法
     *
     * @param jsonObject     入参
     * @param index          层级
     * @param gatherEntity   聚合画像
     * @param list           聚合数据
     * @return Object
     */
    default Object gatherProcessing(JSONObject jsonObject, int index, GatherEntity gatherEntity, List<Map<String, Object>> list) {
        // Without an override, every CUSTOM gather field yields zero.
        return BigDecimal.ZERO;
    }

    /**
     * 实现自定义字段处理方法
     *
     * @param jsonObject     入参
     * @param index          层级
     * @param gatherEntity   聚合画像
     * @param list           聚合数据
     * @return Object
     */
    default Object fieldProcessing(JSONObject jsonObject, int index, GatherEntity gatherEntity, List<Map<String, Object>> list) {
        // Without an override, every CUSTOM field value yields zero.
        return BigDecimal.ZERO;
    }

}
