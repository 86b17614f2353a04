/*
 * Holds fixed color strings as six-digit uppercase hex codes with a leading #, grouped by hue,
 * along with a separate palette meant for stacked charts and a short set of extra colors. Every
 * member is a public static final String initialised with a literal, so each one is a compile-time
 * constant that the Java compiler inlines into calling classes; after changing a value, those
 * callers must be recompiled to see it. The private constructor stops anyone from creating an
 * instance.
 */
package com.lorvano.tianji.constant;

/**
 * @Package com.lorvano.tianji.constant
 * @Description 颜色常量类
 */
public final class ColorConstants {
    /**
     * The constructor throws instead of staying empty, so even a reflective call made after
     * setAccessible fails with UnsupportedOperationException.
     */
    private ColorConstants() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    /* ------------------------------------------------- 颜色常量 ------------------------------------------------- */
    // 红色系
    public static final String RED = "#FF0000";
    public static final String LIGHTSALMON = "#FFA07A";
    public static final String INDIANRED = "#CD5C5C";
    public static final String FIREBRICK = "#B22222";

    // 黄色系
    public static final String YELLOW = "#FFFF00";
    /**
     * ORANGE holds the same string as STACKED_ORANGE, but they are separate constants, so editing
     * one leaves the other unchanged.
     */
    public static final String ORANGE = "#FFA500";
    public static final String DARKORANGE = "#FF8C00";
    public static final String OLIVE = "#808000";

    // 绿色系
    public static final String GREEN = "#008000";
    public static final String LAWNGREEN = "#7CFC00";
    public static final String SPRINGGREEN = "#00FF7F";
    public static final String SEAGREEN = "#2E8B57";
    public static final String FORESTGREEN = "#228B22";
    public static final String OLIVEDRAB = "#6B8E23";

    // 蓝色系
    public static final String BLUE = "#0000FF";
    public static final String ROYALBLUE = "#4169E1";
    public static final String DODGERBLUE = "#1E90FF";
    public static final String DARKBLUE = "#00008B";
    public static final String SKYBLUE = "#87CEEB";
    public static final String STEELBLUE = "#4682B4";

    // 紫色系
    public static final String PURPLE = "#800080";
    public static final String VIOLET = "#EE82EE";
    public static final String BLUEVIOLET = "#8A2BE2";
    public static final String LAVENDER = "#9370DB";
    public static final String INDIGO = "#4B0082";

    // 粉色系
    public static final String PINK = "#FFC0CB";
    public static final String DEEPPINK = "#FF1493";
    public static final String HOTPINK = "#FF69B4";
    public static final String PALEVIOLETRED = "#DB7093";

    // 棕色系
    public static final String BROWN = "#A52A2A";
    public static final String ROSYBROWN = "#BC8F8F";
    public static final String LIGHTSLATEGRAY = "#778899";
    public static final String TAN = "#D2B48C";
    public static final String SIENNA = "#A0522D";

    // 黑色、灰色、白色系
    public static final String BLACK = "#000000";
    public static final String GRAY = "#808080";
    public static final String DARKGRAY = "#A9A9A9";
    public static final String SILVER = "#C0C0C0";
    public static final String WHITE = "#FFFFFF";

    // 堆积图颜色系统
    // 主要使用的颜色
    public static final String STACKED_RED = "#FF0000"; // 红色
    /**
     * STACKED_GREEN is the full-intensity #00FF00, not GREEN's #008000; that darker value is
     * carried by STACKED_DARK_GREEN in the backup group.
     */
    public static final String STACKED_GREEN = "#00FF00"; // 绿色
    public static final String STACKED_BLUE = "#0000FF"; // 蓝色
    public static final String STACKED_YELLOW = "#FFFF00"; // 黄色
    /**
     * STACKED_PURPLE holds #FF00FF, while PURPLE's value #800080 appears here as STACKED_VIOLET,
     * so these stacked names do not line up with the same names in the hue groups above.
     */
    public static final String STACKED_PURPLE = "#FF00FF"; // 紫色
    public static final String STACKED_CYAN = "#00FFFF"; // 青色
    public static final String STACKED_ORANGE = "#FFA500"; // 橙色
    public static final String STACKED_BROWN = "#A52A2A"; // 棕色
    public static final String STACKED_VIOLET = "#800080"; // 紫罗兰色

    // 备用颜色
    public static final String STACKED_DARK_GREEN = "#008000"; // 深绿色
    /**
     * Most backup colors set one or two channels to 80, the half-intensity forms of the main set's
     * full channels; for example, NAVY #000080 pairs with STACKED_BLUE #0000FF. STACKED_INDIGO
     * uses A0 instead.
     */
    public static final String STACKED_NAVY = "#000080"; // 藏青色
    public static final String STACKED_MAROON = "#800000"; // 栗色
    public static final String STACKED_OLIVE = "#808000"; // 橄榄色
    public static final String STACKED_TEAL = "#008080"; // 蓝绿色
    public static final String STACKED_INDIGO = "#0000A0"; // 靛蓝色

    // 补充颜色
    public static final String STACKED_PINK = "#FFC0CB"; // 粉色（PINK）
    /**
     * The names in parentheses in the trailing comments are the CSS color keywords for the same
     * hex values.
     */
    public static final String STACKED_LIGHT_BLUE = "#ADD8E6"; // 浅蓝色（LIGHTBLUE）
    public static final String STACKED_LIGHT_GREEN = "#90EE90"; // 浅绿色（LIGHTGREEN）
    public static final String STACKED_LIGHT_PINK = "#FFB6C1"; // 浅粉色（LIGHTPINK）
    public static final String STACKED_GOLD = "#FFD700"; // 金色（GOLD）
    public static final String STACKED_DARK_CYAN = "#00CED1"; // 深青色
    public static final String STACKED_HOT_PINK = "#FF69B4"; // 热粉色（HOTPINK）
    public static final String STACKED_LAWN_GREEN = "#7CFC00"; // 草坪绿（LAWNGREEN）
    public static final String STACKED_AQUAMARINE = "#7FFFD4"; // 碧绿色（AQUAMARINE）
    public static final String STACKED_LIGHT_SALMON = "#FFA07A"; // 浅鲑鱼色（LIGHTSALMON）
    public static final String STACKED_LIGHT_SEA_GREEN = "#20B2AA"; // 浅海绿（LIGHTSEAGREEN）
    public static final String STACKED_LIGHT_SKY_BLUE = "#87CEFA"; // 浅天蓝色（LIGHTSKYBLUE）
    public static final String STACKED_NAVAJOWHITE = "#FFDEAD"; // 纳瓦霍白（NAVAJOWHITE）
    public static final String STACKED_PLUM = "#DDA0DD"; // 李子色（PLUM）
    public static final String STACKED_YELLOW_GREEN = "#9ACD32"; // 黄绿色（YELLOWGREEN）

    /* ------------------------------------------------- 简洁颜色常量 ------------------------------------------------- */
    public static final String TURQUOISE = "#30D5C8"; // 浅绿
    /**
     * Several of these plain colors repeat values defined above: LAPIS_LAZULI equals ROYALBLUE,
     * and CYAN equals STACKED_CYAN.
     */
    public static final String WATER_BLUE = "#AFDCEC"; // 浅蓝色
    public static final String CYAN = "#00FFFF"; // 青色
    public static final String CORAL = "#FF7F50"; // 橙粉
    public static final String IVORY = "#FFFFF0"; // 象牙白
    public static final String PEACH = "#FFE5B4"; // 桃色
    public static final String SADDLE_BROWN = "#8B4513"; // 马鞍棕色
    public static final String LAPIS_LAZULI = "#4169E1"; // 青金石
    public static final String CELADON = "#00AAAA"; // 青瓷
    /**
     * The field keeps the mixed-case name Lapis as written. It is a separate constant from
     * LAPIS_LAZULI and holds a different value.
     */
    public static final String Lapis = "#7F00FF"; // 紫

}
