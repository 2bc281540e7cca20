package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * A preset colour (prstClr): its name, and its colour transforms in document order. The other
 * colour elements' nodes extend it with their own attributes.
 */
public class PathQuad extends ChartElement3 {
	public String val;
	public final List<ChartElement3> transforms = new ArrayList<ChartElement3>();

	/**
	 * Takes the start tag's attributes: val as written; a missing val leaves it unset.
	 */
	public void read(Attributes a) {
		if (a.getValue("val") != null) {
			val = a.getValue("val");
		}
	}

	public final void addChild(ChartElement3 transform) {
		transforms.add(transform);
	}
}
