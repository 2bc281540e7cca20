/*
 * Holds one nullable string value, initialized by parsing the literal outer through
 * Defaults.STRING, and a private child list.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class PositionType extends ChartElement3 {

    @Nullable
    public String value = Defaults.STRING.parse("outer");


    @Nonnull
    private List<ChartElement3> children = new LinkedList<>();
}
