/*
 * Collects tab stops. Each tab child gets its own TabStopParser, whose Tab2 result goes to
 * addChild on a BulletSize named after this element, and other children are skipped. The
 * BulletSize reaches the listener in finish, after every tab stop has been added.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TabListParser extends ChartElement implements TabStopParser.TabStopListener {

	public interface TabListListener {
		void accept(BulletSize size);
	}

	private TabListListener listener;
	private BulletSize tabList;

	public TabListParser(TabListListener listener, String name) {
		super(-1000, name);
		this.listener = listener;
		this.tabList = new BulletSize();
		tabList.setName(name);
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		listener.accept(tabList);
	}

	@Override
	public final void startElement(String tagName, Attributes attributes,
			ParseContext context) throws ParseException2 {
		super.startElement(tagName, attributes, context);
	}

	@Override
	public final void startChild(ParseContext context, String name, Attributes attributes) throws SAXException {
		final String localName = localName(name, context);

		if ("tab".equals(localName)) {
			// A new TabStopParser is made for each tab, so every tab stop becomes its own Tab2
			// child.
			this.startChild(new TabStopParser(this, localName), context, name, attributes);
		} else {
			context.skip();
		}
	}

	@Override
	public final void accept(Tab2 tabStop) {
		// Called by TabStopParser from its finish, once that tab's attributes have been read.
		tabList.addChild(tabStop);
	}

}
