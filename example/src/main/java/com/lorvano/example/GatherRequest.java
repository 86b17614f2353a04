/*
 * Request body pairing the aggregation settings with the rows to aggregate.
 */
package com.lorvano.example;

import com.lorvano.flexdim.domain.Gather;

import java.util.List;

import lombok.Data;

@Data
public class GatherRequest {

    private Gather gather;

    private List<GatherRow> rows;
}
