/*
 * Turns the child elements of a v:group into parsers, each given this parser as its listener, and
 * gathers their results into one GroupData. The same object is the GroupListener for nested
 * groups: it hands them its own coordorigin and coordsize as drawing settings and gives no
 * handler, so they land in its children through onGroup. The outermost group's settings and
 * destination come from its own listener, which is asked at the start and end tags.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads a VML group (v:group) into a GroupData: its attributes, and its shapes and nested groups
 * in the order their parsers report them; other children are skipped. At the end tag the group
 * goes to the listener's handler if it gives one, else to the listener. Its coordorigin and
 * coordsize are the drawing settings it gives the groups nested in it.
 */
public final class GroupParser extends ShapeDataParser<GroupData> implements ArcParser.Listener, CurveParser.Listener, GroupListener, ImageParser.Listener, LineParser.Listener, OvalParser.Listener, PolylineParser.Listener, RectParser.Listener, RoundRectParser.Listener, ShapeParser.Listener, ShapeTypeParser.Listener {
	private final GroupListener listener;

	public GroupParser(GroupListener listener, boolean direct) {
		super("group", new GroupData(), direct);
		this.listener = listener;
	}

	@Override
	public final void startElement(String qName, Attributes attributes, ParseContext context) throws ParseException2 {
		super.startElement(qName, attributes, context);
		// Asked at the start tag, so a nested group records the coordinate space of the group
		// around it; at the top level the listener may give null.
		data.outerSettings = listener.getDrawingSettings();
	}

	@Override
	public final void startChild(ParseContext context, String qName, Attributes attributes) throws SAXException {
		// Dispatch is by local name only, so the prefix does not matter; shapetype is the one
		// parser built without a direct flag.
		String s = localName(qName, context);
		if ("arc".equals(s)) {
			startChild(new ArcParser(this, false), context, qName, attributes);
		} else if ("curve".equals(s)) {
			startChild(new CurveParser(this, false), context, qName, attributes);
		} else if ("group".equals(s)) {
			// Passing this lets the nested group read this group's coordinate space and send
			// itself back through onGroup.
			startChild(new GroupParser(this, false), context, qName, attributes);
		} else if ("image".equals(s)) {
			startChild(new ImageParser(this, false), context, qName, attributes);
		} else if ("line".equals(s)) {
			startChild(new LineParser(this, false), context, qName, attributes);
		} else if ("oval".equals(s)) {
			startChild(new OvalParser(this, false), context, qName, attributes);
		} else if ("polyline".equals(s)) {
			startChild(new PolylineParser(this, false), context, qName, attributes);
		} else if ("rect".equals(s)) {
			startChild(new RectParser(this, false), context, qName, attributes);
		} else if ("roundrect".equals(s)) {
			startChild(new RoundRectParser(this, false), context, qName, attributes);
		} else if ("shape".equals(s)) {
			startChild(new ShapeParser(this, false), context, qName, attributes);
		} else if ("shapetype".equals(s)) {
			startChild(new ShapeTypeParser(this), context, qName, attributes);
		} else {
			context.skipElement();
		}
	}

	@Override
	final void report(GroupData group) {
		// A non-null handler takes precedence, and onGroup is then not called at all.
		ParseContext.Handler handler = listener.getHandler();
		if (handler != null) {
			handler.accept(group);
		} else {
			listener.onGroup(group);
		}
	}

	@Override
	public final DrawingSettings getDrawingSettings() {
		// Built anew on each call from the attributes data holds at that moment; a nested group
		// calls it from its own start tag.
		return new DrawingSettings((String) data.attributes.get("coordorigin"), (String) data.attributes.get("coordsize"));
	}

	/**
	 * Returns null: a nested group goes into this group.
	 */
	@Override
	public final ParseContext.Handler getHandler() {
		return null;
	}

	@Override
	public final void onGroup(GroupData child) {
		data.addChild(child);
	}

	@Override
	public final void onArc(ArcData child) {
		data.addChild(child);
	}

	@Override
	public final void onCurve(CurveData child) {
		data.addChild(child);
	}

	@Override
	public final void onImage(ImageData child) {
		data.addChild(child);
	}

	@Override
	public final void onLine(LineData child) {
		data.addChild(child);
	}

	@Override
	public final void onOval(OvalData child) {
		data.addChild(child);
	}

	@Override
	public final void onPolyline(PolylineData child) {
		data.addChild(child);
	}

	@Override
	public final void onRect(RectData child) {
		data.addChild(child);
	}

	@Override
	public final void onRoundRect(RoundRectData child) {
		data.addChild(child);
	}

	@Override
	public final void onShape(ShapeData child) {
		data.addChild(child);
	}

	@Override
	public final void onShapeType(ShapeTypeData child) {
		// Shape type definitions are stored among the children like the drawn shapes.
		data.addChild(child);
	}
}
