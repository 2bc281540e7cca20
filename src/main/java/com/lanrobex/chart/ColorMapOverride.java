package com.lanrobex.chart;

/**
 * The colour a style reference (a:fillRef, a:lnRef) puts in place of the placeholder colour
 * (phClr) of the theme style it names.
 */
public final class ColorMapOverride {
	public final Color3 color;

	public ColorMapOverride(Color3 color) {
		this.color = color;
	}
}
