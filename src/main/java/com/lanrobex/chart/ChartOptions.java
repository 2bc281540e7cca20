/*
 * Holds chart-wide settings as public strings, plus three nullable Booleans seeded by parsing
 * literals through Defaults.BOOLEAN. With no addChild here, values change only by writing the
 * fields directly.
 */
package com.lanrobex.chart;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ChartOptions extends ChartElement3 {

    public String languageTag;

    public String styleId;

    public String dateBase;

    public String editLang;

    public String formatCode;

    public String pivotSource;

    @Nullable
    public Boolean autoTitleDeleted = Defaults.BOOLEAN.parse("true");

    @Nullable
    public Boolean plotVisOnly = Defaults.BOOLEAN.parse("false");

    @Nullable
    public Boolean dispBlanksAs = Defaults.BOOLEAN.parse("false");

    @Nonnull
    private List<ChartElement3> children = new LinkedList<>();
}
