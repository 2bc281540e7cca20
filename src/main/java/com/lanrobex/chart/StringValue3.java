/*
 * Wraps one public String value, which has no initializer and so starts null, beside a private
 * child list.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class StringValue3 extends ChartElement3 {

    @Nonnull
    public String value;

    @Nonnull
    private List<ChartElement3> children = new LinkedList<>();
}
