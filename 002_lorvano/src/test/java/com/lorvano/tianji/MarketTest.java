/*
 * Checks the trade-centre lookups. The map of all centres has 29 entries, begins with 山西电力交易中心 and
 * refuses changes. Every enum constant's market id is a key of that map and resolves back to the
 * same constant. Province lookups return the matching centres as a list, and an unknown market id
 * raises EnumException.
 */
package com.lorvano.tianji;

import com.lorvano.core.exception.EnumException;
import com.lorvano.tianji.constant.MarketIdConstant;
import com.lorvano.tianji.constant.ProvinceIdConstant;
import com.lorvano.tianji.enums.PowerTradeCenter;

import java.util.Arrays;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MarketTest {

    @Test
    void centresAndTheirLookups() {
        Map<String, String> centers = MarketIdConstant.getAllCenters();
        assertEquals(29, centers.size());
        // Reading the first value checks iteration order, so the map must keep a fixed order with
        // this centre first.
        assertEquals("山西电力交易中心", centers.values().iterator().next());
        assertThrows(UnsupportedOperationException.class, () -> centers.put("X", "Y"));
        for (PowerTradeCenter center : PowerTradeCenter.values()) {
            assertTrue(centers.containsKey(center.getMarketId()));
            assertSame(center, PowerTradeCenter.getByMarketId(center.getMarketId()));
        }
        assertEquals(Arrays.asList(PowerTradeCenter.JIBEI, PowerTradeCenter.HEBEI), PowerTradeCenter.getByProvinceId(ProvinceIdConstant.HEBEI));
        // Province 15 is passed as a raw number; two centres share it and come back in the order
        // shown.
        assertEquals(Arrays.asList(PowerTradeCenter.MENGDONG, PowerTradeCenter.MENGXI), PowerTradeCenter.getByProvinceId(15));
        // A province with no centre gives an empty list rather than an exception.
        assertTrue(PowerTradeCenter.getByProvinceId(ProvinceIdConstant.BEIJING).isEmpty());
        assertThrows(EnumException.class, () -> PowerTradeCenter.getByMarketId("NONE"));
    }
}
