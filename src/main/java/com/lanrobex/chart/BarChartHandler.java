/*
 * Builds an UpDownBars model from a chart-namespace element, reading gapWidth through a
 * StringValParser and upBars/downBars through ChartShapeElement sub-handlers. The sub-handlers
 * report back through the two accept methods, which append to the model, and finish then gives the
 * model to the listener.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class BarChartHandler extends ChartElement
		implements
			StringValParser.StringValListener,
			ChartShapeElement.Listener
{
	public interface ChartListener
	{
		public void accept(UpDownBars chart);
	}

	protected ChartListener listener;

	public UpDownBars chart;

	public BarChartHandler(ChartListener listener, String name)
	{
		super(-1003, name);

		if (listener != null)
		{
			this.listener = listener;
		}

		this.chart = new UpDownBars();
		this.chart.setName(name);
	}

	@Override
	protected final void finish(ParseContext parser) throws ParseException2
	{
		super.finish(parser);

		// With no listener the model stays only in the public chart field.
		if (this.listener != null)
		{
			this.listener.accept(this.chart);
		}
	}

	@Override
	public final void startElement(
		String name,
		Attributes attrs,
		ParseContext parser)
			throws ParseException2
	{
		super.startElement(name, attrs, parser);
	}

	@Override
	public final void startChild(
		ParseContext parser,
		String uri,
		Attributes attrs) throws SAXException
	{
		// upBars and downBars both use ChartShapeElement and differ only in the name passed in.
		// Every other child is skipped.
		String name = super.localName(uri, parser.getNamespace(-1003));
		if (name.compareTo("gapWidth") == 0)
		{
			StringValParser sub = new StringValParser(this, name);
			this.startChild(sub, parser, uri, attrs);
		}
		else if (name.compareTo("upBars") == 0)
		{
			ChartShapeElement sub = new ChartShapeElement(this, name);
			this.startChild(sub, parser, uri, attrs);
		}
		else if (name.compareTo("downBars") == 0)
		{
			ChartShapeElement sub = new ChartShapeElement(this, name);
			this.startChild(sub, parser, uri, attrs);
		}
		else
		{
			parser.skipElement();
		}
	}

	/**
	 * Both callbacks append to the chart in the order the sub-handlers report.
	 */
	@Override
	public final void accept(UpDownBar upDownBar)
	{
		this.chart.addChild(upDownBar);
	}

	@Override
	public final void accept(SizeScale sizeScale)
	{
		this.chart.addChild(sizeScale);
	}
}
