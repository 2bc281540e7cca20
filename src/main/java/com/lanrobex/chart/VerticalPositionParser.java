/*
 * Mirrors HorizontalPositionParser for the vertical axis, differing in the record type, the align
 * parser and the callback it reports to. Both share PosOffsetParser, so offset handling is
 * identical between the two.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds a ValueSet2 from positionV. relativeFrom comes from the start tag, and align and
 * posOffset children come from namespace -1001. The set is reported at the end tag.
 */
public final class VerticalPositionParser extends ChartElement implements VerticalAlignParser.Listener, PosOffsetParser.Listener {
    public interface Listener {
        void onPositionV(ValueSet2 v);
    }

    private Listener listener;
    /**
     * Filled in the order children report and handed over once, from finish.
     */
    private ValueSet2 positionV;

    public VerticalPositionParser(Listener listener) {
        super(-1001, "positionV");
        this.listener = listener;
        this.positionV = new ValueSet2();
        this.positionV.setName("positionV");
    }

    @Override
    protected final void finish(ParseContext context) throws ParseException2 {
        super.finish(context);
        listener.onPositionV(positionV);
    }

    @Override
    public final void startElement(String uri, Attributes a, ParseContext context) throws ParseException2 {
        super.startElement(uri, a, context);
        String value;
        value = a.getValue("relativeFrom");
        if (value != null) {
            positionV.relativeFrom = value;
        }
    }

    /**
     * The local name is looked up once against namespace -1001 and reused; any name other than
     * align or posOffset is skipped.
     */
    @Override
    public final void startChild(ParseContext context, String uri, Attributes a) throws SAXException {
        String s;
        if ("align".equals(s = localName(uri, context.getNamespace(-1001)))) {
            startChild(new VerticalAlignParser(this), context, uri, a);
        } else if ("posOffset".equals(s)) {
            startChild(new PosOffsetParser(this), context, uri, a);
        } else {
            context.skipElement();
        }
    }

    @Override
    public final void onVerticalAlign(VerticalAlignData child) {
        positionV.addChild(child);
    }

    /**
     * posOffset reports from its own finish, after its integer text has been parsed.
     */
    @Override
    public final void onPosOffset(PosOffsetData child) {
        positionV.addChild(child);
    }
}
