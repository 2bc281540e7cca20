package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A custom XML element around block content (w:customXml): its namespace uri, element name,
 * properties and content in document order.
 */
public class BlockContainer extends ChartElement3 {
	private final List<ChartElement3> children = new ArrayList<ChartElement3>();
	public String uri;
	public String element;
	public CustomXmlProps properties;

	public void setProperties(CustomXmlProps properties) {
		this.properties = properties;
	}

	@Override
	public void addChild(ChartElement3 child) {
		children.add(child);
	}

	public Iterator<ChartElement3> children() {
		return children.iterator();
	}
}
