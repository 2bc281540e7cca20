/*
 * Reads the val attribute of a spcPts element into a SpacingPoints as an int and hands the object
 * to the listener in finish, at the end tag.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class SpacingPointsParser extends ChartLeafElement {

	public interface SpacingPointsListener {
		void accept(SpacingPoints points);
	}

	private SpacingPointsListener listener;
	private SpacingPoints spacingPoints;

	public SpacingPointsParser(SpacingPointsListener listener, String name) {
		super(-1000, name);
		this.listener = listener;
		this.spacingPoints = new SpacingPoints();
		spacingPoints.setName(name);
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		this.listener.accept(this.spacingPoints);
	}

	@Override
	public final void startElement(String tagName, Attributes attributes,
			ParseContext context) throws ParseException2 {
		super.startElement(tagName, attributes, context);
		String val = attributes.getValue("val");
		if (val != null) {
			// For example, val="1200" stores 1200. Text such as "12pt" makes Integer.parseInt
			// throw NumberFormatException, which is unchecked, out of startElement.
			spacingPoints.value = Integer.parseInt(val);
		}
	}

}
