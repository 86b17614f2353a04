/*
 * Runs the aggregation aspect in a full Spring context through three services. ExampleService maps
 * rows to GatherRow. GatherTestService covers the calculation modes, custom columns, header
 * formats and limits. PlainGatherService's custom call fails. The result is a map holding size,
 * head and data; data nests one level per dimension with a total entry at each level. Results are
 * compared as serialised JSON, so key order and decimal scale are checked too.
 */
package com.lorvano.example;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.lorvano.flexdim.domain.Gather;
import com.lorvano.flexdim.enums.HeadType;
import com.lorvano.flexdim.enums.TimeOrderType;
import com.lorvano.flexdim.exception.GatherException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.ActiveProfiles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

@SpringBootTest
@AutoConfigureMockMvc
@ActiveProfiles("test")
class AggregationTest {

    @Autowired
    private ExampleService exampleService;

    @Autowired
    private GatherTestService gatherTestService;

    @Autowired
    private PlainGatherService plainGatherService;

    /**
     * Rows here are plain maps; the aspect converts them to its mapped type, and refuses rows it
     * cannot convert.
     */
    private static Map<String, Object> body(Gather gather, List<Map<String, Object>> rows) {
        Map<String, Object> body = new HashMap<>();
        body.put("gather", gather);
        body.put("rows", rows);
        return body;
    }

    private static Map<String, Object> modeRow(String province, String station, int value, String label) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("province", province);
        row.put("station", station);
        for (String field : Arrays.asList("sum", "avg", "max", "min")) {
            row.put(field, value);
        }
        row.put("label", label);
        row.put("expr", 1);
        return row;
    }

    /**
     * Values go to every mode column at once. The last row has a null province: it gets no group
     * of its own but still counts in the top-level total.
     */
    private static final List<Map<String, Object>> MODE_ROWS = Arrays.asList(
            modeRow("江苏", "S1", 10, "甲"), modeRow("江苏", "S1", 20, "乙"), modeRow("江苏", "S2", 30, "丙"),
            modeRow("浙江", "S3", 5, "丁"), modeRow(null, "S4", 100, "戊"));

    private static Gather gather(String... dims) {
        return new Gather(dims);
    }

    @SuppressWarnings("unchecked")
    private static String data(Object result) {
        return JSON.toJSONString(((Map<String, Object>) result).get("data"));
    }

    @Test
    void aggregatesByTwoDimsWithEveryPlainMode() {
        Map<?, ?> result = (Map<?, ?>) gatherTestService.modes(body(gather("province", "station"), MODE_ROWS));
        // size is the number of input rows, 5, including the null-province row.
        assertEquals(5, result.get("size"));
        // 江苏 sums 10+20+30=60 with average 20. S1 takes 10 and 20, sum 30, average 15, and keeps
        // the first label, 甲. The top total also counts the null-province row: 165/5=33, max 100.
        // Numbers come out at scale 2.
        assertEquals("{\"total\":[165.00,33.00,100.00,5.00,\"甲\",\"-\",\"\",5.00],"
                + "\"江苏\":{\"total\":[60.00,20.00,30.00,10.00,\"甲\",\"-\",\"\",3.00],"
                + "\"S1\":[30.00,15.00,20.00,10.00,\"甲\",\"-\",\"\",-57.50],"
                + "\"S2\":[30.00,30.00,30.00,30.00,\"丙\",\"-\",\"\",-57.50]},"
                + "\"浙江\":{\"total\":[5.00,5.00,5.00,5.00,\"丁\",\"-\",\"\",1.00],"
                + "\"S3\":[5.00,5.00,5.00,5.00,\"丁\",\"-\",\"\",-7.50]}}", data(result));
    }

    @Test
    void fieldsTotalsAndLeavesFollowTheFlags() {
        Gather byProvince = gather("province");
        // needField wraps each value as a one-entry object keyed by its column's field name. With
        // one dimension each province holds its values directly.
        byProvince.setNeedField(true);
        assertEquals("{\"total\":[{\"sum\":165.00},{\"avg\":33.00},{\"max\":100.00},{\"min\":5.00},{\"label\":\"甲\"},{\"dashed\":\"-\"},{\"blank\":\"\"},{\"expr\":5.00}],"
                        + "\"江苏\":[{\"sum\":60.00},{\"avg\":20.00},{\"max\":30.00},{\"min\":10.00},{\"label\":\"甲\"},{\"dashed\":\"-\"},{\"blank\":\"\"},{\"expr\":-117.50}],"
                        + "\"浙江\":[{\"sum\":5.00},{\"avg\":5.00},{\"max\":5.00},{\"min\":5.00},{\"label\":\"丁\"},{\"dashed\":\"-\"},{\"blank\":\"\"},{\"expr\":-7.50}]}",
                data(gatherTestService.modes(body(byProvince, MODE_ROWS))));

        Gather noTotal = gather("province", "station");
        // needTotal false drops the total entry at every level, leaving only groups and leaves.
        noTotal.setNeedTotal(false);
        assertEquals("{\"江苏\":{\"S1\":[30.00,15.00,20.00,10.00,\"甲\",\"-\",\"\",-57.50],\"S2\":[30.00,30.00,30.00,30.00,\"丙\",\"-\",\"\",-57.50]},"
                + "\"浙江\":{\"S3\":[5.00,5.00,5.00,5.00,\"丁\",\"-\",\"\",-7.50]}}", data(gatherTestService.modes(body(noTotal, MODE_ROWS))));

        Gather noLeaf = gather("province", "station");
        // needLeafNode false drops the last dimension's entries, so each province keeps only its
        // total.
        noLeaf.setNeedLeafNode(false);
        assertEquals("{\"total\":[165.00,33.00,100.00,5.00,\"甲\",\"-\",\"\",5.00],"
                + "\"江苏\":{\"total\":[60.00,20.00,30.00,10.00,\"甲\",\"-\",\"\",3.00]},"
                + "\"浙江\":{\"total\":[5.00,5.00,5.00,5.00,\"丁\",\"-\",\"\",1.00]}}", data(gatherTestService.modes(body(noLeaf, MODE_ROWS))));
    }

    @Test
    void exprColumnDividesCostByEnergy() {
        GatherRequest request = new GatherRequest();
        request.setGather(gather("province", "station"));
        // Price is recomputed from summed values, not averaged: the total is 24/40=0.6000 at scale
        // 4, while the leaf prices would average 0.3. S3 has zero energy and gets 0.0000 instead
        // of a division error.
        request.setRows(Arrays.asList(row("江苏", "S1", 1, "10", "5"), row("江苏", "S2", 2, "30", "12"), row("江苏", "S3", 3, "0", "7")));
        assertEquals("{\"total\":[40.00,24.00,0.6000],\"江苏\":{\"total\":[40.00,24.00,0.6000],"
                + "\"S1\":[10.00,5.00,0.5000],\"S2\":[30.00,12.00,0.4000],\"S3\":[0.00,7.00,0.0000]}}", data(exampleService.gather(request)));
    }

    @Test
    void numericAndTextDimValuesSortTogether() {
        GatherRequest request = new GatherRequest();
        request.setGather(gather("station"));
        // Keys come out as total, 9, 10, S1: the numeric values compare as numbers, so 9 precedes
        // 10 (plain string order would put 10 first), and the text S1 follows both.
        request.setRows(Arrays.asList(row("江苏", "10", 1, "1", "1"), row("江苏", "S1", 1, "2", "2"), row("江苏", "9", 1, "3", "3")));
        assertEquals("[\"total\",\"9\",\"10\",\"S1\"]",
                JSON.toJSONString(((Map<?, ?>) ((Map<?, ?>) exampleService.gather(request)).get("data")).keySet()));
    }

    @Test
    void everyGroupKeepsItsValueWhileTasksRunConcurrently() {
        List<GatherRow> rows = new ArrayList<>();
        // 50 provinces with a distinct station per row give 50 groups of 100 leaves each; the call
        // is repeated 20 times, and no run may return a null value anywhere.
        for (int i = 0; i < 5000; i++) {
            rows.add(row("P" + i % 50, "S" + i, 1, "1", "1"));
        }
        GatherRequest request = new GatherRequest();
        request.setGather(gather("province", "station"));
        request.setRows(rows);
        for (int run = 0; run < 20; run++) {
            Object data = ((Map<?, ?>) exampleService.gather(request)).get("data");
            // WriteMapNullValue keeps null map entries in the JSON, so a lost value shows up as
            // the text null.
            assertFalse(JSON.toJSONString(data, SerializerFeature.WriteMapNullValue).contains("null"), "run " + run);
        }
    }

    /**
     * price stays null here; the aspect fills it from the expression.
     */
    private static GatherRow row(String province, String station, int timeOrder, String energy, String cost) {
        GatherRow row = new GatherRow();
        row.setProvince(province);
        row.setStation(station);
        row.setTimeOrder(timeOrder);
        row.setEnergy(new BigDecimal(energy));
        row.setCost(new BigDecimal(cost));
        return row;
    }

    @Test
    void customColumnsCallTheBeansOwnProcessing() {
        List<Map<String, Object>> rows = Arrays.asList(customRow("江苏"), customRow("江苏"), customRow("浙江"));
        assertEquals("{\"total\":[-3.00],\"江苏\":[102.00],\"浙江\":[101.00]}", data(gatherTestService.custom(body(gather("province"), rows))));
        // The same rows fail in PlainGatherService. The exception is unwrapped to its root cause,
        // which must be a GatherException whose message names gatherProcessing.
        Exception e = assertThrows(Exception.class, () -> plainGatherService.custom(body(gather("province"), rows)));
        assertInstanceOf(GatherException.class, ExceptionUtils.getRootCause(e));
        assertTrue(ExceptionUtils.getRootCause(e).getMessage().contains("gatherProcessing"));
        // With the ENTITY head type this request yields an empty head list.
        Gather entityHeads = gather("province");
        entityHeads.setHeadType(HeadType.ENTITY.getCode());
        assertEquals("[]", JSON.toJSONString(((Map<?, ?>) gatherTestService.custom(body(entityHeads, rows))).get("head")));
    }

    private static Map<String, Object> customRow(String province) {
        Map<String, Object> row = new HashMap<>();
        row.put("province", province);
        row.put("energy", 1);
        return row;
    }

    @Test
    void headersForEveryHeadType() {
        List<Map<String, Object>> rows = new ArrayList<>();
        rows.add(customRow("江苏"));
        Gather gather = gather("province");
        String[] expected = {
                "[]",
                "[\"成本-电量\",\"成本-费用\",\"电价\"]",
                "[{\"checkbox\":1,\"children\":[],\"disabled\":false,\"key\":\"energy\",\"parentKey\":\"chengben\",\"sort\":true,\"title\":\"电量\"},"
                        + "{\"checkbox\":1,\"children\":[],\"disabled\":false,\"key\":\"cost\",\"parentKey\":\"chengben\",\"sort\":true,\"title\":\"费用\"}],"
                        + "\"disabled\":false,\"key\":\"chengben\",\"title\":\"成本\"},"
                        + "{\"checkbox\":1,\"children\":[],\"disabled\":false,\"key\":\"price\",\"title\":\"电价\"}]",
                "[\"电量\",\"费用\",\"电价\"]",
                "[{\"field\":\"energy\",\"name\":\"电量\",\"order\":1,\"parentName\":\"成本\"},"
                        + "{\"field\":\"cost\",\"name\":\"费用\",\"order\":2,\"parentName\":\"成本\"},"
                        + "{\"field\":\"price\",\"name\":\"电价\",\"order\":3,\"parentName\":\"\"}]"};
        // Completes the tree header: a 成本 parent node whose children are energy and cost, then
        // price as a column of its own.
        expected[2] = "[{\"children\":" + expected[2];
        // expected is indexed by head type code, each code from 0 up to ENTITY's taking the entry
        // at the same index; adding or renumbering a type shifts this table.
        for (int type = 0; type <= HeadType.ENTITY.getCode(); type++) {
            gather.setHeadType(type);
            Map<?, ?> result = (Map<?, ?>) gatherTestService.heads(body(gather, rows));
            assertEquals(expected[type], JSON.toJSONString(result.get("head")), "headType " + type);
        }
        // DASH joins parent and column title with a dash; with needField each title is keyed by
        // its field name, as the data values are.
        gather.setHeadType(HeadType.DASH.getCode());
        gather.setNeedField(true);
        assertEquals("[{\"energy\":\"成本-电量\"},{\"cost\":\"成本-费用\"},{\"price\":\"电价\"}]",
                JSON.toJSONString(((Map<?, ?>) gatherTestService.heads(body(gather, rows))).get("head")));
    }

    @Test
    void twentyFourMergesFourPointsIntoEachHour() {
        GatherRequest request = new GatherRequest();
        request.setGather(new Gather(new String[]{"timeOrder"}, TimeOrderType.TWENTY_FOUR));
        List<GatherRow> rows = new ArrayList<>();
        for (int i = 1; i <= 96; i++) {
            rows.add(row("江苏", "S1", i, "1", String.valueOf(i)));
        }
        request.setRows(rows);
        Map<?, ?> result = (Map<?, ?>) exampleService.gather(request);
        // size still counts the 96 input points, while data holds the total plus 24 hours, 25
        // entries.
        assertEquals(96, result.get("size"));
        Map<?, ?> data = (Map<?, ?>) result.get("data");
        assertEquals(25, data.size());
        // Energy sums to 96 and cost to 1+…+96=4656, so the price is 4656/96=48.5. Hour 1 merges
        // costs 1 to 4 into 10, 10/4=2.5; hour 24 merges 93 to 96 into 378, 378/4=94.5.
        assertEquals("[96.00,4656.00,48.5000]", JSON.toJSONString(data.get("total")));
        assertEquals("[4.00,10.00,2.5000]", JSON.toJSONString(data.get("1")));
        assertEquals("[4.00,378.00,94.5000]", JSON.toJSONString(data.get("24")));

        // 95 points cannot all be merged four to an hour, and the aspect refuses them with a
        // GatherException as the root cause.
        request.setRows(rows.subList(0, 95));
        Exception e = assertThrows(Exception.class, () -> exampleService.gather(request));
        assertInstanceOf(GatherException.class, ExceptionUtils.getRootCause(e));
    }

    @Test
    void theAspectRefusesWhatItCannotAggregate() {
        // A method with no argument, a request without gather, a method with no mapping type, too
        // many rows and rows that are not a list each fail with their own GatherException message.
        assertEquals("缺少自由聚合参数", assertThrows(GatherException.class, () -> gatherTestService.noArgument()).getMessage());
        Map<String, Object> noGather = new HashMap<>();
        noGather.put("rows", MODE_ROWS);
        assertEquals("缺少自由聚合参数：gather", assertThrows(GatherException.class, () -> gatherTestService.modes(noGather)).getMessage());
        assertEquals("没有指定自由聚合的实体映射类型",
                assertThrows(GatherException.class, () -> gatherTestService.unmapped(body(gather("province"), MODE_ROWS))).getMessage());
        assertEquals("自由聚合数据条数超过最大限制2条",
                assertThrows(GatherException.class, () -> gatherTestService.limited(body(gather("province"), MODE_ROWS))).getMessage());
        // limited accepts at most two rows: five fail with a message stating the limit, and the
        // first two pass with size 2.
        assertEquals(2, ((Map<?, ?>) gatherTestService.limited(body(gather("province"), MODE_ROWS.subList(0, 2)))).get("size"));
        Map<String, Object> notList = body(gather("province"), null);
        notList.put("rows", "text");
        assertEquals("自由聚合数据类型转换失败", assertThrows(GatherException.class, () -> gatherTestService.modes(notList)).getMessage());
        // Null or empty rows are not an error: the aspect returns an empty map, without data, head
        // or size.
        assertEquals(new HashMap<>(), gatherTestService.modes(body(gather("province"), null)));
        assertEquals(new HashMap<>(), gatherTestService.modes(body(gather("province"), new ArrayList<>())));
    }
}
