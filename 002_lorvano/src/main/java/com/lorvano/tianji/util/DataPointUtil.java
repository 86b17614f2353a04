package com.lorvano.tianji.util;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.ReflectUtil;

import com.lorvano.core.annotation.TimeOrder;
import com.lorvano.core.util.DecimalUtil;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * A utility class for processing data points.
 */
public class DataPointUtil {

    /**
     * Copies the first record into the entity and sets each BigDecimal field to the sum over all records.
     *
     * @param list   the list of data records
     * @param entity the entity to hold the summed up decimal fields
     * @param <T>    the type of the entity
     * @return the entity with summed up decimal fields
     */
    public static <T> T sumDecimal(List<T> list, T entity) {
        // CollUtil.isEmpty also treats null as empty, so a null or empty list returns entity
        // untouched.
        if (CollUtil.isEmpty(list)) {
            // If the list is empty, return the original entity
            return entity;
        }

        // The copy comes first so that non-decimal fields come from the first record. The loop
        // below then overwrites every BigDecimal field with its sum.
        BeanUtil.copyProperties(list.get(0), entity);
        // Get all the fields of the entity
        Field[] fields = ReflectUtil.getFields(entity.getClass());
        for (Field field : fields) {
            // If the field type is BigDecimal, sum up all values in the field for each record in the list
            if (field.getType() == BigDecimal.class) {
                // Only fields declared exactly as BigDecimal are summed, and a null value in a
                // record counts as zero.
                BigDecimal bigDecimal = list
                        .stream()
                        .map(
                                it -> Optional.ofNullable(
                                        ReflectUtil.getFieldValue(it, field.getName()))
                                        .map(DecimalUtil::format)
                                        .orElse(BigDecimal.ZERO))
                        .reduce(BigDecimal::add)
                        .orElse(BigDecimal.ZERO);
                // Set the summed up value to the corresponding field of the entity
                ReflectUtil.setFieldValue(entity, field.getName(), bigDecimal);
            }
        }

        return entity;
    }

    /**
     * Splits the input data into groups of four consecutive entities and merges each group into one entity.
     * The BigDecimal fields of the entities in a group are summed up, and the TimeOrder field is set to
     * four times a counter that runs from 1 to partitionSize and then starts over.
     *
     * @param data          The input data to be partitioned.
     * @param partitionSize The number of merged entities after which the time order counter restarts.
     * @return A list of merged entities.
     */
    public static <T> List<T> dataPartition(List<T> data, int partitionSize) {
        // data must not be null. An empty list yields an empty result.
        List<T> demands = new ArrayList<>(data.size());
        // When the size is not a multiple of 4, the last group holds the remainder and is merged
        // the same way.
        List<List<T>> groups = CollUtil.split(data, 4);
        int num = 1;
        for (List<T> list : groups) {
            T entity = list.get(0);
            // A fresh instance of the first record's class is filled, so the input records keep
            // their values.
            T instance = (T) ReflectUtil.newInstance(entity.getClass());
            BeanUtil.copyProperties(entity, instance);
            Field[] fields = ReflectUtil.getFields(instance.getClass());
            for (Field field : fields) {
                if (field.getType() == BigDecimal.class) {
                    BigDecimal sum = list.stream()
                            .map(o -> Optional.ofNullable(ReflectUtil.getFieldValue(o, field.getName()))
                                    .map(DecimalUtil::format)
                                    .orElse(BigDecimal.ZERO))
                            .reduce(BigDecimal.ZERO, BigDecimal::add);
                    ReflectUtil.setFieldValue(instance, field.getName(), sum);
                } else if (field.isAnnotationPresent(TimeOrder.class)) {
                    // For example, 96 records with partitionSize 24 give 24 entities whose order
                    // field is 4, 8, ..., 96.
                    ReflectUtil.setFieldValue(instance, field, num * 4);
                }
            }
            demands.add(instance);
            // In that example, the 25th merged entity starts again at 4. With partitionSize below
            // 1, the counter never restarts.
            if (num == partitionSize) {
                num = 1;
                continue;
            }
            num++;
        }
        return demands;
    }

}
