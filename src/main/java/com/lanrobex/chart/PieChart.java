/*
 * Parses a pie chart element into a PlotArea, including the ofPieType variant setting. Each
 * recognised child name maps to its own handler. Those handlers call back one of the accept or
 * onModelReady methods, and every one of those appends the reported value to the plot area. The
 * plot area therefore lists its children in the order their elements close. finish passes it to
 * the listener given at construction once the whole element is read.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PieChart extends ChartElement implements BooleanValueElement.BooleanValueListener, ShapeHandler.ShapeListener, SecondPiePtHandler.SecondPiePtListener, DataLabelsHandler.DataLabelsListener, DoubleValParser.DoubleValListener, StringValParser.StringValListener, OfPieType.Listener, PieSeriesElement.Callback, StringValueElement2.Callback, StringAttributeElement.Callback {
	
	public interface Listener {
		void accept(PlotArea data);
	}
	
	public PlotArea data;
	protected Listener listener;
	
	public PieChart(Listener listener, String name) {
		super(-1003, name);
		if (listener != null) {
			this.listener = listener;
		}
		this.data = new PlotArea();
		data.setName(name);
	}
	/**
	 * super.finish runs before the listener sees the plot area. With no listener, the result is
	 * reachable only through the public data field.
	 */
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		if (null != listener) {
			listener.accept(data);
		}
	}
	
	public final void startElement(String uri, Attributes attrs, ParseContext context) throws ParseException2 {
		super.startElement(uri, attrs, context);
	}
	
	
	/**
	 * Dispatch is by exact, case-sensitive local name. Ten names are recognised, and any other
	 * child is skipped with its subtree.
	 */
	public final void startChild(final ParseContext context, String uri, Attributes attrs) throws SAXException {
		String node = localName(uri, context.getNamespace(-1003));
		
		if (node.compareTo("ofPieType") == 0) {
			startChild(new OfPieType(this, node), context,uri, attrs);
		} else if (node.compareTo("varyColors") == 0) {
			// varyColors uses the same BooleanValueElement handler as other boolean flags, so its
			// result arrives through onModelReady(BooleanValue).
			startChild(new BooleanValueElement(this, node), context,uri, attrs);
		} else if (node.compareTo("ser") == 0) {
			// Each ser gets its own PieSeriesElement, so several series each add a separate child.
			startChild(new PieSeriesElement(this, node), context,uri, attrs);
		} else if (node.compareTo("dLbls") == 0) {
			startChild(new DataLabelsHandler(this, node), context,uri, attrs);
		} else if (node.compareTo("gapWidth") == 0) {
			// gapWidth, splitPos and secondPieSize go through three different handler types:
			// StringValParser, DoubleValParser and StringValueElement2. Their results therefore
			// reach this class through different callbacks and model types.
			startChild(new StringValParser(this, node), context,uri, attrs);
		} else if (node.compareTo("splitType") == 0) {
			startChild(new StringAttributeElement(this, node), context,uri, attrs);
		} else if (node.compareTo("splitPos") == 0) {
			startChild(new DoubleValParser(this, node), context,uri, attrs);
		} else if (node.compareTo("custSplit") == 0) {
			startChild(new SecondPiePtHandler(this, node), context,uri, attrs);
		} else if (node.compareTo("secondPieSize") == 0) {
			startChild(new StringValueElement2(this, node), context,uri, attrs);
		} else if (node.compareTo("serLines") == 0) {
			startChild(new ShapeHandler(this, node), context,uri, attrs);
		} else {
			context.skipElement();
		}
	}
	
	public final void onModelReady(Gridlines2 data) {
		// Every callback only appends. None checks for duplicates or enforces an order among the
		// children.
		this.data.addChild(data);
	}
	
	public final void accept(ChartHoleSize data) {
		this.data.addChild(data);
	}
	
	public final void onModelReady(ValueList data) {
		this.data.addChild(data);
	}
	
	public final void accept(DoubleValue4 data) {
		this.data.addChild(data);
	}
	
	public final void accept(ChartAutoSetting data) {
		this.data.addChild(data);
	}
	
	public final void accept(SizeScale data) {
		this.data.addChild(data);
	}
	
	public final void onModelReady(DataLabelList data) {
		this.data.addChild(data);
	}
	
	public final void accept(DataPoint data) {
		this.data.addChild(data);
	}
	
	public final void onModelReady(BooleanValue data) {
		this.data.addChild(data);
	}
	
	public final void accept(PieChartKind data) {
		this.data.addChild(data);
	}
	
}
