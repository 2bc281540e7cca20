/*
 * Builds an Axis model from the children of an axis element in the chart namespace and hands it to
 * a listener when the element closes. startChild picks a sub-handler by each child's local name
 * and passes this handler to it as the callback. Each sub-handler later reports its parsed value
 * through one of the accept, onModelReady or addChild methods, and all of them append to the same
 * axis. The sequence is constructor, then child dispatch while parsing, then finish, which
 * delivers the completed axis.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AxisHandler extends ChartElement
		implements
			StringValueParser.StringValueListener, DoubleValueParser.DoubleValueListener, BooleanValueElement.BooleanValueListener, ShapeHandler.ShapeListener, StringValHandler.StringValListener, BoolValHandler.BoolValListener, AxisUnitsParser.AxisUnitsListener, DoubleValParser.DoubleValListener, NumFormatElement.Listener, ScalingElement.Callback, StringValueElementB.Listener, StringValueElementC.Listener, ChartTitleElement.Listener, AxisIdElement.Listener, ShapePropertiesElement.Listener, TextPropertiesElement.Listener
{
	/**
	 * Receives the finished axis once from finish.
	 */
	public interface AxisListener
	{
		public void accept(Axis axis);
	}

	/**
	 * Stays null when the constructor gets no listener, and finish then delivers nothing.
	 */
	protected AxisListener listener;

	/**
	 * Filled in place by the callbacks below while children are parsed, and complete only after
	 * finish.
	 */
	public Axis axis;

	/**
	 * The element name is stored on the axis, so one handler class serves any axis element name it
	 * is built with.
	 */
	public AxisHandler(AxisListener listener, String name)
	{
		super(-1003, name);

		if (listener != null)
		{
			this.listener = listener;
		}

		this.axis = new Axis();
		this.axis.setName(name);
	}

	@Override
	protected final void finish(ParseContext parser) throws ParseException2
	{
		// Base finish runs first, and only then is the axis handed over, so the listener receives
		// it with every reported child already added.
		super.finish(parser);

		if (this.listener != null)
		{
			this.listener.accept(this.axis);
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
		// Looks up the child's local name against namespace -1003 and chains the tests in order,
		// so the first matching name wins. Some names share a handler type: axId and crossAx,
		// majorGridlines and minorGridlines, majorTickMark and minorTickMark, majorUnit and
		// minorUnit. In each pair the only difference is the name given to the constructor.
		String name = super.localName(uri, parser.getNamespace(-1003));
		if (name.compareTo("axId") == 0)
		{
			AxisIdElement sub = new AxisIdElement(this, name);
			this.startChild(sub, parser, uri, attrs);
		}
		else if (name.compareTo("scaling") == 0)
		{
			ScalingElement sub = new ScalingElement(this, name);
			this.startChild(sub, parser, uri, attrs);
		}
		else if (name.compareTo("delete") == 0)
		{
			BooleanValueElement sub = new BooleanValueElement(this, name);
			this.startChild(sub, parser, uri, attrs);
		}
		else if (name.compareTo("axPos") == 0)
		{
			StringValueParser sub = new StringValueParser(this, name);
			this.startChild(sub, parser, uri, attrs);
		}
		else if (name.compareTo("majorGridlines") == 0)
		{
			ShapeHandler sub = new ShapeHandler(this, name);
			this.startChild(sub, parser, uri, attrs);
		}
		else if (name.compareTo("minorGridlines") == 0)
		{
			ShapeHandler sub = new ShapeHandler(this, name);
			this.startChild(sub, parser, uri, attrs);
		}
		else if (name.compareTo("title") == 0)
		{
			ChartTitleElement sub = new ChartTitleElement(this, name);
			this.startChild(sub, parser, uri, attrs);
		}
		else if (name.compareTo("numFmt") == 0)
		{
			NumFormatElement sub = new NumFormatElement(this, name);
			this.startChild(sub, parser, uri, attrs);
		}
		else if (name.compareTo("majorTickMark") == 0)
		{
			StringValueElementC sub = new StringValueElementC(this, name);
			this.startChild(sub, parser, uri, attrs);
		}
		else if (name.compareTo("minorTickMark") == 0)
		{
			StringValueElementC sub = new StringValueElementC(this, name);
			this.startChild(sub, parser, uri, attrs);
		}
		else if (name.compareTo("tickLblPos") == 0)
		{
			StringValueElementB sub = new StringValueElementB(this, name);
			this.startChild(sub, parser, uri, attrs);
		}
		else if (name.compareTo("crossAx") == 0)
		{
			AxisIdElement sub = new AxisIdElement(this, name);
			this.startChild(sub, parser, uri, attrs);
		}
		else if (name.compareTo("crosses") == 0)
		{
			BoolValHandler sub = new BoolValHandler(this, name);
			this.startChild(sub, parser, uri, attrs);
		}
		else if (name.compareTo("crossesAt") == 0)
		{
			DoubleValParser sub = new DoubleValParser(this, name);
			this.startChild(sub, parser, uri, attrs);
		}
		else if (name.compareTo("crossBetween") == 0)
		{
			StringValHandler sub = new StringValHandler(this, name);
			this.startChild(sub, parser, uri, attrs);
		}
		else if (name.compareTo("majorUnit") == 0)
		{
			DoubleValueParser sub = new DoubleValueParser(this, name);
			this.startChild(sub, parser, uri, attrs);
		}
		else if (name.compareTo("minorUnit") == 0)
		{
			DoubleValueParser sub = new DoubleValueParser(this, name);
			this.startChild(sub, parser, uri, attrs);
		}
		else if (name.compareTo("dispUnits") == 0)
		{
			AxisUnitsParser sub = new AxisUnitsParser(this, name);
			this.startChild(sub, parser, uri, attrs);
		}
		else
		{
			// Computes the same local name again, so spPr and txPr are tested only after every
			// name above has failed to match.
			String localPart = super.localName(uri, parser.getNamespace(-1003));
			if (localPart.compareTo("spPr") == 0)
			{
				ShapePropertiesElement sub = new ShapePropertiesElement(this, localPart);
				this.startChild(sub, parser, uri, attrs);
			}
			else if (localPart.compareTo("txPr") == 0)
			{
				TextPropertiesElement sub = new TextPropertiesElement(this, localPart);
				this.startChild(sub, parser, uri, attrs);
			}
			else
			{
				// Any other child gets no sub-handler and is passed to skipElement.
				parser.skipElement();
			}
		}
	}

	/**
	 * Every callback from here on does the same thing: it passes its value unchanged to
	 * axis.addChild. Children therefore collect in the order the sub-handlers report them, and a
	 * repeated element adds another entry.
	 */
	@Override
	public final void accept(AxisDisplayUnits axisDisplayUnits)
	{
		this.axis.addChild(axisDisplayUnits);
	}

	/**
	 * Layouts also go onto the axis and not onto this handler, like every other callback.
	 */
	@Override
	public final void addChild(ChartLayout layout)
	{
		this.axis.addChild(layout);
	}

	@Override
	public final void accept(Trendline2 trendLine)
	{
		this.axis.addChild(trendLine);
	}

	@Override
	public final void accept(DoubleValue3 majorUnit)
	{
		this.axis.addChild(majorUnit);
	}

	@Override
	public final void onModelReady(TextValue3 majorUnit)
	{
		this.axis.addChild(majorUnit);
	}

	@Override
	public final void accept(DoubleValue4 majorUnit)
	{
		this.axis.addChild(majorUnit);
	}

	@Override
	public final void onModelReady(NameValue axisType)
	{
		this.axis.addChild(axisType);
	}

	@Override
	public final void accept(LabelPosition labelPosition)
	{
		this.axis.addChild(labelPosition);
	}

	@Override
	public final void accept(Crosses crosses)
	{
		this.axis.addChild(crosses);
	}

	@Override
	public final void accept(BoolFlag boolFlag)
	{
		this.axis.addChild(boolFlag);
	}

	@Override
	public final void accept(DataLabels dataLabels)
	{
		this.axis.addChild(dataLabels);
	}

	@Override
	public final void onModelReady(Gridlines2 majorGridlines)
	{
		this.axis.addChild(majorGridlines);
	}

	@Override
	public final void accept(StringValue2 crossBetween)
	{
		this.axis.addChild(crossBetween);
	}

	@Override
	public final void onModelReady(BooleanValue boolVal)
	{
		this.axis.addChild(boolVal);
	}

	@Override
	public final void accept(AxisScaling scaling)
	{
		this.axis.addChild(scaling);
	}

	@Override
	public final void accept(Index id)
	{
		this.axis.addChild(id);
	}
}
