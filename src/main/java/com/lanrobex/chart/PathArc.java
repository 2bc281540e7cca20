package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * A colour given as hue, saturation and luminance (hslClr), each as written: hue in 60000ths of a
 * degree, sat and lum as percentages.
 */
public class PathArc extends PathQuad {
	public String hue;
	public String sat;
	public String lum;

	@Override
	public void read(Attributes a) {
		hue = a.getValue("hue");
		sat = a.getValue("sat");
		lum = a.getValue("lum");
	}
}
