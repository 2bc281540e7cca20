package com.lanrobex.chart;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A child element of a VML shape (v:fill, v:stroke, o:lock, w10:bordertop...): its attributes as
 * written, by qualified name.
 */
public abstract class VmlElement extends ChartElement3 {
	public final Map<String, String> attributes = new LinkedHashMap<String, String>();
}
