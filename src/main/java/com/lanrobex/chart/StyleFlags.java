/*
 * Two int constants offset from Constants.BASE by zero and one.
 */
package com.lanrobex.chart;

public final class StyleFlags {

    public static final int BASE_OFFSET = Constants.BASE + 0;
    public static final int NEXT_OFFSET = Constants.BASE + 1;
}
