/*
 * Builds the DataSourceRef for a series text element. A strRef child is parsed by StringRefElement
 * and its ChartFormula is added as a child. A v child is parsed by NameElement, and its text is
 * stored in model.text. The two may both occur. The result reaches the callback when finish runs.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SeriesTextElement extends ChartElement implements
		StringRefElement.Callback, NameElement.Callback {

	public SeriesTextElement(Callback callback, String elementName) {
		super(-1003, elementName);
		if (callback != null) {
			this.callback = callback;
		}
		model = new DataSourceRef();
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
		if (name.compareTo("strRef") == 0) {
			StringRefElement element = new StringRefElement(this, name);
			startChild(element, context, localName, attributes);
		} else if (name.compareTo("v") == 0) {
			// NameElement is given the namespace id as well as the name, unlike the other handlers
			// constructed here.
			NameElement element = new NameElement(this, -1003, name);
			startChild(element, context, localName, attributes);
		} else {
			context.skip();
		}
	}

	/**
	 * An interface that represents the callback interface of type
	 * {@link SeriesTextElement}.
	 */
	public interface Callback {

		/**
		 * Called when {@link SeriesTextElement} finished loading.
		 * 
		 * @param model
		 *            the loaded model object.
		 */
		void accept(DataSourceRef model);
	}

	/**
	 * The model object of type {@link DataSourceRef}.
	 */
	public DataSourceRef model;

	/**
	 * Each v element overwrites text, so with two v children the later value is kept. The
	 * namespace argument is not used.
	 */
	@Override
	public final void accept(String text, String namespace) {
		model.text = text;
	}

	/**
	 * Each strRef element adds one ChartFormula, so several strRef children give several formula
	 * children.
	 */
	@Override
	public final void accept(ChartFormula child) {
		model.addChild(child);
	}

}
