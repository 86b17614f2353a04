/*
 * Merges records of one bean type by summing every BigDecimal field across them, either all into a
 * given target or group by group into new instances. Fields are read and written by name through
 * reflection. A null BigDecimal counts as zero, and each value passes through DecimalUtil.format
 * before it is added. The other fields take the first record's values, except that the grouping
 * method overwrites fields marked @TimeOrder.
 */
package com.lorvano.tianji.util;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.ReflectUtil;

import com.lorvano.core.annotation.TimeOrder;
import com.lorvano.core.util.decimal.DecimalUtil;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * 点数据工具类
 */
public class PointDataUtil {

    /**
     * 添加工况，合并点数据
     *
     * @param list   点数据列表
     * @param entity 接收合并结果的实体
     *
     * @return 合并后的工况数据
     */
    public static <T> T mergeAndSumBigDecimals(List<T> list, T entity) {
        // The list must not be empty. The first element's properties are copied into entity first,
        // and the loop below then overwrites each BigDecimal field with the sum across the list.
        BeanUtil.copyProperties(list.get(0), entity);
        Field[] fields = ReflectUtil.getFields(entity.getClass());
        for (Field field : fields) {
            if (field.getType() == BigDecimal.class) {
                // 获取带格式的数值并求和 //
                BigDecimal bigDecimal = list.stream()
                        .map(it -> Optional.ofNullable(ReflectUtil.getFieldValue(it, field.getName()))
                                .map(DecimalUtil::format)
                                .orElse(BigDecimal.ZERO)
                        ).reduce(BigDecimal::add).orElse(BigDecimal.ZERO);
                ReflectUtil.setFieldValue(entity, field.getName(), bigDecimal);
            }
        }
        return entity;
    }

    /**
     * 重构点数据，根据步长进行取值, 统计区间点工况, 适用于温度数据
     *
     * @param data  原始数据列表
     * @param step  步长
     * @param chunk 块大小
     * @param <T>   数据类型
     *
     * @return 合并后的工况数据
     */
    public static <T> List<T> partitionByStepAndChunk(List<T> data, int step, int chunk) {
        List<T> demands = new ArrayList<>(data.size());
        // Splits data into consecutive groups of step elements; the last group holds the remainder
        // when the size is not a multiple of step.
        List<List<T>> groups = CollUtil.split(data, step);
        int num = 1;
        for (List<T> list : groups) {
            T entity = list.get(0);
            // Each group gets a fresh instance, so the input records are not modified.
            T instance = (T) ReflectUtil.newInstance(entity.getClass());
            BeanUtil.copyProperties(entity, instance);
            Field[] fields = ReflectUtil.getFields(instance.getClass());
            for (Field field : fields) {
                if (field.getType() == BigDecimal.class) {
                    // 获取带格式的数值并求和 //
                    BigDecimal sum = list.stream()
                            .map(o -> Optional.ofNullable(ReflectUtil.getFieldValue(o, field.getName()))
                                    .map(DecimalUtil::format)
                                    .orElse(BigDecimal.ZERO)
                            ).reduce(BigDecimal.ZERO, BigDecimal::add);
                    ReflectUtil.setFieldValue(instance, field.getName(), sum);
                } else if (field.isAnnotationPresent(TimeOrder.class)) {
                    // The @TimeOrder field gets num × step. With step 4 and chunk 24, groups 1 to
                    // 24 get 4, 8, …, 96, and group 25 starts again at 4.
                    ReflectUtil.setFieldValue(instance, field, num * step);
                }
            }
            demands.add(instance);
            // num cycles from 1 to chunk and then back to 1, so chunk 1 gives every group the
            // value step.
            if (num == chunk) {
                num = 1;
            } else {
                num++;
            }
        }
        return demands;
    }
}
