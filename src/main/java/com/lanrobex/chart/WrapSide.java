package com.lanrobex.chart;

/**
 * The sides of a floating object text flows around: both, only the left or right, or the larger.
 */
public enum WrapSide {
	Both, Left, Right, Largest
}
