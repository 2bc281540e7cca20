/*
 * Copies the pos and algn attributes of a tab element onto a Tab2 and hands it to the listener in
 * finish, at the end tag.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class TabStopParser extends ChartLeafElement {

	public interface TabStopListener {
		void accept(Tab2 tabStop);
	}

	private TabStopListener listener;
	private Tab2 tabStop;

	public TabStopParser(TabStopListener listener, String name) {
		super(-1000, name);
		this.listener = listener;
		this.tabStop = new Tab2();
		tabStop.setName(name);
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		listener.accept(tabStop);
	}

	@Override
	public final void startElement(String tagName, Attributes attributes,
			ParseContext context) throws ParseException2 {
		super.startElement(tagName, attributes, context);
		String pos = attributes.getValue("pos");
		if (pos != null) {
			// pos is kept as text, so a non-numeric position is not rejected here. A missing
			// attribute leaves its field unset.
			tabStop.position = (pos);
		}
		String algn = attributes.getValue("algn");
		if (algn != null) {
			tabStop.alignment = (algn);
		}
	}

}
