package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * A colour given as scRGB percentages (scrgbClr): r, g and b as written.
 */
public class PathPoint extends PathQuad {
	public String r;
	public String g;
	public String b;

	@Override
	public void read(Attributes a) {
		r = a.getValue("r");
		g = a.getValue("g");
		b = a.getValue("b");
	}
}
