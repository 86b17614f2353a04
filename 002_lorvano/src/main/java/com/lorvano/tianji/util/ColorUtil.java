package com.lorvano.tianji.util;

import com.lorvano.core.util.collection.ListUtil;
import com.lorvano.tianji.constant.ColorConstant;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 颜色工具类：提供随机颜色生成、颜色唯一拾色等功能
 */
@SuppressWarnings("all")
public final class ColorUtil {

    /**
     * 私有构造器，防止实例化
     */
    private ColorUtil() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    /**
     * 唯一拾色
     *
     * @param count 需要的颜色数量
     *
     * @return 互不重复的随机颜色列表
     */
    public static List<String> getUniqueRandomColors(int count) {
        // The distinct values of getAllColors, in a new list on every call, so shuffling it here
        // changes no shared state.
        List<String> colors = new ArrayList<>(new LinkedHashSet<>(getAllColors()));
        // Valid counts run from 1 to the number of distinct colors, so an empty palette rejects
        // every count.
        if (count <= 0 || count > colors.size()) {
            throw new IllegalArgumentException("Count must be between 1 and " + colors.size());
        }
        Collections.shuffle(colors);
        // Copied so the result is not a view backed by the whole shuffled list.
        return new ArrayList<>(colors.subList(0, count));
    }

    /**
     * 随即拾色
     *
     * @return 随机颜色，无可用颜色时为 null
     */
    public static String getRandomColor() {
        List<String> colors = getAllColors();
        // Finding no String constants gives null, not an exception.
        if (colors.isEmpty()) return null;

        int index = (int) (Math.random() * colors.size());
        return colors.get(index);
    }

    /**
     * 全部颜色
     *
     * @return ColorConstant 中定义的全部颜色
     */
    public static List<String> getAllColors() {
        List<String> colors = new ArrayList<>();
        // 获取ColorConstant所有public字段
        Field[] fields = ColorConstant.class.getFields();
        // getFields also returns inherited public fields, in no set order, and two constants with
        // equal values are both added.
        for (Field field : fields) {
            if (isPublicStaticFinalString(field)) {
                try {
                    Object value = field.get(null);
                    if (value instanceof String) {
                        colors.add((String) value);
                    }
                } catch (IllegalAccessException e) {
                    // 记录日志而非抛出异常
                    System.err.println("无法访问字段: " + field.getName());
                }
            }
        }
        return colors;
    }

    /**
     * 判断字段是否为 public static final 的 String 常量
     *
     * @param field 字段
     *
     * @return 是否为字符串常量
     */
    private static boolean isPublicStaticFinalString(Field field) {
        return Modifier.isPublic(field.getModifiers()) &&
               Modifier.isStatic(field.getModifiers()) &&
               Modifier.isFinal(field.getModifiers()) &&
               field.getType().equals(String.class);
    }

    /**
     * 为名称列表生成唯一的颜色编码映射
     * 1.对名称列表按汉字拼音A→Z进行排序
     * 2.按标准调色盘顺序从上至下分别取10中正色赋色
     * 3.超出10个后随机拾取其他颜色
     * 4.同一名称，相同的色号
     *
     * @param names 需要分配颜色的名称列表
     *
     * @return 名称到颜色编码的映射表
     */
    public static Map<String, String> generateColorCode(List<String> names) {
        List<String> colors = ListUtil
                .of("#FF5A52", "#FFA71F", "#30D180", "#0A84FF",
                    "#64D2FF", "#FFD60A", "#5E5CE6", "#63E6E2",
                    "#BF5AF2", "#AC8E68")
                .toList();
        // Sorts the caller's list in place, so it must be mutable. The Chinese collator order
        // decides which names get the ten fixed colors.
        names.sort(Collator.getInstance(Locale.CHINA));
        Map<String, String> map = new HashMap<>();

        for (int i = 0; i < names.size(); i++) {
            String key = names.get(i);
            // Each name after the tenth gets a random pick among the ColorConstant colors not given
            // yet, which is null once none is left.
            if (i > colors.size() - 1) {
                // 超出调色盘，随机取色
                List<String> others = getAllColors();
                others.removeAll(map.values());
                String randomColorCode = others.isEmpty() ? null : others.get((int) (Math.random() * others.size()));
                map.put(key, randomColorCode);
                continue;
            }
            String colorCode = colors.get(i);
            // A repeated name keeps the color of its last position, because put overwrites.
            map.put(key, colorCode);
        }
        return map;
    }
}
