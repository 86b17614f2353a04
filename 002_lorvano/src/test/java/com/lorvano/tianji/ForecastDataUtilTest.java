/*
 * Checks that getDataFieldIndexMap turns a record's 96 numbered BigDecimal fields into a map whose
 * keys run 1 to 96 in order and whose values are the field contents.
 */
package com.lorvano.tianji;

import com.lorvano.tianji.util.ForecastDataUtil;

import cn.hutool.core.util.ReflectUtil;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ForecastDataUtilTest {

    @Test
    void readsTheNinetySixDataFieldsInOrder() {
        ForecastRecord record = new ForecastRecord();
        int k = 1;
        // Gives each BigDecimal field its position among those fields and skips the String name,
        // so dataOne holds 1 and dataNinetySix holds 96.
        for (Field field : ForecastRecord.class.getDeclaredFields()) {
            if (field.getType() == BigDecimal.class) {
                ReflectUtil.setFieldValue(record, field, BigDecimal.valueOf(k++));
            }
        }
        // One non-integer value makes sure map values are read from the fields, not derived from
        // keys; it sits at key 13, list index 12.
        ReflectUtil.setFieldValue(record, "dataThirteen", new BigDecimal("13.5"));

        Map<Integer, BigDecimal> map = ForecastDataUtil.getDataFieldIndexMap(record);

        List<BigDecimal> expected = IntStream.rangeClosed(1, 96).mapToObj(BigDecimal::valueOf).collect(Collectors.toList());
        expected.set(12, new BigDecimal("13.5"));
        assertEquals(IntStream.rangeClosed(1, 96).boxed().collect(Collectors.toList()), new ArrayList<>(map.keySet()));
        assertEquals(expected, new ArrayList<>(map.values()));
    }
}
