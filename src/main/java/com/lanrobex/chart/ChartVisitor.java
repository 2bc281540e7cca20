/*
 * Declares two package-private abstract hooks, so only subclasses in the same package can
 * implement them.
 */
package com.lanrobex.chart;

public abstract class ChartVisitor {

    abstract void setEnabled(boolean enabled);
    
    
    abstract void reset();
}
