/*
 * Static helpers for charset names, `Charset` lookup, string and byte conversion, and byte-array
 * encoding checks, all built on `java.nio.charset`. Blank, null or unrecognised charset names map
 * to defaults (ISO-8859-1 or UTF-8) or to null rather than throwing, and the byte helpers fall
 * back to UTF-8 when a name cannot be used. The `Charset` constants for GBK, GB2312, Big5, EUC-JP,
 * Shift_JIS, KOI8-R and Windows-1251 are looked up with `Charset.forName` when the class is
 * initialised.
 */
package com.lorvano.core.util;

import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;
import java.util.Arrays;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * 字符集工具类
 *
 */
public final class CharsetUtil {
    /**
     * ISO-8859-1
     */
    public static final String ISO_8859_1 = "ISO-8859-1";
    /**
     * US-ASCII
     */
    public static final String US_ASCII = "US-ASCII";
    /**
     * UTF-8
     */
    public static final String UTF_8 = "UTF-8";
    /**
     * UTF-16
     */
    public static final String UTF_16 = "UTF-16";
    /**
     * GBK
     */
    public static final String GBK = "GBK";
    /**
     * GB2312
     */
    public static final String GB2312 = "GB2312";
    /**
     * Big5繁体中文
     */
    public static final String BIG5 = "Big5";
    /**
     * EUC-JP日文
     */
    public static final String EUC_JP = "EUC-JP";
    /**
     * Shift_JIS日文
     */
    public static final String SHIFT_JIS = "Shift_JIS";
    /**
     * KOI8-R俄文
     */
    public static final String KOI8_R = "KOI8-R";
    /**
     * Windows-1251俄文
     */
    public static final String WINDOWS_1251 = "Windows-1251";

    /**
     * ISO_8859_1 {@link Charset}
     */
    public static final Charset ISO_8859_1_CS = StandardCharsets.ISO_8859_1;
    /**
     * US_ASCII {@link Charset}
     */
    public static final Charset US_ASCII_CS = StandardCharsets.US_ASCII;
    /**
     * UTF-8 {@link Charset}
     */
    public static final Charset UTF_8_CS = StandardCharsets.UTF_8;
    /**
     * UTF-16 {@link Charset}
     */
    public static final Charset UTF_16_CS = StandardCharsets.UTF_16;
    /**
     * GBK {@link Charset}
     */
    public static final Charset GBK_CS = Charset.forName(GBK);
    /**
     * GB2312 {@link Charset}
     */
    public static final Charset GB2312_CS = Charset.forName(GB2312);
    /**
     * Big5繁体中文 {@link Charset}
     */
    public static final Charset BIG5_CS = Charset.forName(BIG5);
    /**
     * EUC-JP日文 {@link Charset}
     */
    public static final Charset EUC_JP_CS = Charset.forName(EUC_JP);
    /**
     * Shift_JIS日文 {@link Charset}
     */
    public static final Charset SHIFT_JIS_CS = Charset.forName(SHIFT_JIS);
    /**
     * KOI8-R俄文 {@link Charset}
     */
    public static final Charset KOI8_R_CS = Charset.forName(KOI8_R);
    /**
     * Windows-1251俄文 {@link Charset}
     */
    public static final Charset WINDOWS_1251_CS = Charset.forName(WINDOWS_1251);

    public static Charset defaultCharset() {
        return Charset.defaultCharset();
    }

    /**
     * Gives the canonical name of the JVM default charset, so an alias like "utf8" comes back as
     * "UTF-8".
     */
    public static String systemCharset() {
        return Charset.defaultCharset().name();
    }

    /**
     * Re-encodes the string's characters with srcCharset and decodes those bytes as destCharset. A
     * blank source charset means ISO-8859-1 and a blank target means UTF-8. A null or empty source
     * is returned as is.
     */
    public static String convert(String source, String srcCharset, String destCharset) {
        if(StringUtils.isEmpty(source)) {
            return source;
        }

        Charset srcCs = StringUtils.isBlank(srcCharset) ? ISO_8859_1_CS : forName(srcCharset);
        Charset destCs = StringUtils.isBlank(destCharset) ? UTF_8_CS : forName(destCharset);
        // If both names resolve to the same charset, or neither name is recognised (both null),
        // the source is returned unchanged. If only one name is unknown, `requireNonNull` below
        // throws `NullPointerException`.
        if (Objects.equals(srcCs, destCs)) {
            return source;
        }
        // Example: é that was wrongly decoded from UTF-8 bytes C3 A9 as ISO-8859-1 holds two
        // characters. Re-encoding them as ISO-8859-1 gives C3 A9 again, and decoding that as UTF-8
        // gives é.
        return new String(source.getBytes(Objects.requireNonNull(srcCs)), Objects.requireNonNull(destCs));
    }

    /**
     * Returns null instead of throwing for a blank, illegal or unsupported name; callers must
     * handle null.
     */
    public static Charset forName(String charset) {
        if (StringUtils.isBlank(charset)) {
            return null;
        }
        try {
            return Charset.forName(charset);
        } catch (IllegalCharsetNameException | UnsupportedCharsetException e) {
            return null;
        }
    }

    /**
     * Decoding replaces invalid sequences with U+FFFD, which re-encodes as EF BF BD, so the round
     * trip only matches when every sequence was valid. Pure ASCII bytes also pass. Null or empty
     * input gives false.
     */
    public static boolean isUtf8(byte[] data) {
        if (data == null || data.length == 0) {
            return false;
        }

        try {
            // 尝试将字节数组转换为字符串再转回字节数组进行比较
            String str = new String(data, StandardCharsets.UTF_8);
            byte[] bytes = str.getBytes(StandardCharsets.UTF_8);
            return Arrays.equals(data, bytes);
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Same round-trip test with GBK. Pure ASCII bytes pass both this check and `isUtf8`. The
     * name-based String API can throw `UnsupportedEncodingException`, which is caught and gives
     * false.
     */
    public static boolean isGbk(byte[] data) {
        if (data == null || data.length == 0) {
            return false;
        }

        try {
            String str = new String(data, GBK);
            byte[] bytes = str.getBytes(GBK);
            return Arrays.equals(data, bytes);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A null string gives an empty array and a null charset name means UTF-8. An unknown name
     * throws inside the try and falls back to UTF-8 bytes.
     */
    public static byte[] getBytes(String str, String charsetName) {
        if (str == null) {
            return new byte[0];
        } else {
            try {
                return str.getBytes(charsetName == null ? UTF_8 : charsetName);
            } catch (Exception e) {
                return str.getBytes(UTF_8_CS);
            }
        }
    }

    /**
     * Null or empty input gives "". A null or unknown charset name decodes as UTF-8.
     */
    public static String toString(byte[] bytes, String charsetName) {
        if (bytes != null && bytes.length != 0) {
            try {
                return new String(bytes, charsetName == null ? UTF_8 : charsetName);
            } catch (Exception e) {
                return new String(bytes, UTF_8_CS);
            }
        } else {
            return "";
        }
    }

}
