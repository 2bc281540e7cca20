package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads a run's DrawingML object (w:drawing) into an InlineContainer, reported from finish: an
 * object in the line (wp:inline) as a ManualLayout2 with its size (wp:extent), id and name
 * (wp:docPr) and graphic (a:graphic, a Geometry), whose data (a:graphicData, a Path2) holds a
 * picture (pic:pic, a ChartContainer with its a:blipFill as a Style) or names a chart part (c:chart's
 * r:id as chartId). An anchored object (wp:anchor) is a DataSeries with the same children, its
 * behindDoc, its positions (wp:positionH, wp:positionV), its wrap (wp:wrapSquare, wrapTight,
 * wrapThrough, wrapTopAndBottom, and wrapNone as a Tag) and its offset (wp:simplePos).
 * Each node joins its parent's as its element starts; what else a level holds is skipped.
 */
public final class DrawingParser extends ChartElement implements ExtentParser.Listener, BlipFillParser.Listener,
		HorizontalPositionParser.Listener, VerticalPositionParser.Listener {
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
		boolean object = node instanceof ManualLayout2 || node instanceof DataSeries;
		if (node instanceof InlineContainer && "inline".equals(child)) {
			start(new ManualLayout2(), -1001, child, context, qName, attributes);
		} else if (node instanceof InlineContainer && "anchor".equals(child)) {
			DataSeries anchor = new DataSeries();
			anchor.behindDoc = attributes.getValue("behindDoc");
			start(anchor, -1001, child, context, qName, attributes);
		} else if (node instanceof DataSeries && "simplePos".equals(child)) {
			OffsetData simplePos = new OffsetData();
			simplePos.x = emu(attributes, "x");
			simplePos.y = emu(attributes, "y");
			node.addChild(simplePos);
			context.skipElement();
		} else if (node instanceof DataSeries && "positionH".equals(child)) {
			startChild(new HorizontalPositionParser(this), context, qName, attributes);
		} else if (node instanceof DataSeries && "positionV".equals(child)) {
			startChild(new VerticalPositionParser(this), context, qName, attributes);
		} else if (node instanceof DataSeries && child.startsWith("wrap")) {
			node.addChild(wrap(child, attributes));
			context.skipElement();
		} else if (object && "extent".equals(child)) {
			startChild(new ExtentParser(this, -1001, child), context, qName, attributes);
		} else if (object && "docPr".equals(child)) {
			DocProperties docPr = new DocProperties();
			docPr.id = attributes.getValue("id");
			docPr.name = attributes.getValue("name");
			node.addChild(docPr);
			context.skipElement();
		} else if (object && "graphic".equals(child)) {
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

	/**
	 * An anchor's wrap element as DataSeries takes it: wrapNone as a Tag; the others with the sides
	 * text wraps on and their distances from the text (EMU).
	 */
	private static ChartElement3 wrap(String name, Attributes attributes) {
		ChartElement3 wrap;
		if ("wrapSquare".equals(name)) {
			WrapSquareElement square = new WrapSquareElement();
			square.wrapText = attributes.getValue("wrapText");
			square.distLeft = emu(attributes, "distL");
			square.distRight = emu(attributes, "distR");
			square.distTop = emu(attributes, "distT");
			square.distBottom = emu(attributes, "distB");
			wrap = square;
		} else if ("wrapTight".equals(name) || "wrapThrough".equals(name)) {
			WrapTightElement tight = new WrapTightElement();
			tight.wrapText = attributes.getValue("wrapText");
			tight.distLeft = emu(attributes, "distL");
			tight.distRight = emu(attributes, "distR");
			wrap = tight;
		} else if ("wrapTopAndBottom".equals(name)) {
			WrapTopBottomElement topAndBottom = new WrapTopBottomElement();
			topAndBottom.distTop = emu(attributes, "distT");
			topAndBottom.distBottom = emu(attributes, "distB");
			wrap = topAndBottom;
		} else {
			wrap = new Tag();
		}
		wrap.setName(name);
		return wrap;
	}

	private static Long emu(Attributes attributes, String name) {
		String value = attributes.getValue(name);
		return value == null ? null : Long.valueOf(value);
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

	@Override
	public final void onPositionH(ValueSet positionH) {
		node.addChild(positionH);
	}

	@Override
	public final void onPositionV(ValueSet2 positionV) {
		node.addChild(positionV);
	}
}
