/*
 * Holds one nullable string value, initialized by parsing the literal zero through
 * Defaults.STRING, and a private child list.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class CrossesValue extends ChartElement3 {

    @Nullable
    public String value = Defaults.STRING.parse("zero");


    @Nonnull
    private List<ChartElement3> children = new LinkedList<>();
}
