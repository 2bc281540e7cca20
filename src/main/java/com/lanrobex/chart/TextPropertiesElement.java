package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads a text body of the chart (c:txPr, c:rich) into an AxisDisplayUnits named after it and
 * hands it to the listener at the end of the element: its a:bodyPr, a:lstStyle and a:p
 * paragraphs are read; any other child is skipped.
 */
public final class TextPropertiesElement extends ChartElement implements BodyPrParser.Listener, ListStyleParser.Listener, ParagraphParser2.ParagraphListener {

	/**
	 * Takes the model read, in accept. Callback and
	 * TextPropertiesListener are other names of this interface.
	 */
	public interface Listener {
		default void accept(AxisDisplayUnits model) {
		}
	}

	public interface Callback extends Listener {
	}

	public interface TextPropertiesListener extends Listener {
	}

	protected Listener listener;

	public AxisDisplayUnits model;

	public TextPropertiesElement(Listener listener, String name) {
		super(-1003, name);
		this.listener = listener;
		model = new AxisDisplayUnits();
		model.setName(name);
	}

	@Override
	protected void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		if (listener != null) {
			listener.accept(model);
		}
	}

	@Override
	public void startChild(ParseContext context, String qName, Attributes attributes) throws SAXException {
		String name = localName(qName, context.getNamespace(-1000));
		if ("bodyPr".equals(name)) {
			startChild(new BodyPrParser(this, name), context, qName, attributes);
		} else if ("lstStyle".equals(name)) {
			startChild(new ListStyleParser(this, name), context, qName, attributes);
		} else if ("p".equals(name)) {
			startChild(new ParagraphParser2(this, name), context, qName, attributes);
		} else {
			context.skipElement();
		}
	}

	@Override
	public void accept(BodyPr bodyPr) {
		model.addChild(bodyPr);
	}

	@Override
	public void accept(ListStyle listStyle) {
		model.addChild(listStyle);
	}

	@Override
	public void accept(Paragraph paragraph) {
		model.addChild(paragraph);
	}
}
