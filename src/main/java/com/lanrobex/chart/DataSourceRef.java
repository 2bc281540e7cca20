/*
 * Holds a text attribute plus child elements kept in arrival order, exposing the latest
 * ChartFormula child through formula.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class DataSourceRef extends ChartElement3 {

    // Inner elements
    public ChartFormula formula;

    // Attributes
    public String text;

    @Nonnull
    private List<ChartElement3> children = new LinkedList<>();

    /**
     * Only ChartFormula sets a field; text is left for callers to assign.
     */
    public final void addChild(ChartElement3 child) {
        children.add(child);
        if (ChartFormula.class.isInstance(child)) {
            formula = (ChartFormula) child;
        }
    }

}
