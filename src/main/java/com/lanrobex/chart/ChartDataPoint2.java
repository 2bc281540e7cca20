/*
 * Carries a data point's Long index and String value as public attributes that callers assign
 * after construction; the class sets neither.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ChartDataPoint2 extends ChartElement3 {

    // Attributes
    @Nonnull
    public Long    index;
    public String  value;

    @Nonnull
    private List<ChartElement3> children = new LinkedList<>();

}
