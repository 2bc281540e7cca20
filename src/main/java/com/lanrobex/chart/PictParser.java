/*
 * Builds a GroupDrawingElement for a pict element by routing each child to the parser for its kind
 * and appending every record that comes back. Movie and control are matched with the context's
 * default local-name lookup, while the eleven shape kinds are matched in namespace -5. The
 * finished group goes to the listener from finish, so it holds all children parsed before that
 * point.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PictParser extends ChartElement implements ControlParser.ControlListener, MovieParser.Listener, ArcParser.Listener, CurveParser.Listener, GroupListener, ImageParser.Listener, LineParser.Listener, OvalParser.Listener, PolylineParser.Listener, RectParser.Listener, RoundRectParser.Listener, ShapeParser.Listener, ShapeTypeParser.Listener {
    public interface Listener {
        void onPict(GroupDrawingElement v);
    }

    private Listener listener;
    /**
     * Receives every child record; the order of its children is the order of the callbacks below.
     */
    private GroupDrawingElement pict;

    public PictParser(Listener listener) {
        super("pict");
        this.listener = listener;
        this.pict = new GroupDrawingElement();
        this.pict.setName("pict");
    }

    @Override
    protected final void finish(ParseContext context) throws ParseException2 {
        super.finish(context);
        listener.onPict(pict);
    }

    @Override
    public final void startElement(String uri, Attributes a, ParseContext context) throws ParseException2 {
        super.startElement(uri, a, context);
    }

    @Override
    public final void startChild(ParseContext context, String uri, Attributes a) throws SAXException {
        String s;
        // s first holds the name from the default lookup; if neither movie nor control matches, it
        // is recomputed once for namespace -5 and reused by every later test.
        if ("movie".equals(s = localName(uri, context))) {
            startChild(new MovieParser(this, "movie"), context, uri, a);
        } else if ("control".equals(s)) {
            startChild(new ControlParser(this), context, uri, a);
        } else if ("arc".equals(s = localName(uri, context.getNamespace(-5)))) {
            // Each shape parser except shapetype gets false as its second argument; shapetype's
            // parser takes only the listener.
            startChild(new ArcParser(this, false), context, uri, a);
        } else if ("curve".equals(s)) {
            startChild(new CurveParser(this, false), context, uri, a);
        } else if ("group".equals(s)) {
            startChild(new GroupParser(this, false), context, uri, a);
        } else if ("image".equals(s)) {
            startChild(new ImageParser(this, false), context, uri, a);
        } else if ("line".equals(s)) {
            startChild(new LineParser(this, false), context, uri, a);
        } else if ("oval".equals(s)) {
            startChild(new OvalParser(this, false), context, uri, a);
        } else if ("polyline".equals(s)) {
            startChild(new PolylineParser(this, false), context, uri, a);
        } else if ("rect".equals(s)) {
            startChild(new RectParser(this, false), context, uri, a);
        } else if ("roundrect".equals(s)) {
            startChild(new RoundRectParser(this, false), context, uri, a);
        } else if ("shape".equals(s)) {
            startChild(new ShapeParser(this, false), context, uri, a);
        } else if ("shapetype".equals(s)) {
            startChild(new ShapeTypeParser(this), context, uri, a);
        } else {
            // A child that matches neither lookup is skipped and leaves the group unchanged.
            context.skipElement();
        }
    }

    /**
     * Movie children arrive as AnyIgnored records but are still added to the group like any other
     * child.
     */
    @Override
    public final void onMovie(AnyIgnored child) {
        pict.addChild(child);
    }

    @Override
    public final void onControl(Control child) {
        pict.addChild(child);
    }

    /**
     * Always null, so whatever asks this listener for drawing settings gets none from a pict.
     */
    @Override
    public final DrawingSettings getDrawingSettings() {
        return null;
    }

    /**
     * Also always null: this parser supplies no ParseContext.Handler.
     */
    @Override
    public final ParseContext.Handler getHandler() {
        return null;
    }

    @Override
    public final void onArc(ArcData child) {
        pict.addChild(child);
    }

    @Override
    public final void onCurve(CurveData child) {
        pict.addChild(child);
    }

    /**
     * Called by the GroupParser created in startChild; the nested group is stored as a single
     * child of this pict.
     */
    @Override
    public final void onGroup(GroupData child) {
        pict.addChild(child);
    }

    @Override
    public final void onImage(ImageData child) {
        pict.addChild(child);
    }

    @Override
    public final void onLine(LineData child) {
        pict.addChild(child);
    }

    @Override
    public final void onOval(OvalData child) {
        pict.addChild(child);
    }

    @Override
    public final void onPolyline(PolylineData child) {
        pict.addChild(child);
    }

    @Override
    public final void onRect(RectData child) {
        pict.addChild(child);
    }

    @Override
    public final void onRoundRect(RoundRectData child) {
        pict.addChild(child);
    }

    @Override
    public final void onShape(ShapeData child) {
        pict.addChild(child);
    }

    @Override
    public final void onShapeType(ShapeTypeData child) {
        pict.addChild(child);
    }
}
