package com.lanrobex.chart;

/**
 * An axis's scaling (c:scaling) by int key, as ChartConverter fills it: 3301 log base, 3302
 * orientation (a ChartStyles.ScaleMode), 3303 maximum, 3304 minimum.
 */
public class ScalingProperties extends LinkTarget {
}
