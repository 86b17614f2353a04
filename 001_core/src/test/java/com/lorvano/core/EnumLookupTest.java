/*
 * Checks that each listed enum resolves every constant both by its code and by its description. It
 * also checks that an unknown code, a null code or an unknown description throws EnumException.
 * DeviceEnum is looked up by a case-sensitive string code instead.
 */
package com.lorvano.core;

import com.lorvano.core.enmus.BooleEnum;
import com.lorvano.core.enmus.BusinessEnum;
import com.lorvano.core.enmus.DeletedEnum;
import com.lorvano.core.enmus.DeviceEnum;
import com.lorvano.core.enmus.EnablementEnum;
import com.lorvano.core.enmus.GenderEnum;
import com.lorvano.core.enmus.MonthEnum;
import com.lorvano.core.enmus.ServiceEnum;
import com.lorvano.core.enmus.UserEnum;
import com.lorvano.core.exception.EnumException;

import java.util.function.Function;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

class EnumLookupTest {

    /**
     * Generic helper that takes accessors and lookups as method references, so one loop can cover
     * enums that share no common type.
     */
    private static <E> void roundTrip(E[] values, Function<E, Integer> code, Function<E, String> desc,
                                      Function<Integer, E> byCode, Function<String, E> byDesc) {
        for (E e : values) {
            // assertSame, not assertEquals, so the lookup must return the constant itself.
            assertSame(e, byCode.apply(code.apply(e)));
            assertSame(e, byDesc.apply(desc.apply(e)));
        }
        assertThrows(EnumException.class, () -> byCode.apply(-1));
        // A null code must throw EnumException rather than a NullPointerException.
        assertThrows(EnumException.class, () -> byCode.apply(null));
        assertThrows(EnumException.class, () -> byDesc.apply("不存在"));
    }

    @Test
    void everyEnumIsFoundByCodeAndDescAndUnknownOnesThrow() {
        roundTrip(BooleEnum.values(), BooleEnum::getCode, BooleEnum::getDesc, BooleEnum::getEnum, BooleEnum::getEnum);
        roundTrip(BusinessEnum.values(), BusinessEnum::getCode, BusinessEnum::getDesc, BusinessEnum::getEnum, BusinessEnum::getEnum);
        roundTrip(DeletedEnum.values(), DeletedEnum::getCode, DeletedEnum::getDesc, DeletedEnum::getEnum, DeletedEnum::getEnum);
        roundTrip(EnablementEnum.values(), EnablementEnum::getCode, EnablementEnum::getDesc, EnablementEnum::getEnum, EnablementEnum::getEnum);
        roundTrip(GenderEnum.values(), GenderEnum::getCode, GenderEnum::getDesc, GenderEnum::getEnum, GenderEnum::getEnum);
        roundTrip(MonthEnum.values(), MonthEnum::getCode, MonthEnum::getDesc, MonthEnum::getEnum, MonthEnum::getEnum);
        roundTrip(ServiceEnum.values(), ServiceEnum::getCode, ServiceEnum::getDesc, ServiceEnum::getEnum, ServiceEnum::getEnum);
        roundTrip(UserEnum.values(), UserEnum::getCode, UserEnum::getDesc, UserEnum::getEnum, UserEnum::getEnum);
        // UserEnum.DISABLE is described as "冻结", so "禁用" does not find it.
        assertSame(UserEnum.DISABLE, UserEnum.getEnum("冻结"));
        assertThrows(EnumException.class, () -> UserEnum.getEnum("禁用"));
    }

    @Test
    void deviceIsFoundByItsCaseSensitiveCode() {
        // DeviceEnum.WEB has the code "PC", so it is found by "PC" and not by its constant name.
        assertSame(DeviceEnum.WEB, DeviceEnum.getEnum("PC"));
        assertSame(DeviceEnum.APP, DeviceEnum.getEnum("APP"));
        assertThrows(EnumException.class, () -> DeviceEnum.getEnum("WEB"));
        // Matching is case sensitive, so "app" fails. The thrown exception carries
        // ServiceEnum.FAIL's code and a fixed message.
        EnumException e = assertThrows(EnumException.class, () -> DeviceEnum.getEnum("app"));
        assertEquals(ServiceEnum.FAIL.getCode(), e.getCode());
        assertEquals("未知枚举类型", e.getMessage());
    }
}
