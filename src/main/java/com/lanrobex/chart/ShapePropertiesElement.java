package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads a c:spPr element into a ChartLayout named after it and hands it to the listener at the end
 * of the element: its fill (noFill, solidFill, gradFill, blipFill, pattFill) and its a:ln go in
 * through their parsers; the transform, geometry and effects have no parser here and are skipped.
 */
public final class ShapePropertiesElement extends ChartElement implements NoFillParser.Listener, SolidFillParser.Listener, GradFillParser.Listener, BlipFillParser.Listener, PattFillParser.Listener, LinePropertiesParser.Listener {

	/**
	 * Takes the model read, in addChild. Callback and
	 * ShapePropertiesListener are other names of this interface.
	 */
	public interface Listener {
		default void addChild(ChartLayout model) {
		}
	}

	public interface Callback extends Listener {
	}

	public interface ShapePropertiesListener extends Listener {
	}

	protected Listener listener;

	public ChartLayout model;

	public ShapePropertiesElement(Listener listener, String name) {
		super(-1003, name);
		this.listener = listener;
		model = new ChartLayout();
		model.setName(name);
	}

	@Override
	protected void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		if (listener != null) {
			listener.addChild(model);
		}
	}

	@Override
	public void startChild(ParseContext context, String name, Attributes attributes) throws SAXException {
		String localName = localName(name, context.getNamespace(-1000));
		if ("noFill".equals(localName)) {
			startChild(new NoFillParser(this, localName), context, name, attributes);
		} else if ("solidFill".equals(localName)) {
			startChild(new SolidFillParser(this, localName), context, name, attributes);
		} else if ("gradFill".equals(localName)) {
			startChild(new GradFillParser(this, localName), context, name, attributes);
		} else if ("blipFill".equals(localName)) {
			startChild(new BlipFillParser(this, localName), context, name, attributes);
		} else if ("pattFill".equals(localName)) {
			startChild(new PattFillParser(this, localName), context, name, attributes);
		} else if ("ln".equals(localName)) {
			startChild(new LinePropertiesParser(this, localName), context, name, attributes);
		} else {
			context.skipElement();
		}
	}

	@Override
	public void accept(Bullet fill) {
		model.addChild(fill);
	}

	@Override
	public void accept(TextEffects fill) {
		model.addChild(fill);
	}

	@Override
	public void accept(Connector fill) {
		model.addChild(fill);
	}

	@Override
	public void accept(Style fill) {
		model.addChild(fill);
	}

	@Override
	public void accept(Strike fill) {
		model.addChild(fill);
	}

	@Override
	public void accept(LineProperties line) {
		model.addChild(line);
	}
}
