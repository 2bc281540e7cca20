/*
 * Reads the val attribute of a spcPct element into a SpacingPercent and hands the object to the
 * listener in finish, so it is delivered at the end tag and not at the start tag.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class SpacingPercentParser extends ChartLeafElement {

	public interface SpacingPercentListener {
		void accept(SpacingPercent percent);
	}

	private SpacingPercentListener listener;
	private SpacingPercent spacingPercent;

	public SpacingPercentParser(SpacingPercentListener listener, String name) {
		super(-1000, name);
		this.listener = listener;
		this.spacingPercent = new SpacingPercent();
		spacingPercent.setName(name);
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		this.listener.accept(this.spacingPercent);
	}

	@Override
	public final void startElement(String tagName, Attributes attributes,
			ParseContext context) throws ParseException2 {
		super.startElement(tagName, attributes, context);
		String val = attributes.getValue("val");
		if (val != null) {
			// Kept as unparsed text, so no number check happens here. A missing val leaves value
			// unset, and the object is still delivered in finish.
			spacingPercent.value = (val);
		}
	}

}
