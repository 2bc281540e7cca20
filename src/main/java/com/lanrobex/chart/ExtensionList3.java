/*
 * Keeps CT_Extension entries in a public list that starts empty and that any caller may change
 * directly, beside a private child list.
 */
package com.lanrobex.chart;

import com.lanrobex.office.opc.dml.chart.CT_Extension;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ExtensionList3 extends ChartElement3 {

    public List<CT_Extension> extensions = new ArrayList<>();

    @Nonnull
    private List<ChartElement3> children = new LinkedList<>();
}
