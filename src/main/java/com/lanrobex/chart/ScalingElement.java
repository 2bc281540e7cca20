/*
 * Collects scaling settings into an AxisScaling. The logBase, orientation, max and min children
 * each get a handler, and that handler's result is added through the matching listener method.
 * Other children are skipped. The finished AxisScaling reaches the callback from finish, which in
 * AxisElement is accept(AxisScaling).
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ScalingElement extends ChartElement implements
		DoubleValParser.DoubleValListener,
		DoubleValueElement.DoubleValueListener, StringValue.Listener {

	public ScalingElement(Callback callback, String elementName) {
		super(-1003, elementName);
		if (callback != null) {
			this.callback = callback;
		}
		model = new AxisScaling();
		model.setName(elementName);
	}

	protected Callback callback;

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
		String name = localName(localName, context.getNamespace(-1003));
		if (name.compareTo("logBase") == 0) {
			// logBase uses DoubleValueElement and comes back as a NumericValue through
			// accept(NumericValue). This is a different type from the one used for max and min.
			DoubleValueElement element = new DoubleValueElement(this, name);
			startChild(element, context, localName, attributes);
		} else if (name.compareTo("orientation") == 0) {
			StringValue element = new StringValue(this, name);
			startChild(element, context, localName, attributes);
		} else if (name.compareTo("max") == 0) {
			// max and min share DoubleValParser and both arrive at accept(DoubleValue4). The
			// element name passed to the handler is what separates the upper bound from the lower
			// one.
			DoubleValParser element = new DoubleValParser(this, name);
			startChild(element, context, localName, attributes);
		} else if (name.compareTo("min") == 0) {
			DoubleValParser element = new DoubleValParser(this, name);
			startChild(element, context, localName, attributes);
		} else {
			// Unknown children are skipped and leave the scaling unchanged.
			context.skip();
		}
	}

	/**
	 * An interface that represents the callback interface of type
	 * {@link ScalingElement}.
	 */
	public interface Callback {

		/**
		 * Called when {@link ScalingElement} finished loading.
		 * 
		 * @param model
		 *            the loaded model object.
		 */
		void accept(AxisScaling model);
	}

	/**
	 * The model object of type {@link AxisScaling}.
	 */
	public AxisScaling model;

	@Override
	public final void accept(ScaleOrientation child) {
		model.addChild(child);
	}

	@Override
	public final void accept(NumericValue child) {
		model.addChild(child);
	}

	@Override
	public final void accept(DoubleValue4 child) {
		model.addChild(child);
	}

}
