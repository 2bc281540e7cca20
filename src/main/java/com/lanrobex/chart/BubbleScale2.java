/*
 * Holds one nullable string value, set at construction by parsing the literal 100% through
 * Defaults.STRING, plus a private child list.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class BubbleScale2 extends ChartElement3 {

    @Nullable
    public String value = Defaults.STRING.parse("100%");


    @Nonnull
    private List<ChartElement3> children = new LinkedList<>();
}
