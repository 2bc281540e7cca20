package com.lanrobex.chart;

/**
 * The effects of a shape's properties.
 */
public class EffectProps extends ChartElement3 {
}
