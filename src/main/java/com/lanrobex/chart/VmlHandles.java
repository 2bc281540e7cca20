package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A VML shape's v:handles: the attributes (position, xrange, yrange, polar, radiusrange...) of
 * each of its v:h children, in order, by qualified name.
 */
public class VmlHandles extends VmlElement {
	public final List<Map<String, String>> handles = new ArrayList<Map<String, String>>();
}
