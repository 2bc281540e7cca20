package com.lanrobex.chart;

/**
 * A DrawingML no-fill (a:noFill): it has no content.
 */
public class Bullet extends ChartElement3 {
}
