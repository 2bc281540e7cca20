/*
 * Identity Scalable: both factors are 1, so model sizes pass through unscaled.
 */
package com.lanrobex.chart;

public final class UnitScalable implements Scalable {

    @Override
    public final double getScaleX() {
        return 1;
    }

    @Override
    public final double getScaleY() {
        return 1;
    }

}
