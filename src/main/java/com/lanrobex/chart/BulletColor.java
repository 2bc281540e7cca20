package com.lanrobex.chart;

/**
 * A DrawingML element read only for its presence and name (a:camera...).
 */
public class BulletColor extends ChartElement3 {
}
