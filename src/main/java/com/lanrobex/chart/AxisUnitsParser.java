/*
 * Collects the custUnit, builtInUnit and dispUnitsLbl children of one element into a Trendline2.
 * startChild sends them to DoubleValParser, StringValueElement and DispUnitsParser respectively,
 * and each child's result comes back through one of the three callbacks and is added to trendline.
 * finish then passes trendline to the listener.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AxisUnitsParser extends ChartElement implements 
		StringValueElement.StringValueListener,
		DispUnitsParser.DispUnitsListener,
		DoubleValParser.DoubleValListener {

	public static interface AxisUnitsListener {
		public void accept(Trendline2 trendline);
	};

	public Trendline2 trendline;

	protected AxisUnitsListener listener;
	
	public AxisUnitsParser(AxisUnitsListener listener, String prefix) {
		super(-1003, prefix);
		if (listener != null)
			this.listener = listener;
		
		trendline = new Trendline2();
		trendline.setName(prefix);
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		if (listener != null)
			this.listener.accept(trendline);
	}

	@Override
	public final void startElement(String uri, Attributes attrs,
			ParseContext context) throws ParseException2 {
		// No attributes are read here; the model is filled only by the child callbacks.
		super.startElement(uri, attrs, context);
	}

	@Override
	public final void startChild(ParseContext context, String name,
			Attributes attrs) throws SAXException {
		String localName = localName(name, context.getNamespace(-1003));

		if (localName.compareTo("custUnit") == 0) {
			// The custUnit value arrives in accept(DoubleValue4) as a DoubleValue4 named
			// "custUnit" holding Double.parseDouble of its val, so "1000" becomes 1000.0.
			startChild(new DoubleValParser(this,
				localName), context, name, attrs);
		} else if (localName.compareTo("builtInUnit") == 0) {
			startChild(new StringValueElement(
					this, localName), context, name, attrs);
		} else if (localName.compareTo("dispUnitsLbl") == 0) {
			startChild(new DispUnitsParser(this,
				localName), context, name, attrs);
		} else {
			context.skipElement();
		}
	}

	@Override
	public final void accept(TrendlineLabel child) {
		this.trendline.addChild(child);
	}

	@Override
	public final void onModelReady(BuiltInUnitValue child) {
		this.trendline.addChild(child);
	}

	@Override
	public final void accept(DoubleValue4 child) {
		this.trendline.addChild(child);
	}

}
