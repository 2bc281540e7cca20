package com.lanrobex.chart;

/**
 * A DrawingML element read only for its presence and name (a:scene3d...).
 */
public class BulletFill extends ChartElement3 {
}
