/*
 * An axis parser is built with a callback and the element's resolved name. It fills a fresh
 * ChartAxis while the axis's child elements are routed to handlers, and hands that model to the
 * callback once the element is finished. Attributes of the axis element itself are never read.
 * Children outside the recognised names go to context.skip() and add nothing to the axis.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses one chart axis into a ChartAxis. startChild picks a handler for each child name, and
 * each handler reports back through one of the listener methods below. Every one of those methods
 * adds the result to the model. Several names share a handler class, so the resolved name passed
 * in is what tells paired settings apart.
 */
public final class AxisElement extends ChartElement implements
		StringValueParser.StringValueListener,
		BooleanValueElement.BooleanValueListener,
		ShapeHandler.ShapeListener, BoolValHandler.BoolValListener,
		DoubleValParser.DoubleValListener, NumFormatElement.Listener,
		ScalingElement.Callback, LongValueElement.Callback,
		StringValueElementB.Listener, StringValueElementC.Listener,
		ChartTitleElement.Listener, AxisIdElement.Listener,
		ShapePropertiesElement.Listener, TextPropertiesElement.Listener {

	/**
	 * The callback may be null. In that case the field stays null, finish notifies no one, and the
	 * public model field is the only way to reach the parsed axis.
	 */
	public AxisElement(Callback callback, String elementName) {
		super(-1003, elementName);
		if (callback != null) {
			this.callback = callback;
		}
		// Each parser creates its own ChartAxis named after the element, and every listener method
		// below appends to this instance.
		model = new ChartAxis();
		model.setName(elementName);
	}

	protected Callback callback;

	/**
	 * The model is passed on only after the base class's finish step has run, and only when a
	 * callback was supplied.
	 */
	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		if (callback != null) {
			callback.accept(model);
		}
	}

	@Override
	public final void startElement(String namespace, Attributes attributes,
			ParseContext context) throws ParseException2 {
		super.startElement(namespace, attributes, context);
	}

	@Override
	public final void startChild(ParseContext context, String localName,
			Attributes attributes) throws SAXException {
		// Names are resolved against the namespace id the constructor gave to super.
		// compareTo(...) == 0 is an exact, case-sensitive match, so a differently cased name falls
		// through to the skip at the end.
		String name = localName(localName, context.getNamespace(-1003));
		// axId and crossAx both use AxisIdElement, and both results arrive at accept(Index). Only
		// the name handed to the handler, which becomes the child model's name, tells them apart.
		if (name.compareTo("axId") == 0) {
			AxisIdElement element = new AxisIdElement(this, name);
			startChild(element, context, localName, attributes);
		} else if (name.compareTo("scaling") == 0) {
			// ScalingElement builds its own AxisScaling from logBase, orientation, max and min
			// children and returns it through accept(AxisScaling).
			ScalingElement element = new ScalingElement(this, name);
			startChild(element, context, localName, attributes);
		} else if (name.compareTo("delete") == 0) {
			BooleanValueElement element = new BooleanValueElement(this, name);
			startChild(element, context, localName, attributes);
		} else if (name.compareTo("axPos") == 0) {
			StringValueParser element = new StringValueParser(this, name);
			startChild(element, context, localName, attributes);
		} else if (name.compareTo("majorGridlines") == 0) {
			// majorGridlines and minorGridlines share ShapeHandler, so the element name is the
			// only difference between the two results added to the axis.
			ShapeHandler element = new ShapeHandler(this, name);
			startChild(element, context, localName, attributes);
		} else if (name.compareTo("minorGridlines") == 0) {
			ShapeHandler element = new ShapeHandler(this, name);
			startChild(element, context, localName, attributes);
		} else if (name.compareTo("title") == 0) {
			ChartTitleElement element = new ChartTitleElement(this, name);
			startChild(element, context, localName, attributes);
		} else if (name.compareTo("numFmt") == 0) {
			NumFormatElement element = new NumFormatElement(this, name);
			startChild(element, context, localName, attributes);
		} else if (name.compareTo("majorTickMark") == 0) {
			StringValueElementC element = new StringValueElementC(this, name);
			startChild(element, context, localName, attributes);
		} else if (name.compareTo("minorTickMark") == 0) {
			StringValueElementC element = new StringValueElementC(this, name);
			startChild(element, context, localName, attributes);
		} else if (name.compareTo("tickLblPos") == 0) {
			StringValueElementB element = new StringValueElementB(this, name);
			startChild(element, context, localName, attributes);
		} else if (name.compareTo("crossAx") == 0) {
			AxisIdElement element = new AxisIdElement(this, name);
			startChild(element, context, localName, attributes);
		} else if (name.compareTo("crosses") == 0) {
			BoolValHandler element = new BoolValHandler(this, name);
			startChild(element, context, localName, attributes);
		} else if (name.compareTo("crossesAt") == 0) {
			DoubleValParser element = new DoubleValParser(this, name);
			startChild(element, context, localName, attributes);
		} else if (name.compareTo("tickLblSkip") == 0) {
			// tickLblSkip and tickMarkSkip share LongValueElement. It parses val with
			// Long.parseLong into ChartSkipInterval.interval, so <tickLblSkip val="2"/> reaches
			// accept(ChartSkipInterval) as a child named "tickLblSkip" with interval 2. A
			// non-numeric val throws NumberFormatException from that child's startElement.
			LongValueElement element = new LongValueElement(this, name);
			startChild(element, context, localName, attributes);
		} else if (name.compareTo("tickMarkSkip") == 0) {
			LongValueElement element = new LongValueElement(this, name);
			startChild(element, context, localName, attributes);
		} else {
			// The fallback resolves the name again with the same namespace id, then tests spPr and
			// txPr before giving up.
			name = localName(localName, context.getNamespace(-1003));
			if (name.compareTo("spPr") == 0) {
				ShapePropertiesElement element = new ShapePropertiesElement(this, name);
				startChild(element, context, localName, attributes);
			} else if (name.compareTo("txPr") == 0) {
				TextPropertiesElement element = new TextPropertiesElement(this, name);
				startChild(element, context, localName, attributes);
			} else {
				// No handler is created here, so nothing from this subtree reaches the axis model.
				context.skip();
			}
		}
	}

	/**
	 * An interface that represents the callback interface of type
	 * {@link AxisElement}.
	 */
	public interface Callback {

		/**
		 * Called when {@link AxisElement} finished loading.
		 * 
		 * @param model
		 *            the loaded model object.
		 */
		void accept(ChartAxis model);
	}

	/**
	 * The model object of type {@link ChartAxis}.
	 */
	public ChartAxis model;

	/**
	 * None of these methods checks for an existing child, so a repeated element, such as two axId
	 * entries, reaches the model once per occurrence.
	 */
	@Override
	public final void accept(ChartSkipInterval child) {
		model.addChild(child);
	}

	@Override
	public final void accept(DoubleValue4 child) {
		model.addChild(child);
	}

	@Override
	public final void onModelReady(NameValue child) {
		model.addChild(child);
	}

	@Override
	public final void accept(LabelPosition child) {
		model.addChild(child);
	}

	@Override
	public final void accept(Crosses child) {
		model.addChild(child);
	}

	@Override
	public final void accept(BoolFlag child) {
		model.addChild(child);
	}

	@Override
	public final void accept(DataLabels child) {
		model.addChild(child);
	}

	@Override
	public final void onModelReady(Gridlines2 child) {
		model.addChild(child);
	}

	@Override
	public final void accept(StringValue2 child) {
		model.addChild(child);
	}

	@Override
	public final void onModelReady(BooleanValue child) {
		model.addChild(child);
	}

	@Override
	public final void accept(Index child) {
		model.addChild(child);
	}

	@Override
	public final void accept(AxisDisplayUnits child) {
		model.addChild(child);
	}

	@Override
	public final void addChild(ChartLayout child) {
		model.addChild(child);
	}

	/**
	 * ScalingElement's result lands here and carries whatever min, max, orientation and logBase
	 * children it collected.
	 */
	@Override
	public final void accept(AxisScaling child) {
		model.addChild(child);
	}

}
