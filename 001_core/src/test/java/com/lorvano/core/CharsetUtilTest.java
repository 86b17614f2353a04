/*
 * Tests CharsetUtil in three areas. The first is convert, which re-reads text that was decoded
 * with the wrong charset. The second is byte-level detection of UTF-8 and GBK. The third is how
 * getBytes and toString fall back to UTF-8 when the charset name is unknown or null.
 */
package com.lorvano.core;

import com.lorvano.core.util.CharsetUtil;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CharsetUtilTest {

    @Test
    void convertRereadsTextDecodedWithTheWrongCharset() {
        // Builds mojibake by decoding UTF-8 bytes as ISO-8859-1; convert must reverse this to
        // recover the original text.
        String garbled = new String("电力交易".getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
        assertEquals("电力交易", CharsetUtil.convert(garbled, CharsetUtil.ISO_8859_1, CharsetUtil.UTF_8));
        // A blank source name and a null target name still recover the text, so both names must
        // get defaults.
        assertEquals("电力交易", CharsetUtil.convert(garbled, " ", null));
        String gbkGarbled = new String("电力".getBytes(CharsetUtil.GBK_CS), StandardCharsets.ISO_8859_1);
        assertEquals("电力", CharsetUtil.convert(gbkGarbled, CharsetUtil.ISO_8859_1, CharsetUtil.GBK));
        assertEquals("", CharsetUtil.convert("", "x", "y"));
        // "UTF-8" and "utf8" name the same charset, so the input comes back unchanged.
        assertEquals("same", CharsetUtil.convert("same", "UTF-8", "utf8"));
        // When both names are unknown, the input is returned as is.
        assertEquals("same", CharsetUtil.convert("same", "no-such", "also-none"));
        // An unknown source paired with a known target is not guarded and ends in a
        // NullPointerException.
        assertThrows(NullPointerException.class, () -> CharsetUtil.convert("a", "no-such", "UTF-8"));
        // forName gives null for an unknown name instead of throwing.
        assertNull(CharsetUtil.forName("??"));
    }

    @Test
    void detectsUtf8AndGbk() {
        byte[] utf8 = "电力".getBytes(StandardCharsets.UTF_8);
        byte[] gbk = "电力".getBytes(CharsetUtil.GBK_CS);
        assertTrue(CharsetUtil.isUtf8(utf8));
        assertFalse(CharsetUtil.isUtf8(gbk));
        assertTrue(CharsetUtil.isGbk(gbk));
        // An empty array is not reported as UTF-8.
        assertFalse(CharsetUtil.isUtf8(new byte[0]));
        assertFalse(CharsetUtil.isGbk(null));
    }

    @Test
    void bytesAndStringsFallBackToUtf8() {
        // An unknown or null charset name falls back to UTF-8 encoding.
        assertArrayEquals("电".getBytes(StandardCharsets.UTF_8), CharsetUtil.getBytes("电", "no-such"));
        assertArrayEquals("电".getBytes(StandardCharsets.UTF_8), CharsetUtil.getBytes("电", null));
        assertArrayEquals("电".getBytes(CharsetUtil.GBK_CS), CharsetUtil.getBytes("电", "GBK"));
        // A null string becomes an empty array, and a null byte array becomes "".
        assertEquals(0, CharsetUtil.getBytes(null, "GBK").length);
        assertEquals("电", CharsetUtil.toString("电".getBytes(StandardCharsets.UTF_8), "no-such"));
        assertEquals("电", CharsetUtil.toString("电".getBytes(CharsetUtil.GBK_CS), "GBK"));
        assertEquals("", CharsetUtil.toString(null, "GBK"));
    }
}
