package com.lanrobex.chart;

/**
 * A theme colour (schemeClr): val is the scheme slot's name (accent1, tx1, phClr ...).
 */
public class PathLine extends PathQuad {
}
