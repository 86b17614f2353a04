/*
 * Holds HTML hex color codes as public String constants, grouped by intended use: table cell fill,
 * charts, text, stacked charts and extras. Each value is "#" followed by six hex digits for red,
 * green and blue, so "#FFA07A" means red 255, green 160, blue 122. No code runs beyond the
 * constructor guard, and callers read the fields directly. Several names in different groups hold
 * the same value, so a color string alone cannot tell which constant it came from.
 */
package com.lorvano.tianji.constant;

/**
 * 颜色常量 HTML 16 进制颜色代码
 */
public final class ColorConstant {

    /**
     * The constructor is private, and the throw also stops instances created through reflection.
     */
    private ColorConstant() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    /**
     * RED 适用表格
     * 表格填充适用较浅颜色用以填充表格单元格
     * 用条件格式将较深的颜色应用到表格的标题行和标题列。
     */
    public static final String RED = "#FF0000";
    /**
     * These are compile-time constants, so Java copies each value into every class that uses it;
     * changing one here only takes effect once those callers are recompiled.
     */
    public static final String LIGHTSALMON = "#FFA07A";
    public static final String INDIANRED = "#CD5C5C";
    public static final String FIREBRICK = "#B22222";

    /**
     * YELLOW 适用图表
     */
    public static final String YELLOW = "#FFFF00";
    /**
     * ORANGE and DARKORANGE differ only in green, 165 against 140, which is why DARKORANGE is the
     * deeper shade.
     */
    public static final String ORANGE = "#FFA500";
    public static final String DARKORANGE = "#FF8C00";
    public static final String OLIVE = "#808000";

    /**
     * GREEN 适用图表
     */
    public static final String GREEN = "#008000";
    /**
     * GREEN "#008000" is half-intensity green (0x80 = 128), not full "#00FF00"; the full value is
     * held by STACKED_GREEN.
     */
    public static final String LAWNGREEN = "#7CFC00";
    public static final String SPRINGGREEN = "#00FF7F";
    public static final String SEAGREEN = "#2E8B57";
    public static final String FORESTGREEN = "#228B22";
    public static final String OLIVEDRAB = "#6B8E23";

    /**
     * BLUE 适用图表
     */
    public static final String BLUE = "#0000FF";
    /**
     * ROYALBLUE holds the same code "#4169E1" as LAPIS_LAZULI in the extended group.
     */
    public static final String ROYALBLUE = "#4169E1";
    public static final String DODGERBLUE = "#1E90FF";
    public static final String DARKBLUE = "#00008B";
    public static final String SKYBLUE = "#87CEEB";
    public static final String STEELBLUE = "#4682B4";

    /**
     * PURPLE 无明显特点可适用图表
     */
    public static final String PURPLE = "#800080";
    public static final String VIOLET = "#EE82EE";
    public static final String BLUEVIOLET = "#8A2BE2";
    public static final String LAVENDER = "#9370DB";
    /**
     * INDIGO "#4B0082" works out to red 75, green 0, blue 130.
     */
    public static final String INDIGO = "#4B0082";

    /**
     * PINK 适用表格
     * 表格填充适用较浅颜色用以填充表格单元格
     * 用条件格式将较深的颜色应用到表格的标题行和标题列。
     */
    public static final String PINK = "#FFC0CB";
    /**
     * PINK has the same value as STACKED_PINK, and HOTPINK has the same value as STACKED_HOT_PINK.
     */
    public static final String DEEPPINK = "#FF1493";
    public static final String HOTPINK = "#FF69B4";
    public static final String PALEVIOLETRED = "#DB7093";

    /**
     * BROWN 无明显特点可适用图表
     */
    public static final String BROWN = "#A52A2A";
    public static final String ROSYBROWN = "#BC8F8F";
    public static final String LIGHTSLATEGRAY = "#778899";
    public static final String TAN = "#D2B48C";
    public static final String SIENNA = "#A0522D";

    /**
     * 黑灰色系 适用文本
     * 用作文本颜色，强调：无色（黑色、白色）或灰度中任何其它颜色。
     */
    public static final String BLACK = "#000000";
    /**
     * In this group a higher number is lighter: GRAY is 128 per channel, DARKGRAY 169 and SILVER
     * 192, so DARKGRAY is lighter than GRAY.
     */
    public static final String GRAY = "#808080";
    public static final String DARKGRAY = "#A9A9A9";
    public static final String SILVER = "#C0C0C0";
    public static final String WHITE = "#FFFFFF";

    // ========== 堆叠图配色 ==========

    /** 基础色系（8色） */
    public static final String STACKED_RED = "#FF0000";
    /**
     * The base stacked colors use full 0xFF channels; STACKED_RED equals RED and STACKED_YELLOW
     * equals YELLOW, so both names give the same string.
     */
    public static final String STACKED_GREEN = "#00FF00";
    public static final String STACKED_BLUE = "#0000FF";
    public static final String STACKED_YELLOW = "#FFFF00";
    /**
     * STACKED_PURPLE is "#FF00FF", full red plus full blue, while PURPLE is "#800080".
     */
    public static final String STACKED_PURPLE = "#FF00FF";
    public static final String STACKED_CYAN = "#00FFFF";
    public static final String STACKED_ORANGE = "#FFA500";
    public static final String STACKED_BROWN = "#A52A2A";

    /** 扩展色系（8色） */
    public static final String STACKED_VIOLET = "#800080";
    /**
     * The extended set mostly uses half-intensity channels of 0x80 = 128, for example STACKED_NAVY
     * is blue 128 alone; STACKED_INDIGO "#0000A0" is blue 160.
     */
    public static final String STACKED_DARK_GREEN = "#008000";
    public static final String STACKED_NAVY = "#000080";
    public static final String STACKED_MAROON = "#800000";
    public static final String STACKED_OLIVE = "#808000";
    public static final String STACKED_TEAL = "#008080";
    public static final String STACKED_INDIGO = "#0000A0";
    public static final String STACKED_PINK = "#FFC0CB";

    /** 渐变效果配色（14色） */
    public static final String STACKED_LIGHT_BLUE = "#ADD8E6";
    /**
     * Together with the 8 base and 8 extended entries, this gives 30 stacked-chart colors;
     * STACKED_LIGHT_SALMON and STACKED_LAWN_GREEN repeat LIGHTSALMON and LAWNGREEN.
     */
    public static final String STACKED_LIGHT_GREEN = "#90EE90";
    public static final String STACKED_LIGHT_PINK = "#FFB6C1";
    public static final String STACKED_GOLD = "#FFD700";
    public static final String STACKED_DARK_CYAN = "#00CED1";
    public static final String STACKED_HOT_PINK = "#FF69B4";
    public static final String STACKED_LAWN_GREEN = "#7CFC00";
    public static final String STACKED_AQUAMARINE = "#7FFFD4";
    public static final String STACKED_LIGHT_SALMON = "#FFA07A";
    public static final String STACKED_LIGHT_SEA_GREEN = "#20B2AA";
    public static final String STACKED_LIGHT_SKY_BLUE = "#87CEFA";
    public static final String STACKED_NAVAJOWHITE = "#FFDEAD";
    public static final String STACKED_PLUM = "#DDA0DD";
    public static final String STACKED_YELLOW_GREEN = "#9ACD32";

    // ========== 扩展 ==========

    /** 水绿色 */
    public static final String TURQUOISE = "#30D5C8";

    /** 水蓝色 */
    public static final String WATER_BLUE = "#AFDCEC";

    /** 青 (Cyan) */
    public static final String CYAN = "#00FFFF";

    /** 珊瑚色 (Coral) */
    public static final String CORAL = "#FF7F50";

    /** 象牙白 (Ivory) */
    public static final String IVORY = "#FFFFF0";

    /** 蜜桃色 (Peach) */
    public static final String PEACH = "#FFE5B4";

    /** 鞍棕色 (Saddle Brown) */
    public static final String SADDLE_BROWN = "#8B4513";

    /** 青金石蓝 (Lapis Lazuli) */
    public static final String LAPIS_LAZULI = "#4169E1";

    /** 青瓷色 (Celadon) 与绿色相近，但偏蓝 */
    public static final String CELADON = "#00AAAA";

    /** 天青色 (Lapis) */
    public static final String Lapis = "#7F00FF";
}
