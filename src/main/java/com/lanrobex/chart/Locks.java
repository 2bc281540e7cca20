package com.lanrobex.chart;

/**
 * The path shade (path) of a gradient fill.
 */
public class Locks extends ChartElement3 {
}
