/*
 * Checks the colour helpers against the palette. Every palette entry is an uppercase six-digit hex
 * code, and unique random picks are distinct palette members, refused for zero or for more than
 * the distinct palette size. generateColorCode sorts the caller's name list in place, then gives
 * the first ten names a fixed colour sequence and later names palette colours.
 */
package com.lorvano.tianji;

import com.lorvano.tianji.constant.ColorConstant;
import com.lorvano.tianji.util.ColorUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ColorUtilTest {

    @Test
    void palettePicks() {
        List<String> all = ColorUtil.getAllColors();
        assertTrue(all.containsAll(Arrays.asList(ColorConstant.RED, ColorConstant.FIREBRICK, ColorConstant.OLIVE)));
        assertTrue(all.stream().allMatch(c -> c.matches("#[0-9A-F]{6}")));
        List<String> picked = ColorUtil.getUniqueRandomColors(8);
        assertEquals(8, new HashSet<>(picked).size());
        assertTrue(all.containsAll(picked));
        int distinct = new HashSet<>(all).size();
        // Asking for exactly the distinct count returns the whole palette as a set, and one more
        // throws. Counting through a HashSet keeps this bound right even if the palette list held
        // a code twice.
        assertEquals(new HashSet<>(all), new HashSet<>(ColorUtil.getUniqueRandomColors(distinct)));
        assertThrows(IllegalArgumentException.class, () -> ColorUtil.getUniqueRandomColors(0));
        assertThrows(IllegalArgumentException.class, () -> ColorUtil.getUniqueRandomColors(distinct + 1));
        assertTrue(all.contains(ColorUtil.getRandomColor()));
    }

    @Test
    void namesGetTheTenFixedColoursInChineseOrderThenRandomOnes() {
        List<String> names = new ArrayList<>(Arrays.asList("张", "赵", "李", "王", "阿", "波", "陈", "邓", "鄂", "范", "高", "何"));
        // names has to be mutable: the next assertion shows generateColorCode reordered it in
        // place, 阿 first and 赵 last.
        Map<String, String> colors = ColorUtil.generateColorCode(names);
        assertEquals(Arrays.asList("阿", "波", "陈", "邓", "鄂", "范", "高", "何", "李", "王", "张", "赵"), names);
        List<String> fixed = Arrays.asList("#FF5A52", "#FFA71F", "#30D180", "#0A84FF", "#64D2FF",
                "#FFD60A", "#5E5CE6", "#63E6E2", "#BF5AF2", "#AC8E68");
        for (int i = 0; i < 10; i++) {
            assertEquals(fixed.get(i), colors.get(names.get(i)));
        }
        // 张 and 赵 sort to positions eleven and twelve, past the fixed ten, so only palette
        // membership is checked for them.
        assertTrue(ColorUtil.getAllColors().contains(colors.get("张")));
        assertTrue(ColorUtil.getAllColors().contains(colors.get("赵")));
    }
}
