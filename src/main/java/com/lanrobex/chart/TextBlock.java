package com.lanrobex.chart;

/**
 * The paragraph formatting a page parser reads from one paragraph run (a .doc PAPX).
 */
public class TextBlock {
}
