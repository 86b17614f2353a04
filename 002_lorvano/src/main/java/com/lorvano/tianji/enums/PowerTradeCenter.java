/*
 * Lists the power trading centers used for curve drawing, each pairing a numeric province ID with
 * a market code. The province numbers match ProvinceIdConstant, for example 53 for Yunnan, and the
 * codes match MarketIdConstant. Two static lookups scan every constant in turn: by province, which
 * can return several centers, and by market code, which returns one or throws.
 */
package com.lorvano.tianji.enums;

import com.lorvano.core.exception.EnumException;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 供电局和电力交易中心参与曲线绘制
 **/
public enum PowerTradeCenter {

    /** 上海电力交易中心 */
    SHANGHAI(31, "PHDSH"),
    /** 冀北电力交易中心 */
    JIBEI(13, "PHBJB"),
    /** 吉林电力交易中心 */
    JILIN(22, "PDBJL"),
    /** 四川电力交易中心 */
    SICHUAN(51, "PXNSC"),
    /** 天津电力交易中心 */
    TIANJIN(12, "PHBTJ"),
    /** 宁夏电力交易中心 */
    NINGXIA(64, "PXBNX"),
    /** 安徽电力交易中心 */
    ANHUI(34, "PHDAH"),
    /** 山东电力交易中心 */
    SHANDONG(37, "PHBSD"),
    /** 山西电力交易中心 */
    SHANXI(14, "PHBSX"),
    /** 广东电力交易中心 */
    GUANGDONG(44, "GDCSG"),
    /** 广西电力交易中心 */
    GUANGXI(45, "GXCSG"),
    /** 新疆电力交易中心 */
    XINJIANG(65, "PXBXJ"),
    /** 昆明电力交易中心 */
    KUNMING(53, "KMPEX"),
    /** 江苏电力交易中心 */
    JIANGSU(32, "PHDJS"),
    /** 江西电力交易中心 */
    JIANGXI(36, "PHZJX"),
    /** 河北电力交易中心 */
    HEBEI(13, "PHBHB"),
    /** 河南电力交易中心 */
    HENAN(41, "PHZHE"),
    /** 浙江电力交易中心 */
    ZHEJIANG(33, "PHDZJ"),
    /** 湖北电力交易中心 */
    HUBEI(42, "PHZHB"),
    /** 湖南电力交易中心 */
    HUNAN(43, "PHZHN"),
    /** 甘肃电力交易中心 */
    GANSU(62, "PXBGS"),
    /** 福建电力交易中心 */
    FUJIAN(35, "PHDFJ"),
    /** 蒙东电力交易中心 */
    MENGDONG(15, "PDBMD"),
    /** 蒙西电力交易中心 */
    MENGXI(15, "PXBMX"),
    /** 贵州电力交易中心 */
    GUIZHOU(52, "GZCSG"),
    /** 辽宁电力交易中心 */
    LIAONING(21, "PDBLN"),
    /** 陕西电力交易中心 */
    SHAANXI(61, "PXBSX"),
    /** 青海电力交易中心 */
    QINGHAI(63, "PXBQH"),
    /** 黑龙江电力交易中心 */
    HEILONGJIANG(23, "PDBLJ");


    //===================================================================

    private final int provinceId;
    /**
     * Market codes are unique across constants, unlike provinceId, where 13 and 15 are each shared
     * by two centers.
     */
    private final String marketId;

    PowerTradeCenter(int provinceId, String marketId) {
        this.provinceId = provinceId;
        this.marketId = marketId;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public String getMarketId() {
        return marketId;
    }

    /**
     * 通过省 ID 检索关联的电力市场 (一个省下可能存在多个电力场)
     *
     * @param provinceId 省 ID
     */
    public static List<PowerTradeCenter> getByProvinceId(int provinceId) {
        // Matches come back in declaration order, so 13 gives [JIBEI, HEBEI] and 15 gives
        // [MENGDONG, MENGXI]; an ID with no center, such as 11, gives an empty list, not null.
        return Arrays.stream(PowerTradeCenter.values())
                .filter(e -> e.provinceId == provinceId).collect(Collectors.toList());
    }

    /**
     * 通过电力市场 ID 查找对象
     *
     * @param marketId 电力市场 ID
     */
    public static PowerTradeCenter getByMarketId(String marketId) {
        // Matching is exact and case-sensitive. A null or unknown code matches nothing and raises
        // EnumException instead of returning null, and because codes are unique, findAny can find
        // at most one.
        return Arrays.stream(PowerTradeCenter.values())
                .filter(e -> e.marketId.equals(marketId)).findAny().orElseThrow(() -> new EnumException("未知枚举类型"));
    }
}
