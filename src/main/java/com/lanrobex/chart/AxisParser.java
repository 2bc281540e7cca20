/*
 * Assembles one ChartAxis4 from an axis element. startChild matches each child's local name
 * exactly and hands the child to a dedicated parser built with this object as its listener and the
 * local name as its second argument. Each parser reports back through one of the accept, addChild
 * or onModelReady callbacks, and every one of them appends to axis. finish then passes the axis to
 * the listener. Several names share one parser class, so the axis can receive several children of
 * one type; the local name passed in is the only per-child difference the code supplies.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AxisParser extends ChartElement implements
		StringValueParser.StringValueListener,
		DoubleValueParser.DoubleValueListener,
		BooleanValueElement.BooleanValueListener,
		ShapeHandler.ShapeListener, BoolValHandler.BoolValListener,
		DoubleValParser.DoubleValListener,
		NamedValueElement2.NamedValueListener,
		NumFormatElement.Listener,
		ScalingElement.Callback,
		StringValueElementB.Listener,
		StringValueElementC.Listener,
		StringValueElementD.Listener,
		ChartTitleElement.Listener,
		AxisIdElement.Listener,
		ShapePropertiesElement.ShapePropertiesListener,
		TextPropertiesElement.TextPropertiesListener {

	public static interface AxisListener {
		public void accept(ChartAxis4 axis);
	};

	public ChartAxis4 axis;

	protected AxisListener listener;
	
	public AxisParser(AxisListener listener, String prefix) {
		super(-1003, prefix);
		// A null listener leaves the field null; the axis is still built, but finish does not pass
		// it on.
		if (listener != null)
			this.listener = listener;
		
		axis = new ChartAxis4();
		axis.setName(prefix);
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		if (listener != null)
			this.listener.accept(axis);
	}

	@Override
	public final void startElement(String uri, Attributes attrs,
			ParseContext context) throws ParseException2 {
		// Reads no attributes of its own; everything on the axis comes from child elements.
		super.startElement(uri, attrs, context);
	}

	@Override
	public final void startChild(ParseContext context, String name,
			Attributes attrs) throws SAXException {
		// compareTo(...) == 0 is an exact, case-sensitive match, so a name such as "AxId" matches
		// no branch.
		String localName = localName(name, context.getNamespace(-1003));
		
		// axId and crossAx both go to AxisIdElement; the local name passed as the second argument
		// is all that tells the two results apart.
		if (localName.compareTo("axId") == 0) {
			startChild(new AxisIdElement(this, localName), context,
				name, attrs);
		} else if (localName.compareTo("scaling") == 0) {
			startChild(new ScalingElement(this, localName),
				context, name, attrs);
		} else if (localName.compareTo("delete") == 0) {
			// delete and auto use the same BooleanValueElement, and both results arrive through
			// onModelReady(BooleanValue).
			startChild(new BooleanValueElement(this, localName),
				context, name, attrs);
		} else if (localName.compareTo("axPos") == 0) {
			startChild(new StringValueParser(this, localName),
				context, name, attrs);
		} else if (localName.compareTo("majorGridlines") == 0) {
			startChild(new ShapeHandler(this, localName),
				context, name, attrs);
		} else if (localName.compareTo("minorGridlines") == 0) {
			startChild(new ShapeHandler(this, localName),
				context, name, attrs);
		} else if (localName.compareTo("title") == 0) {
			startChild(new ChartTitleElement(this, localName),
				context, name, attrs);
		} else if (localName.compareTo("numFmt") == 0) {
			startChild(new NumFormatElement(this, localName),
				context, name, attrs);
		} else if (localName.compareTo("majorTickMark") == 0) {
			startChild(new StringValueElementC(this,
					localName), context, name, attrs);
		} else if (localName.compareTo("minorTickMark") == 0) {
			startChild(new StringValueElementC(this,
					localName), context, name, attrs);
		} else if (localName.compareTo("tickLblPos") == 0) {
			startChild(new StringValueElementB(this,
					localName), context, name, attrs);
		} else if (localName.compareTo("crossAx") == 0) {
			startChild(new AxisIdElement(this, localName), context,
					name, attrs);
		} else if (localName.compareTo("crosses") == 0) {
			// crosses goes to BoolValHandler, while crossesAt goes to DoubleValParser, whose
			// DoubleValue4 is named "crossesAt" and holds the parsed number; for example val="2.5"
			// gives 2.5 through accept(DoubleValue4).
			startChild(new BoolValHandler(this, localName),
					context, name, attrs);
		} else if (localName.compareTo("crossesAt") == 0) {
			startChild(new DoubleValParser(this, localName),
					context, name, attrs);
		} else if (localName.compareTo("auto") == 0) {
			startChild(new BooleanValueElement(this, localName),
					context, name, attrs);
		} else if (localName.compareTo("lblOffset") == 0) {
			startChild(new NamedValueElement2(
					this, localName), context, name, attrs);
		} else if (localName.compareTo("baseTimeUnit") == 0) {
			// The three time-unit elements all use StringValueElementD, while majorUnit and
			// minorUnit use DoubleValueParser rather than DoubleValParser.
			startChild(
					new StringValueElementD(this, localName),
					context, name, attrs);
		} else if (localName.compareTo("majorUnit") == 0) {
			startChild(new DoubleValueParser(this, localName),
					context, name, attrs);
		} else if (localName.compareTo("majorTimeUnit") == 0) {
			startChild(
					new StringValueElementD(this, localName),
					context, name, attrs);
		} else if (localName.compareTo("minorUnit") == 0) {
			startChild(new DoubleValueParser(this, localName),
					context, name, attrs);
		} else if (localName.compareTo("minorTimeUnit") == 0) {
			startChild(
					new StringValueElementD(this, localName),
					context, name, attrs);
		} else {
			// Names that match none of the branches above are checked for spPr and txPr; anything
			// else is skipped and adds nothing to the axis.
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
	 * Each callback below forwards its argument to axis.addChild without any check, so a repeated
	 * element such as a second axId is passed on as well; which one the axis keeps depends on
	 * addChild.
	 */
	@Override
	public final void accept(AxisDisplayUnits child) {
		axis.addChild(child);
	}

	@Override
	public final void addChild(ChartLayout child) {
		axis.addChild(child);
	}

	@Override
	public final void accept(DoubleValue3 child) {
		axis.addChild(child);
	}

	@Override
	public final void accept(BaseTimeUnit child) {
		axis.addChild(child);
	}

	@Override
	public final void accept(ScalePercent child) {
		axis.addChild(child);
	}

	@Override
	public final void accept(DoubleValue4 child) {
		axis.addChild(child);
	}

	@Override
	public final void onModelReady(NameValue child) {
		axis.addChild(child);
	}

	@Override
	public final void accept(LabelPosition child) {
		axis.addChild(child);
	}

	@Override
	public final void accept(Crosses child) {
		axis.addChild(child);
	}

	@Override
	public final void accept(BoolFlag child) {
		axis.addChild(child);
	}

	@Override
	public final void accept(DataLabels child) {
		axis.addChild(child);
	}

	@Override
	public final void onModelReady(Gridlines2 child) {
		axis.addChild(child);
	}

	@Override
	public final void accept(StringValue2 child) {
		axis.addChild(child);
	}

	@Override
	public final void onModelReady(BooleanValue child) {
		axis.addChild(child);
	}

	@Override
	public final void accept(AxisScaling child) {
		axis.addChild(child);
	}

	@Override
	public final void accept(Index child) {
		axis.addChild(child);
	}

}
