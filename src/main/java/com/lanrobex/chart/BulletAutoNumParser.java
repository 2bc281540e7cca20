package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * Parses a:buAutoNum into a DefaultRun named after its tag, reported at the start tag; its
 * attributes are not read.
 */
public final class BulletAutoNumParser extends ChartLeafElement {
	public interface Listener {
		void accept(DefaultRun autoNumber);
	}

	private final Listener listener;
	private final DefaultRun autoNumber;

	public BulletAutoNumParser(Listener listener, String name) {
		super(-1000, name);
		this.listener = listener;
		this.autoNumber = new DefaultRun();
		autoNumber.setName(name);
	}

	@Override
	public final void startElement(String name, Attributes attributes, ParseContext context) throws ParseException2 {
		super.startElement(name, attributes, context);
		listener.accept(autoNumber);
	}
}
