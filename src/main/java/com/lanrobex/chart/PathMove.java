package com.lanrobex.chart;

/**
 * A colour given as hex RGB (srgbClr): val is the hex value as written.
 */
public class PathMove extends PathQuad {
}
