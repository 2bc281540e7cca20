/*
 * Holds a formula's text plus its child elements, keeping every child in order and exposing the
 * latest ChartDataTable and ExtensionList3 through fields.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ChartFormula extends ChartElement3 {

    // Inner elements
    public String text;
    public ChartDataTable dataTable;
    public ExtensionList3 extensions;

    @Nonnull
    private List<ChartElement3> children = new LinkedList<>();

    /**
     * addChild never touches text, which callers set directly; other child types end up only in
     * children.
     */
    public final void addChild(ChartElement3 child) {
        children.add(child);
        if (ChartDataTable.class.isInstance(child)) {
            dataTable = (ChartDataTable) child;
        } else if (ExtensionList3.class.isInstance(child)) {
            extensions = (ExtensionList3) child;
        }
    }

}
