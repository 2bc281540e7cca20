/*
 * Builds a LineChart2 model from one chart element while the document is being parsed. startChild
 * matches each child's local name against a fixed set and installs a new child handler with this
 * parser as its listener. Those handlers call back into the accept and onModelReady overloads
 * below, and each overload appends the finished child to data in the order the callbacks arrive.
 * Children with other names are skipped and leave nothing in data. When the element closes, finish
 * hands the populated data to the listener given at construction, if there is one.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AreaChartParser extends ChartElement implements
		SeriesParser.SeriesListener, BooleanValueElement.BooleanValueListener, ShapeHandler.ShapeListener,
		DataLabelsHandler.DataLabelsListener, StringValParser.StringValListener, ValParser.ValListener, AxisIdElement.Listener {
	/**
	 * Receiver of element when parsing live.
	 */
	public static interface AreaChartListener {
		void accept(LineChart2 data);
	}

	/**
	 * Stays null when the constructor receives null, which is why finish checks it before calling.
	 */
	protected AreaChartListener listener;
	public LineChart2 data;
	
	@Override
	protected void finish(ParseContext context) throws ParseException2 {
		// super.finish runs first, so the listener receives data only after the base class has
		// done its own end-of-element work.
		super.finish(context);
		if(listener!=null){
			listener.accept(data);
		}
	}

	public AreaChartParser(final AreaChartListener listener, final String name) {
		// data is created and named here, before any child is parsed, so the callbacks below have
		// a target; the same -1003 value is passed to the base class and to getNamespace in
		// startChild.
		super(-1003, name);
		if(listener!=null){
			this.listener = listener;
		}
		data=new LineChart2();
		data.setName(name);
	}

	@Override
	public void startElement(final String uri, final Attributes attributes,
			final ParseContext context) throws ParseException2 {
		super.startElement(uri, attributes, context);
	}

	@Override
	public void startChild(final ParseContext context, final String name,
			final Attributes attributes) throws SAXException {
		final String localName = localName(name,
				context.getNamespace(-1003));
		// compareTo(...) == 0 is exact, case-sensitive equality, so the branch order does not
		// matter. grouping is read by ValParser, while gapDepth is read by StringValParser.
		if (localName.compareTo("grouping") == 0) {
			startChild(new ValParser(this, localName), context, name,
					attributes);
		} else if (localName.compareTo("varyColors") == 0) {
			startChild(new BooleanValueElement(this,
					localName), context, name, attributes);
		} else if (localName.compareTo("ser") == 0) {
			startChild(new SeriesParser(this, localName), context, name,
					attributes);
		} else if (localName.compareTo("dLbls") == 0) {
			startChild(new DataLabelsHandler(this, localName), context, name,
					attributes);
		} else if (localName.compareTo("dropLines") == 0) {
			startChild(new ShapeHandler(this, localName), context, name,
					attributes);
		} else if (localName.compareTo("gapDepth") == 0) {
			startChild(new StringValParser(this, localName), context, name,
					attributes);
		} else if (localName.compareTo("axId") == 0) {
			startChild(new AxisIdElement(this, localName), context, name,
					attributes);
		}
		else{
			// Any other child, including one that differs from these names only in case, gets no
			// handler and adds nothing to data.
			context.skipElement();
		}
	}

	@Override
	public void accept(Index element) {
		data.addChild(element);
	}

	@Override
	public void accept(SizeScale element) {
		data.addChild(element);
	}

	@Override
	public void onModelReady(Gridlines2 element) {
		data.addChild(element);
	}

	@Override
	public void onModelReady(DataLabelList element) {
		data.addChild(element);
	}

	@Override
	public void accept(ChartSeries element) {
		data.addChild(element);
	}

	@Override
	public void onModelReady(BooleanValue element) {
		data.addChild(element);
	}

	@Override
	public void accept(LayoutMode element) {
		data.addChild(element);
	}

}
