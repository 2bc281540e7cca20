/*
 * Holds one nullable Integer, initialized by parsing the literal 0 through Defaults.INTEGER, and a
 * private child list.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class IntegerValue extends ChartElement3 {

    @Nullable
    public Integer value = Defaults.INTEGER.parse("0");


    @Nonnull
    private List<ChartElement3> children = new LinkedList<>();
}
