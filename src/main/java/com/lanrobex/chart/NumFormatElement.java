package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * Reads a c:numFmt element into a BoolFlag named after it: formatCode in name, sourceLinked
 * ("true" or "1") in flag, which stays null when the attribute is missing.
 */
public final class NumFormatElement extends ChartLeafElement {

	/**
	 * Takes the model read, in accept.
	 */
	public interface Listener {
		default void accept(BoolFlag model) {
		}
	}

	protected Listener listener;

	public BoolFlag model;

	public NumFormatElement(Listener listener, String name) {
		super(-1003, name);
		this.listener = listener;
		model = new BoolFlag();
		model.setName(name);
	}

	@Override
	public void startElement(String qName, Attributes attributes, ParseContext context) throws ParseException2 {
		super.startElement(qName, attributes, context);
		model.name = attributes.getValue("formatCode");
		String sourceLinked = attributes.getValue("sourceLinked");
		if (sourceLinked != null) {
			model.flag = Defaults.BOOLEAN.parse(sourceLinked);
		}
	}

	@Override
	protected void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		if (listener != null) {
			listener.accept(model);
		}
	}
}
