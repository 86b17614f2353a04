/*
 * Runs ReadingMapper against the test-profile database, starting each test from an empty reading
 * table. Results are read back through names(), which uses raw SQL in id order. The first test
 * chains insert, update, insert-select and deleteAll, and each step relies on the rows left by the
 * step before.
 */
package com.lorvano.example;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.ActiveProfiles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertFalse;

@SpringBootTest
@AutoConfigureMockMvc
@ActiveProfiles("test")
class MapperTest {

    @Autowired
    private ReadingMapper readingMapper;

    /**
     * Clearing first keeps the exact counts and name orders asserted below independent of other
     * tests.
     */
    @BeforeEach
    void clear() {
        readingMapper.deleteAll();
    }

    private static Reading reading(String name, String power) {
        Reading reading = new Reading();
        reading.setName(name);
        // A null power string leaves power null instead of reaching new BigDecimal(null), which
        // would throw.
        reading.setPower(power == null ? null : new BigDecimal(power));
        return reading;
    }

    private List<String> names() {
        return readingMapper.customSelect("SELECT * FROM reading ORDER BY id").stream().map(Reading::getName).collect(Collectors.toList());
    }

    @Test
    void batchInsertUpdateAndDeleteAll() {
        // Dropping nanoseconds and stepping back one second keeps this bound at or below the
        // stored updateTime, even if the column keeps only whole seconds.
        LocalDateTime before = LocalDateTime.now().withNano(0).minusSeconds(1);
        assertEquals(3, readingMapper.insertBatchSomeColumn(Arrays.asList(reading("A", "1.5"), reading("B", "2"), reading("C", null))));
        List<Reading> rows = readingMapper.selectList(null);
        assertEquals(Arrays.asList("A", "B", "C"), names());
        for (Reading row : rows) {
            assertNotNull(row.getCreateTime());
            assertFalse(row.getUpdateTime().isBefore(before));
        }

        // a leaves name null and c leaves power null. Names come back as A, B, CC, so the null
        // name in updateBatch did not overwrite A.
        Reading a = reading(null, "9");
        a.setId(rows.get(0).getId());
        Reading c = reading("CC", null);
        c.setId(rows.get(2).getId());
        readingMapper.updateBatch(Arrays.asList(a, c));
        assertEquals(Arrays.asList("A", "B", "CC"), names());
        assertEquals(0, new BigDecimal("9").compareTo(readingMapper.selectById(a.getId()).getPower()));
        assertEquals(rows.get(0).getCreateTime(), readingMapper.selectById(a.getId()).getCreateTime());

        // INSERT ... SELECT copies the 3 existing rows, so the table doubles to 6, which deleteAll
        // then reports.
        assertEquals(3, readingMapper.customInsert("INSERT INTO reading (name, power) SELECT name, power FROM reading"));
        assertEquals(Arrays.asList("A", "B", "CC", "A", "B", "CC"), names());

        assertEquals(6, readingMapper.deleteAll());
        assertEquals(0, readingMapper.selectCount(null));
    }

    @Test
    void pagesAndRefusesAFullTableUpdate() {
        readingMapper.insertBatchSomeColumn(Arrays.asList(reading("A", "1"), reading("B", "2"), reading("C", "3"), reading("D", "4"), reading("E", "5")));
        // Page 2 with size 2 over 5 rows: there are 3 pages (2, 2, 1), and page 2 holds the third
        // and fourth rows, C and D.
        Page<Reading> page = readingMapper.selectPage(new Page<>(2, 2), null);
        assertEquals(5, page.getTotal());
        assertEquals(3, page.getPages());
        assertEquals(Arrays.asList("C", "D"), page.getRecords().stream().map(Reading::getName).collect(Collectors.toList()));

        // An update with a null wrapper carries no condition and must throw; the unchanged names
        // confirm no row was altered.
        assertThrows(Exception.class, () -> readingMapper.update(reading("X", null), null));
        assertEquals(Arrays.asList("A", "B", "C", "D", "E"), names());
    }
}
