/*
 * Test entity with a name and ninety-six point values, dataOne to dataNinetySix, and no accessors
 * or constructors of its own. ForecastDataUtilTest sets and reads its fields by reflection.
 */
package com.lorvano.tianji;

import java.math.BigDecimal;

/**
 * 测试用预测实体：96 个点的字段 dataOne ~ dataNinetySix
 */
public class ForecastRecord {

    /**
     * Only non-numeric field; the reflective fill picks fields by type, so it gets no number and
     * has no entry in the expected map.
     */
    private String name;

    /**
     * Declaration order and names agree, the k-th field being named for k. The test's
     * position-based fill therefore matches key k whether the util reads fields by order or by
     * name.
     */
    private BigDecimal
            dataOne, dataTwo, dataThree, dataFour, dataFive, dataSix, dataSeven, dataEight, dataNine,
            dataTen, dataEleven, dataTwelve, dataThirteen, dataFourteen, dataFifteen, dataSixteen,
            dataSeventeen, dataEighteen, dataNineteen, dataTwenty, dataTwentyOne, dataTwentyTwo,
            dataTwentyThree, dataTwentyFour, dataTwentyFive, dataTwentySix, dataTwentySeven, dataTwentyEight,
            dataTwentyNine, dataThirty, dataThirtyOne, dataThirtyTwo, dataThirtyThree, dataThirtyFour,
            dataThirtyFive, dataThirtySix, dataThirtySeven, dataThirtyEight, dataThirtyNine, dataForty,
            dataFortyOne, dataFortyTwo, dataFortyThree, dataFortyFour, dataFortyFive, dataFortySix,
            dataFortySeven, dataFortyEight, dataFortyNine, dataFifty, dataFiftyOne, dataFiftyTwo,
            dataFiftyThree, dataFiftyFour, dataFiftyFive, dataFiftySix, dataFiftySeven, dataFiftyEight,
            dataFiftyNine, dataSixty, dataSixtyOne, dataSixtyTwo, dataSixtyThree, dataSixtyFour,
            dataSixtyFive, dataSixtySix, dataSixtySeven, dataSixtyEight, dataSixtyNine, dataSeventy,
            dataSeventyOne, dataSeventyTwo, dataSeventyThree, dataSeventyFour, dataSeventyFive,
            dataSeventySix, dataSeventySeven, dataSeventyEight, dataSeventyNine, dataEighty, dataEightyOne,
            dataEightyTwo, dataEightyThree, dataEightyFour, dataEightyFive, dataEightySix, dataEightySeven,
            dataEightyEight, dataEightyNine, dataNinety, dataNinetyOne, dataNinetyTwo, dataNinetyThree,
            dataNinetyFour, dataNinetyFive, dataNinetySix;
}
