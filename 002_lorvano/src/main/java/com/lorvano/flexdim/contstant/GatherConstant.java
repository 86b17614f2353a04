/*
 * Shared names for the gather code: the request key derived from the Gather class, the handler
 * method names looked up by reflection, the strings total, data, size and head, and a scale of 10.
 */
package com.lorvano.flexdim.contstant;

import com.lorvano.flexdim.domain.Gather;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class GatherConstant {

    /**
     * 参数名称
     */
    public static final String GATHER_NAME = Gather.class.getSimpleName().toLowerCase(Locale.ROOT);

    /**
     * 自由聚合处理器方法名称
     */
    public static final String GATHER_DATA_METHOD_NAME = "gatherData";

    /**
     * Unlike gatherData, which the advice invokes, this and fieldProcessing are further handler
     * method names.
     */
    public static final String PROCESS_GATHER_METHOD_NAME = "gatherProcessing";

    public static final String PROCESS_FIELD_METHOD_NAME = "fieldProcessing";

    /**
     * Built with Arrays.asList, so the list is fixed-size and add or remove throws
     * UnsupportedOperationException.
     */
    public static final List<String> GATHER_PROCESS_METHODS = Arrays.asList(
            PROCESS_FIELD_METHOD_NAME,
            PROCESS_GATHER_METHOD_NAME);

    public static final String TOTAL = "total";

    public static final String DATA = "data";

    public static final String SIZE = "size";

    public static final String HEAD = "head";

    public static final int SCALE = 10;

}
