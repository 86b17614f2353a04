/*
 * Computes one value for a single field over a group of row maps and stores it on the given
 * GatherEntity. The operation type decides which of the entity's settings apply: GATHER reads the
 * gather mode and gather expression, and any other type reads the field mode and field expression.
 * The numeric modes delegate to CalculateUtil with the field name. CUSTOM calls a named method on
 * the Spring bean of the supplied class, and DASHED and EMPTY return fixed strings.
 */
package com.lorvano.flexdim.handler;

import cn.hutool.extra.spring.SpringUtil;

import com.alibaba.fastjson.JSONObject;
import com.lorvano.flexdim.contstant.GatherConstant;
import com.lorvano.flexdim.domain.GatherEntity;
import com.lorvano.flexdim.enums.OperationType;
import com.lorvano.flexdim.exception.GatherException;
import com.lorvano.flexdim.util.CalculateUtil;
import com.lorvano.flexdim.util.GatherUtil;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

public class GatherModeMatchedHandler {

    /**
     * Stores the chosen value with setResult_value and returns the same entity; UNSET, or any mode
     * with no case, yields the empty string. SUM, AVG, MAX and MIN compute the same way on both
     * paths; EXPR and CUSTOM differ only in the expression or method name they use.
     */
    public static GatherEntity pattern(JSONObject jsonObject,
                                       int index,
                                       List<Map<String, Object>> list,
                                       OperationType operationType,
                                       GatherEntity gatherEntity,
                                       Class<?> gatherMethodClass) {
        Object value;

        if (Objects.equals(operationType, OperationType.GATHER)) {
            switch (gatherEntity.getGatherMode()) {
                case SUM:
                    value = SUM(list, gatherEntity);
                    break;
                case SHOW:
                    value = SHOW(list, gatherEntity);
                    break;
                case AVG:
                    value = AVG(list, gatherEntity);
                    break;
                case MAX:
                    value = MAX(list, gatherEntity);
                    break;
                case MIN:
                    value = MIN(list, gatherEntity);
                    break;
                case CUSTOM:
                    value = CUSTOM(jsonObject, index, gatherEntity, list, gatherMethodClass);
                    break;
                case EXPR:
                    value = EXPR(list, gatherEntity);
                    break;
                case DASHED:
                    value = DASHED();
                    break;
                case EMPTY:
                    value = EMPTY();
                    break;
                default:
                    value = "";
            }
        } else {
            switch (gatherEntity.getFieldMode()) {
                case SUM:
                    value = SUM_FIELD(list, gatherEntity);
                    break;
                case SHOW:
                    value = SHOW(list, gatherEntity);
                    break;
                case AVG:
                    value = AVG_FIELD(list, gatherEntity);
                    break;
                case MAX:
                    value = MAX_FIELD(list, gatherEntity);
                    break;
                case MIN:
                    value = MIN_FIELD(list, gatherEntity);
                    break;
                case CUSTOM:
                    value = CUSTOM_FIELD(jsonObject, index, gatherEntity, list, gatherMethodClass);
                    break;
                case EXPR:
                    value = EXPR_FIELD(list, gatherEntity);
                    break;
                case DASHED:
                    value = DASHED();
                    break;
                case EMPTY:
                    value = EMPTY();
                    break;
                default:
                    value = "";
            }

        }

        gatherEntity.setResult_value(value);

        return gatherEntity;
    }

    private static Object EMPTY() {
        return "";
    }

    private static Object DASHED() {
        return "-";
    }

    private static Object SHOW(List<Map<String, Object>> list, GatherEntity gatherEntity) {
        // Returns the first row's value, or "-" when it is null. Lists coming from
        // DefaultGatherHandler are never empty: groupingBy groups hold at least one row, and the
        // top level has already read a first row.
        return Optional.ofNullable(list.get(0).get(gatherEntity.getFieldName())).orElse(DASHED());
    }

    private static BigDecimal MIN_FIELD(List<Map<String, Object>> list, GatherEntity gatherEntity) {
        return MIN(list, gatherEntity);
    }

    private static BigDecimal MAX_FIELD(List<Map<String, Object>> list, GatherEntity gatherEntity) {
        return MAX(list, gatherEntity);
    }

    /**
     * Evaluates the field expression over the whole row list, where gather-path EXPR uses the
     * gather expression.
     */
    private static BigDecimal EXPR_FIELD(List<Map<String, Object>> list, GatherEntity gatherEntity) {
        return CalculateUtil.getExpressionBigDecimal(gatherEntity.getFieldExpr(), list);
    }

    private static BigDecimal AVG_FIELD(List<Map<String, Object>> list, GatherEntity gatherEntity) {
        return AVG(list, gatherEntity);
    }

    private static BigDecimal SUM_FIELD(List<Map<String, Object>> list, GatherEntity gatherEntity) {
        return SUM(list, gatherEntity);
    }

    /**
     * Looks up the method named by GatherConstant.PROCESS_FIELD_METHOD_NAME on the class and
     * invokes it on that class's Spring bean with the four arguments GatherProcess declares. Any
     * exception, including a GatherException thrown inside the method, is rethrown wrapped in
     * RuntimeException. If no method is found, a GatherException names the field, the class and
     * the method.
     */
    private static Object CUSTOM_FIELD(JSONObject jsonObject, int index, GatherEntity gatherEntity, List<Map<String, Object>> list, Class<?> gatherProcessClass) {
        Method method = GatherUtil.getMethodMap(gatherProcessClass, GatherConstant.PROCESS_FIELD_METHOD_NAME);
        if (null != method) {
            method.setAccessible(true);
            try {
                return method.invoke(SpringUtil.getBean(gatherProcessClass), jsonObject, index, gatherEntity, list);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else {
            throw new GatherException(String.format("无法对字段%s进行处理，请在%s中实现GatherProcess接口的%s方法", gatherEntity.getFieldName(), gatherProcessClass.getName(), GatherConstant.PROCESS_FIELD_METHOD_NAME));
        }
    }

    /**
     * Works like CUSTOM_FIELD, but resolves GatherConstant.PROCESS_GATHER_METHOD_NAME for subtotal
     * values.
     */
    private static Object CUSTOM(JSONObject jsonObject, int index, GatherEntity gatherEntity, List<Map<String, Object>> list, Class<?> gatherProcessClass) {
        Method method = GatherUtil.getMethodMap(gatherProcessClass, GatherConstant.PROCESS_GATHER_METHOD_NAME);
        if (null != method) {
            method.setAccessible(true);
            try {
                return method.invoke(SpringUtil.getBean(gatherProcessClass), jsonObject, index, gatherEntity, list);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else {
            throw new GatherException(String.format("无法对字段%s聚合，请在%s中实现GatherProcess接口的%s方法", gatherEntity.getFieldName(), gatherProcessClass.getName(), GatherConstant.PROCESS_GATHER_METHOD_NAME));
        }
    }

    private static BigDecimal EXPR(List<Map<String, Object>> list, GatherEntity gatherEntity) {
        return CalculateUtil.getExpressionBigDecimal(gatherEntity.getGatherExpr(), list);
    }

    /**
     * SUM, MIN, MAX and AVG each pass the entity's field name and the whole row list to
     * CalculateUtil.
     */
    private static BigDecimal SUM(List<Map<String, Object>> list, GatherEntity gatherEntity) {
        return CalculateUtil.getSumBigDecimal(gatherEntity.getFieldName(), list);
    }

    private static BigDecimal MIN(List<Map<String, Object>> list, GatherEntity gatherEntity) {
        return CalculateUtil.getMinBigDecimal(gatherEntity.getFieldName(), list);
    }

    private static BigDecimal MAX(List<Map<String, Object>> list, GatherEntity gatherEntity) {
        return CalculateUtil.getMaxBigDecimal(gatherEntity.getFieldName(), list);
    }

    private static BigDecimal AVG(List<Map<String, Object>> list, GatherEntity gatherEntity) {
        return CalculateUtil.getAvgBigDecimal(gatherEntity.getFieldName(), list);
    }


}
