package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * A system colour (sysClr): val is the system colour's name, lastClr the hex RGB last computed.
 */
public class PathClose extends PathQuad {
	public String lastClr;

	@Override
	public void read(Attributes a) {
		super.read(a);
		lastClr = a.getValue("lastClr");
	}
}
