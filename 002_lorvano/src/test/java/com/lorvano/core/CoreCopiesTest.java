/*
 * Exercises the core copy kept in this module. Enum lookup by code and description is tested
 * first. Exception codes are Strings taken from BaseEnum, with "5001" as the default; messages
 * fill "{}" placeholders from arguments. DecimalUtil tolerates nulls in its typed overloads but
 * casts in its Object overloads. ListUtil drops nulls in of and add but not in addAllObject.
 */
package com.lorvano.core;

import com.lorvano.core.enmus.BaseEnum;
import com.lorvano.core.enmus.BooleEnum;
import com.lorvano.core.enmus.DeletedEnum;
import com.lorvano.core.enmus.EnablementEnum;
import com.lorvano.core.enmus.MonthEnum;
import com.lorvano.core.exception.EnumException;
import com.lorvano.core.exception.ServiceException;
import com.lorvano.core.util.collection.ListUtil;
import com.lorvano.core.util.decimal.DecimalUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

/**
 * 002_lorvano 自带的 core 副本：枚举、字符串编码的异常、DecimalUtil 与 ListUtil
 */
class CoreCopiesTest {

    @Test
    void ownEnumsAreFoundByCodeAndDesc() {
        // Each lookup returns the constant itself, both by code and by description.
        assertSame(BooleEnum.YES, BooleEnum.getEnum(1));
        assertSame(BooleEnum.NO, BooleEnum.getEnum("否"));
        assertSame(DeletedEnum.DELETED, DeletedEnum.getEnum(1));
        assertSame(DeletedEnum.NORMAL, DeletedEnum.getEnum("正常"));
        assertSame(EnablementEnum.ENABLE, EnablementEnum.getEnum("启用"));
        assertSame(EnablementEnum.DISABLE, EnablementEnum.getEnum(0));
        assertSame(MonthEnum.NOVEMBER, MonthEnum.getEnum(11));
        assertSame(MonthEnum.DECEMBER, MonthEnum.getEnum("十二月"));
        // An unknown month number throws, with the String code "5001".
        EnumException e = assertThrows(EnumException.class, () -> MonthEnum.getEnum(13));
        assertEquals("5001", e.getCode());
        // A null code throws EnumException, as do an unknown description and an unknown code.
        assertThrows(EnumException.class, () -> BooleEnum.getEnum((Integer) null));
        assertThrows(EnumException.class, () -> DeletedEnum.getEnum("删"));
        assertThrows(EnumException.class, () -> EnablementEnum.getEnum(2));
    }

    @Test
    void exceptionsUseStringCodesFromBaseEnum() {
        // The no-argument ServiceException defaults to code "5001", a String rather than an
        // Integer.
        assertEquals("5001", new ServiceException().getCode());
        assertEquals("id 7 缺失", new ServiceException("id {} 缺失", 7).getMessage());
        // Without arguments the "{}" is left in the text unchanged.
        assertEquals("id {} 缺失", new ServiceException("id {} 缺失").getMessage());
        // BaseEnum.SERVER_BUSY supplies code "5003" and its Chinese message.
        ServiceException busy = new ServiceException(BaseEnum.SERVER_BUSY);
        assertEquals("5003", busy.getCode());
        assertEquals("服务器繁忙，请稍后再试", busy.getMessage());
        // With three arguments, the first is the code; the null cause is accepted.
        assertEquals("E1", new ServiceException("E1", "m", null).getCode());
        assertEquals("5000", new EnumException(BaseEnum.ERROR).getCode());
        assertEquals("bad 3", new EnumException("bad {}", 3).getMessage());
        // These two Strings give code "X". Below, a first String containing "{}" is instead
        // formatted as the message, keeping the default "5001".
        assertEquals("X", new EnumException("X", "m").getCode());
        ServiceException named = new ServiceException("用户 {} 不存在", "li");
        assertEquals("5001", named.getCode());
        assertEquals("用户 li 不存在", named.getMessage());
        EnumException unknown = new EnumException("未知编码 {}", "A");
        assertEquals("5001", unknown.getCode());
        assertEquals("未知编码 A", unknown.getMessage());
    }

    @Test
    void decimalUtilIsNullSafe() {
        BigDecimal two = new BigDecimal("2");
        assertEquals(new BigDecimal("3"), DecimalUtil.add(BigDecimal.ONE, null, two));
        // The Object form of add skips the non-BigDecimal "x" and the null.
        assertEquals(two, DecimalUtil.add((Object) two, "x", null));
        assertEquals(new BigDecimal("-2"), DecimalUtil.subtract(null, two));
        assertEquals(BigDecimal.ZERO, DecimalUtil.multiply(two, null));
        // 2 / 3 rounded HALF_UP to two places gives 0.67, and a zero divisor gives ZERO.
        assertEquals(new BigDecimal("0.67"), DecimalUtil.divide(two, new BigDecimal("3"), 2, RoundingMode.HALF_UP));
        assertEquals(BigDecimal.ZERO, DecimalUtil.divide(two, BigDecimal.ZERO, 2, RoundingMode.HALF_UP));
        // The Object overload throws ClassCastException for a null divisor, unlike the BigDecimal
        // overload.
        assertThrows(ClassCastException.class, () -> DecimalUtil.divide((Object) two, (Object) null, 2, RoundingMode.HALF_UP));
        assertEquals(two, DecimalUtil.isNullOrDefault((BigDecimal) null, two));
        assertThrows(ClassCastException.class, () -> DecimalUtil.format((Object) 1));
        // 2.675 rounds to 2.68, following its written decimal digits.
        assertEquals(2.68, DecimalUtil.scaleDouble(2.675, 2, RoundingMode.HALF_UP));
    }

    @Test
    void listUtilSkipsNulls() {
        // The null passed to of and add is dropped, but the null inside the collection given to
        // addAllObject is kept.
        ListUtil<Integer> list = ListUtil.of(1, null, 2).add(null).addAllObject(Arrays.asList(3, null));
        assertEquals(Arrays.asList(1, 2, 3, null), list.toList());
        assertEquals(Arrays.asList(2, 3), list.filter(i -> i != null && i > 1).toList());
        StringBuilder seen = new StringBuilder();
        // forEach also visits the kept null, so appending gives "123null".
        list.forEach(seen::append);
        assertEquals("123null", seen.toString());
        // The view is live: after add(4) it has 5 elements, and writing through it throws.
        List<Integer> view = list.unmodifiableList();
        list.add(4);
        assertEquals(5, view.size());
        assertThrows(UnsupportedOperationException.class, () -> view.add(5));
    }
}
