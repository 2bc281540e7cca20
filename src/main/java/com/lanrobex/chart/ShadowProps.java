package com.lanrobex.chart;

/**
 * The shadow of a style.
 */
public class ShadowProps extends ChartElement3 {
}
