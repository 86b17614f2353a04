/*
 * Tests the chained ListUtil wrapper. of and add drop null elements, while addAllObject keeps
 * them. filter returns a new ListUtil and leaves the original alone. toList returns a separate
 * copy, whereas unmodifiableList is a read-only live view.
 */
package com.lorvano.core;

import com.lorvano.core.util.ListUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ListUtilTest {

    @Test
    void skipsNullsAndChains() {
        // of and add both skip nulls, leaving [a, b, c].
        ListUtil<String> list = ListUtil.of("a", null, "b").add(null).add("c");
        assertEquals(Arrays.asList("a", "b", "c"), list.toList());
        assertTrue(ListUtil.of((String) null).isEmpty());
        // addAllObject keeps nulls found inside the collection, and ignores a null collection.
        list.addAllObject(Arrays.asList("d", null)).addAllObject(null);
        assertEquals(Arrays.asList("a", "b", "c", "d", null), list.toList());

        // filter builds a new ListUtil; the original still has 5 elements.
        ListUtil<String> filtered = list.filter(s -> s != null && s.compareTo("b") > 0);
        assertEquals(Arrays.asList("c", "d"), filtered.toList());
        assertEquals(5, list.size());

        List<String> seen = new ArrayList<>();
        // forEach returns the same ListUtil, so calls can be chained.
        assertEquals(filtered, filtered.forEach(seen::add));
        assertEquals(Arrays.asList("c", "d"), seen);

        // Changing the copy from toList does not affect filtered. The view, by contrast, shows the
        // later "e" and rejects writes.
        List<String> copy = filtered.toList();
        copy.add("z");
        List<String> view = filtered.unmodifiableList();
        filtered.add("e");
        assertEquals(Arrays.asList("c", "d", "e"), view);
        assertEquals(Arrays.asList("c", "d", "e"), filtered.toList());
        assertThrows(UnsupportedOperationException.class, () -> view.add("x"));
    }
}
