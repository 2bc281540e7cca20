/*
 * Builds a Plot model from a view3D-style element in the chart namespace. startChild matches rotX,
 * hPercent, rotY, depthPercent, rAngAx and perspective to sub-handlers that report back through
 * the accept/onModelReady methods, and every one of those methods appends to the plot. finish
 * hands the finished plot to the listener.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class View3DHandler extends ChartElement
		implements
			BooleanValueElement.BooleanValueListener, AxisIdParser.AxisIdListener, TextValParser.TextValListener, ShortValue2.Listener, ByteSettingElement.Callback, IntValueElement.Callback
{
	public interface View3DListener
	{
		public void accept(Plot view3d);
	}

	/**
	 * Stays null when no listener is given, and the plot then remains only in the public field.
	 */
	protected View3DListener listener;

	public Plot view3D;

	public View3DHandler(View3DListener listener, String name)
	{
		super(-1003, name);

		if (listener != null)
		{
			this.listener = listener;
		}

		this.view3D = new Plot();
		this.view3D.setName(name);
	}

	@Override
	protected final void finish(ParseContext parser) throws ParseException2
	{
		// The base finish runs before delivery, so the plot is handed over with every reported
		// child attached.
		super.finish(parser);

		if (this.listener != null)
		{
			this.listener.accept(this.view3D);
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
		// Each recognised name has its own handler type. The name passed in is stored by that
		// handler, and anything unmatched is skipped.
		String name = super.localName(uri, parser.getNamespace(-1003));
		if (name.compareTo("rotX") == 0)
		{
			ByteSettingElement sub = new ByteSettingElement(this, name);
			this.startChild(sub, parser, uri, attrs);
		}
		else if (name.compareTo("hPercent") == 0)
		{
			TextValParser sub = new TextValParser(this, name);
			this.startChild(sub, parser, uri, attrs);
		}
		else if (name.compareTo("rotY") == 0)
		{
			IntValueElement sub = new IntValueElement(this, name);
			this.startChild(sub, parser, uri, attrs);
		}
		else if (name.compareTo("depthPercent") == 0)
		{
			AxisIdParser sub = new AxisIdParser(this, name);
			this.startChild(sub, parser, uri, attrs);
		}
		else if (name.compareTo("rAngAx") == 0)
		{
			BooleanValueElement sub = new BooleanValueElement(this, name);
			this.startChild(sub, parser, uri, attrs);
		}
		else if (name.compareTo("perspective") == 0)
		{
			ShortValue2 sub = new ShortValue2(this, name);
			this.startChild(sub, parser, uri, attrs);
		}
		else
		{
			parser.skipElement();
		}
	}

	/**
	 * All six callbacks append their value to the plot in the order they are reported, and a
	 * repeated element adds another entry.
	 */
	@Override
	public final void accept(HoleSize holeSize)
	{
		this.view3D.addChild(holeSize);
	}

	@Override
	public final void onModelReady(BooleanValue boolVal)
	{
		this.view3D.addChild(boolVal);
	}

	@Override
	public final void accept(BubbleScale2 bubbleScale)
	{
		this.view3D.addChild(bubbleScale);
	}

	@Override
	public final void accept(ChartIntSetting intSetting)
	{
		this.view3D.addChild(intSetting);
	}

	@Override
	public final void accept(SizePercent sizePercent)
	{
		this.view3D.addChild(sizePercent);
	}

	@Override
	public final void accept(ChartByteSetting byteSetting)
	{
		this.view3D.addChild(byteSetting);
	}
}
