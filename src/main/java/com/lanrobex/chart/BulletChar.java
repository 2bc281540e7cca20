package com.lanrobex.chart;

/**
 * A DrawingML element read only for its presence and name (a:lightRig...).
 */
public class BulletChar extends ChartElement3 {
}
