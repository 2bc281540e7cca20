/*
 * Builds a TrendlineLabel from one element's children. layout goes to LayoutElement2, tx to
 * TitleTextElement, and spPr and txPr to the shape and text property parsers, and every result is
 * added to trendlineLabel through the matching callback. finish then hands trendlineLabel to the
 * listener, which for an AxisUnitsParser parent adds it to that parser's Trendline2.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class DispUnitsParser extends ChartElement implements
		LayoutElement2.LayoutListener,
		TitleTextElement.Listener,
		ShapePropertiesElement.ShapePropertiesListener,
		TextPropertiesElement.TextPropertiesListener {

	public static interface DispUnitsListener {
		public void accept(TrendlineLabel dispUnitsLbl);
	};

	public TrendlineLabel trendlineLabel;

	protected DispUnitsListener listener;
	
	public DispUnitsParser(DispUnitsListener listener, String prefix) {
		super(-1003, prefix);
		// With a null listener the label is still assembled, but finish has no one to give it to.
		if (listener != null)
			this.listener = listener;
		
		trendlineLabel = new TrendlineLabel();
		trendlineLabel.setName(prefix);
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		if (listener != null)
			this.listener.accept(trendlineLabel);
	}

	@Override
	public final void startElement(String uri, Attributes attrs,
			ParseContext context) throws ParseException2 {
		super.startElement(uri, attrs, context);
	}

	@Override
	public final void startChild(ParseContext context, String name,
			Attributes attrs) throws SAXException {
		String localName = localName(name, context.getNamespace(-1003));

		// Matching is by exact local name: layout and tx are tried first, then spPr and txPr, and
		// any other child is skipped without producing anything.
		if (localName.compareTo("layout") == 0) {
			startChild(new LayoutElement2(this,
				localName), context, name, attrs);
		} else if (localName.compareTo("tx") == 0) {
			startChild(new TitleTextElement(this,
				localName), context, name, attrs);
		} else {
			localName = localName(name, context.getNamespace(-1003));
			if (localName.compareTo("spPr") == 0) {
				startChild(new ShapePropertiesElement(this, localName), context, name, attrs);
			} else if (localName.compareTo("txPr") == 0) {
				startChild(new TextPropertiesElement(this, localName), context, name, attrs);
			} else {
				context.skipElement();
			}
		}
	}

	/**
	 * These four callbacks handle different child result types in the same way, each forwarding
	 * its argument unchanged to trendlineLabel.addChild.
	 */
	@Override
	public final void accept(TextBody textBody) {
		this.trendlineLabel.addChild(textBody);
	}

	@Override
	public final void accept(Layout2 layout) {
		this.trendlineLabel.addChild(layout);
	}

	@Override
	public final void accept(AxisDisplayUnits displayUnits) {
		this.trendlineLabel.addChild(displayUnits);
	}

	@Override
	public final void addChild(ChartLayout layout) {
		this.trendlineLabel.addChild(layout);
	}

}
