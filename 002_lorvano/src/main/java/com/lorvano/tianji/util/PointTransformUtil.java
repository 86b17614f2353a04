package com.lorvano.tianji.util;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.ReflectUtil;
import cn.hutool.core.util.StrUtil;

import com.lorvano.core.util.DecimalUtil;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Adds up the BigDecimal fields of objects by reflection; other fields are copied from the first
 * element.
 */
public class PointTransformUtil {

    /**
     * 将列表中的所有元素相加并返回相加结果
     *
     * @param list
     *            要相加的列表
     * @param entity
     *            结果累加到的对象
     * @return 相加后的对象
     * @param <T>
     *            对象类型
     */
    public static <T> T sum(List<T> list, T entity) {
        // 如果列表为空，直接返回原对象
        if (CollUtil.isEmpty(list)) {
            // The passed entity is overwritten and returned; a null or empty list leaves it
            // untouched.
            return entity;
        }
        // 复制首元素属性到结果对象
        BeanUtil.copyProperties(list.get(0), entity);
        // Only fields declared exactly as BigDecimal are summed. All other fields keep the first
        // element's values.
        Field[] fields = ReflectUtil.getFields(entity.getClass());
        for (Field field : fields) {
            if (field.getType() == BigDecimal.class) {
                // 从列表中的每个元素中获取BigDecimal属性值，对于null值使用BigDecimal.ZERO代替
                BigDecimal bigDecimal = list
                    .stream()
                    .map(it -> Optional.ofNullable(ReflectUtil.getFieldValue(it, field.getName()))
                        .map(DecimalUtil::format)
                        .orElse(BigDecimal.ZERO))
                    // 使用reduce函数将所有的BigDecimal值相加
                    .reduce(BigDecimal::add)
                    // 如果流为空，默认值为BigDecimal.ZERO
                    .orElse(BigDecimal.ZERO);
                // 将相加结果设置到结果对象对应的属性中
                ReflectUtil.setFieldValue(entity, field.getName(), bigDecimal);
            }
        }
        return entity;
    }

    /**
     * 将给定列表数据按照每4条数据进行累加，并输出累加后的数据列表
     *
     * @param data
     *            待处理的原始数据列表
     * @param partitionSize
     *            时间顺序计数的周期，计数达到该值后重新从1开始
     * @param timeOrderFieldName
     *            时间顺序字段名字
     * @param <T>
     *            数据类型参数
     * @return 返回累加后的数据列表
     */
    public static <T> List<T> sum(List<T> data, int partitionSize, String timeOrderFieldName) {
        // 创建一个新的ArrayList来存储累加后的结果
        List<T> demands = new ArrayList<>(data.size());
        // 将数据列表split成每组4条数据
        List<List<T>> groups = CollUtil.split(data, 4);
        // Groups are always 4 items, whatever partitionSize is, and the last group may be shorter.
        // num cycles from 1 to partitionSize, so with 24 the time field goes 4, 8, …, 96 and then
        // back to 4. A partitionSize of 0 or below never resets it. data must not be null.
        int num = 1;
        // 遍历每个数据组
        for (List<T> list : groups) {
            // 获取数据组的第一条数据并创建一个新的实例
            T entity = list.get(0);
            // Each group is built into a fresh instance, so the input elements are not modified;
            // the element class must be instantiable by reflection.
            T instance = (T) ReflectUtil.newInstance(entity.getClass());
            // 将首条数据的属性复制到新创建的实例中
            BeanUtil.copyProperties(entity, instance);
            // 获取实例的所有字段
            Field[] fields = ReflectUtil.getFields(instance.getClass());
            // 遍历每个字段进行累加操作
            for (Field field : fields) {
                if (field.getType() == BigDecimal.class) {
                    // 如果字段类型为BigDecimal，则进行累加操作，null值按BigDecimal.ZERO计
                    BigDecimal sum = list
                        .stream()
                        .map(o -> Optional.ofNullable(ReflectUtil.getFieldValue(o, field.getName()))
                            .map(DecimalUtil::format)
                            .orElse(BigDecimal.ZERO))
                        .reduce(BigDecimal.ZERO, BigDecimal::add);
                    // 将累加后的结果设置回实例中对应的字段
                    ReflectUtil.setFieldValue(instance, field.getName(), sum);
                }
            }
            // The value set is an int, so the named field must accept it. A short last group still
            // gets num*4.
            if (StrUtil.isNotBlank(timeOrderFieldName)) {
                // 如果时间顺序字段不为空，则将时间顺序字段设置为当前计数乘以每组条数
                ReflectUtil.setFieldValue(instance, timeOrderFieldName, num * 4);
            }
            // 将累加后的实例添加到结果列表中
            demands.add(instance);
            // 计数达到partitionSize时将num重置为1，否则递增
            if (num == partitionSize) {
                num = 1;
            } else {
                num += 1;
            }
        }
        return demands;
    }
}
