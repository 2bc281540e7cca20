package com.lanrobex.chart;

/**
 * An explosion bar child of a data point or series model; the models keep the last one.
 */
public class ExplosionBar extends ChartElement3 {
}
