package com.lanrobex.chart;

/**
 * Metafile mapping modes, in the order of their codes 1 to 8.
 */
public enum MapMode {
	MM_TEXT, MM_LOMETRIC, MM_HIMETRIC, MM_LOENGLISH, MM_HIENGLISH, MM_TWIPS, MM_ISOTROPIC, MM_ANISOTROPIC
}
