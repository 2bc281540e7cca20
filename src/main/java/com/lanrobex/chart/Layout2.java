/*
 * Holds an optional manual layout and an optional extension list, both set through addChild.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class Layout2 extends ChartElement3 {

    public ManualLayout3 manualLayout;

    public ExtensionList3 extensions;

    /**
     * Each child is appended to children. A ManualLayout3 or an ExtensionList3 then replaces the
     * matching field, and any other class is only listed.
     */
    public final void addChild(ChartElement3 child)
    {
        this.children.add(child);
        if (ManualLayout3.class.isInstance(child)) {
            this.manualLayout = (ManualLayout3) child;
        } else if (ExtensionList3.class.isInstance(child)) {
            this.extensions = (ExtensionList3) child;
        }
    }

    @Nonnull
    private List<ChartElement3> children = new LinkedList<>();
}
