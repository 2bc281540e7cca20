/*
 * Fills one Control from the name, shapeid and id attributes of a control start tag and hands it
 * to the listener straight away.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class ControlParser extends BaseParser {

	public interface ControlListener {
		void onControl(Control control);
	}

	private ControlListener listener;
	private Control control;

	public ControlParser(ControlListener listener) {
		super("control");
		this.listener = listener;
		control = new Control();
		control.setName("control");
	}

	@Override
	public final void startElement(String uri, Attributes attributes, ParseContext context) throws ParseException2 {
		super.startElement(uri, attributes, context);
		String prefix = context.getNamespace(-1).prefix;
		String temp = attributes.getValue(prefix + "name");
		if (temp != null) {
			control.name = temp;
		}
		temp = attributes.getValue(prefix + "shapeid");
		if (temp != null) {
			// The attribute is spelled shapeid in lower case, while the field is shapeId, so a
			// lookup for "shapeId" would find nothing.
			control.shapeId = temp;
		}
		temp = attributes.getValue(prefix + "id");
		if (temp != null) {
			control.id = temp;
		}
		listener.onControl(control);
	}
}
