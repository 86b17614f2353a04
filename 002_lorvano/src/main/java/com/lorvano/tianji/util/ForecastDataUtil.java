/*
 * Reads 96 numbered fields of an entity by reflection and returns them in a map keyed 1 to 96, in
 * ascending key order.
 */
package com.lorvano.tianji.util;

import cn.hutool.core.util.ReflectUtil;
import cn.hutool.core.util.StrUtil;

import com.lorvano.tianji.converter.NumberToWordConverter;

import lombok.SneakyThrows;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Data 工具类
 */
public final class ForecastDataUtil {

    /**
     * 读取实体中 dataOne ~ dataNinetySix 等 96 个数据字段，按序号组成映射
     */
    @SneakyThrows
    public static <T> Map<Integer, T> getDataFieldIndexMap(Object entity) {
        Objects.requireNonNull(entity, "Entity must not be null");
        Map<Integer, T> dataPoints = new LinkedHashMap<>();

        Class<?> clazz = entity.getClass();

        for (int i = 1; i <= 96; i++) {
            String fieldName = "data_" + NumberToWordConverter.convert(i);
            fieldName = StrUtil.toCamelCase(fieldName);
            // Each field name is built from the index through NumberToWordConverter and
            // camel-casing, so the entity's class must declare a field for every index from 1 to
            // 96.
            Field field = ReflectUtil.getField(clazz, fieldName);
            // setAccessible allows private fields to be read. The cast to T is unchecked, so a
            // mismatched T only fails where the caller uses a value.
            field.setAccessible(true);
            T value = (T) field.get(entity);
            dataPoints.put(i, value);
        }
        return dataPoints;
    }

    private ForecastDataUtil() {
        throw new UnsupportedOperationException("Utility class");
    }

}
