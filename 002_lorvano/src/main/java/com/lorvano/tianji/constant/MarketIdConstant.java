/*
 * Maps each provincial power trading center code to its display name. The 29 code constants are
 * plain strings. getAllCenters puts each one into a fresh insertion-ordered map and returns that
 * map read-only. The same codes appear as the market IDs of PowerTradeCenter, so a code taken from
 * that enum can be looked up here to get its name.
 */
package com.lorvano.tianji.constant;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 29个电力市场中心常量
 * <p>
 * 包含所有省级电力市场中心的编号和名称映射关系
 * </p>
 */
public class MarketIdConstant {

    /**
     * The constructor is private, and the throw also rejects instances built through reflection.
     */
    private MarketIdConstant() {
        throw new UnsupportedOperationException("工具类不允许实例化");
    }

    /**
     * 山西电力
     */
    public static final String PHBSX = "PHBSX";
    /** 冀北 */
    public static final String PHBJB = "PHBJB";
    /** 青海 */
    public static final String PXBQH = "PXBQH";
    /** 新疆 */
    public static final String PXBXJ = "PXBXJ";
    /** 河南 */
    public static final String PHZHE = "PHZHE";
    /** 江西 */
    public static final String PHZJX = "PHZJX";
    /** 吉林 */
    public static final String PDBJL = "PDBJL";
    /** 安徽 */
    public static final String PHDAH = "PHDAH";
    /** 蒙西 */
    public static final String PXBMX = "PXBMX";
    /** 宁夏 */
    public static final String PXBNX = "PXBNX";
    /** 昆明局 */
    public static final String KMPEX = "KMPEX";
    /** 辽宁 */
    public static final String PDBLN = "PDBLN";
    /** 陕西 */
    public static final String PXBSX = "PXBSX";
    /** 浙江 */
    public static final String PHDZJ = "PHDZJ";
    /** 福建 */
    public static final String PHDFJ = "PHDFJ";
    /** 上海 */
    public static final String PHDSH = "PHDSH";
    /** 江苏 */
    public static final String PHDJS = "PHDJS";
    /** 甘肃 */
    public static final String PXBGS = "PXBGS";
    /** 湖北 */
    public static final String PHZHB = "PHZHB";
    /** 山东 */
    public static final String PHBSD = "PHBSD";
    /** 黑龙江 */
    public static final String PDBLJ = "PDBLJ";
    /** 贵州 */
    public static final String GZCSG = "GZCSG";
    /** 四川 */
    public static final String PXNSC = "PXNSC";
    /** 湖南 */
    public static final String PHZHN = "PHZHN";
    /** 河北 */
    public static final String PHBHB = "PHBHB";
    /** 广东 */
    public static final String GDCSG = "GDCSG";
    /** 天津 */
    public static final String PHBTJ = "PHBTJ";
    /** 蒙东 */
    public static final String PDBMD = "PDBMD";
    /** 广西 */
    public static final String GXCSG = "GXCSG";

    /** 获取所有中心 key->名称 映射 */
    public static Map<String, String> getAllCenters() {
        // A new LinkedHashMap is built on every call, so iteration follows the put order below,
        // from PHBSX to GXCSG. Callers doing repeated lookups can keep the returned map instead of
        // rebuilding it.
        Map<String, String> map = new LinkedHashMap<>();
        // All 29 keys are distinct strings, so no put overwrites another and the map ends with 29
        // entries.
        map.put(PHBSX, "山西电力交易中心");
        map.put(PHBJB, "冀北电力交易中心");
        map.put(PXBQH, "青海电力交易中心");
        map.put(PXBXJ, "新疆电力交易中心");
        map.put(PHZHE, "河南电力交易中心");
        map.put(PHZJX, "江西电力交易中心");
        map.put(PDBJL, "吉林电力交易中心");
        map.put(PHDAH, "安徽电力交易中心");
        map.put(PXBMX, "蒙西电力交易中心");
        map.put(PXBNX, "宁夏电力交易中心");
        map.put(KMPEX, "昆明电力交易中心");
        map.put(PDBLN, "辽宁电力交易中心");
        map.put(PXBSX, "陕西电力交易中心");
        map.put(PHDZJ, "浙江电力交易中心");
        map.put(PHDFJ, "福建电力交易中心");
        map.put(PHDSH, "上海电力交易中心");
        map.put(PHDJS, "江苏电力交易中心");
        map.put(PXBGS, "甘肃电力交易中心");
        map.put(PHZHB, "湖北电力交易中心");
        map.put(PHBSD, "山东电力交易中心");
        map.put(PDBLJ, "黑龙江电力交易中心");
        map.put(GZCSG, "贵州电力交易中心");
        map.put(PXNSC, "四川电力交易中心");
        map.put(PHZHN, "湖南电力交易中心");
        map.put(PHBHB, "河北电力交易中心");
        map.put(GDCSG, "广东电力交易中心");
        map.put(PHBTJ, "天津电力交易中心");
        map.put(PDBMD, "蒙东电力交易中心");
        map.put(GXCSG, "广西电力交易中心");
        // The wrapper makes put, remove and clear throw UnsupportedOperationException. Keys match
        // exactly, so get returns null for any code not listed above, including one in different
        // letter case.
        return Collections.unmodifiableMap(map);
    }

}
