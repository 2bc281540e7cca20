package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads a run's DrawingML object (w:drawing) into an InlineContainer, reported from finish: an
 * object in the line (wp:inline) as a ManualLayout2 with its size (wp:extent), id and name
 * (wp:docPr) and graphic (a:graphic, a Geometry), whose data (a:graphicData, a Path2) holds a
 * picture (pic:pic, a ChartContainer with its a:blipFill as a Style) or names a chart part (c:chart's
 * r:id as chartId). Each node joins its parent's as its element starts; anchored objects and what
 * else a level holds are skipped.
 */
public final class DrawingParser extends ChartElement implements ExtentParser.Listener, BlipFillParser.Listener {
	private final InlineListener listener;
	private final ChartElement3 node;

	public DrawingParser(InlineListener listener) {
		this(listener, -1, "drawing", new InlineContainer());
	}

	private DrawingParser(InlineListener listener, int namespaceId, String name, ChartElement3 node) {
		super(namespaceId, name);
		this.listener = listener;
		this.node = node;
		node.setName(name);
	}

	@Override
	public final void startChild(ParseContext context, String qName, Attributes attributes) throws SAXException {
		String child = qName.substring(qName.indexOf(':') + 1);
		if (node instanceof InlineContainer && "inline".equals(child)) {
			start(new ManualLayout2(), -1001, child, context, qName, attributes);
		} else if (node instanceof ManualLayout2 && "extent".equals(child)) {
			startChild(new ExtentParser(this, -1001, child), context, qName, attributes);
		} else if (node instanceof ManualLayout2 && "docPr".equals(child)) {
			DocProperties docPr = new DocProperties();
			docPr.id = attributes.getValue("id");
			docPr.name = attributes.getValue("name");
			node.addChild(docPr);
			context.skipElement();
		} else if (node instanceof ManualLayout2 && "graphic".equals(child)) {
			start(new Geometry(), -1000, child, context, qName, attributes);
		} else if (node instanceof Geometry && "graphicData".equals(child)) {
			start(new Path2(), -1000, child, context, qName, attributes);
		} else if (node instanceof Path2 && "pic".equals(child)) {
			start(new ChartContainer(), -1002, child, context, qName, attributes);
		} else if (node instanceof Path2 && "chart".equals(child)) {
			((Path2) node).chartId = attributes.getValue(context.getNamespace(-200).prefix + "id");
			context.skipElement();
		} else if (node instanceof ChartContainer && "blipFill".equals(child)) {
			startChild(new BlipFillParser(this, child), context, qName, attributes);
		} else {
			context.skipElement();
		}
	}

	private void start(ChartElement3 child, int namespaceId, String name, ParseContext context, String qName,
			Attributes attributes) throws ParseException2 {
		node.addChild(child);
		startChild(new DrawingParser(null, namespaceId, name, child), context, qName, attributes);
	}

	@Override
	protected final void finish(ParseContext context) throws ParseException2 {
		super.finish(context);
		if (listener != null) {
			listener.onInline(node);
		}
	}

	@Override
	public final void onExtent(ExtentData extent) {
		node.addChild(extent);
	}

	@Override
	public final void accept(Style blipFill) {
		node.addChild(blipFill);
	}
}
