package com.lanrobex.chart;

/**
 * The display units of a value axis (c:dispUnits), the number its values are shown divided by:
 * a CustomDisplayUnit or a BuiltInDisplayUnit.
 */
public abstract class Zone {
}
