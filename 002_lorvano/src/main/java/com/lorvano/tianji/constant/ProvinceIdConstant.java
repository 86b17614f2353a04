package com.lorvano.tianji.constant;

/**
 * @description 省份 ID 常量类
 */
public final class ProvinceIdConstant {

    private ProvinceIdConstant() {
        // 防止实例化
    }

    /**
     * 0 is also the default value of an int field, so an unset province field reads as EMPTY.
     */
    public static final int EMPTY = 0;       // 空
    /**
     * The codes are not contiguous: 16–20, 24–30 and others are unused. Do not loop over numeric
     * ranges; use the constants directly.
     */
    public static final int BEIJING = 11;    // 北京
    public static final int TIANJIN = 12;    // 天津
    public static final int HEBEI = 13;      // 河北
    public static final int SHANXI = 14;     // 山西
    public static final int INNER_MONGOLIA = 15; // 内蒙古
    public static final int LIAONING = 21;   // 辽宁
    public static final int JILIN = 22;      // 吉林
    public static final int HEILONGJIANG = 23; // 黑龙江
    public static final int SHANGHAI = 31;   // 上海
    public static final int JIANGSU = 32;    // 江苏
    public static final int ZHEJIANG = 33;   // 浙江
    public static final int ANHUI = 34;      // 安徽
    public static final int FUJIAN = 35;     // 福建
    public static final int JIANGXI = 36;    // 江西
    public static final int SHANDONG = 37;   // 山东
    public static final int HENAN = 41;      // 河南
    public static final int HUBEI = 42;      // 湖北
    public static final int HUNAN = 43;      // 湖南
    public static final int GUANGDONG = 44;  // 广东
    public static final int GUANGXI = 45;    // 广西
    public static final int SICHUAN = 51;    // 四川
    public static final int GUIZHOU = 52;    // 贵州
    public static final int YUNNAN = 53;     // 云南
    /**
     * SHAANXI (61) and SHANXI (14) differ by one letter, so check which one is meant.
     */
    public static final int SHAANXI = 61;    // 陕西
    public static final int GANSU = 62;      // 甘肃
    public static final int QINGHAI = 63;    // 青海
    public static final int NINGXIA = 64;    // 宁夏
    public static final int XINJIANG = 65;   // 新疆
}
