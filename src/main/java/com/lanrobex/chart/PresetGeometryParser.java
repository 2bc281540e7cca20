/*
 * Reads a prstGeom element: the prst name from its start tag and an optional avLst child parsed by
 * AdjustValueListParser. The finished PresetGeometryData is reported when the element finishes.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PresetGeometryParser extends ChartElement implements AdjustValueListParser.Listener {
    public interface Listener {
        void onPresetGeometry(PresetGeometryData v);
    }

    private Listener listener;
    private PresetGeometryData presetGeom;

    public PresetGeometryParser(Listener listener) {
        super(-1000, "prstGeom");
        this.listener = listener;
        this.presetGeom = new PresetGeometryData();
        this.presetGeom.setName("prstGeom");
    }

    @Override
    protected final void finish(ParseContext context) throws ParseException2 {
        super.finish(context);
        listener.onPresetGeometry(presetGeom);
    }

    @Override
    public final void startElement(String uri, Attributes a, ParseContext context) throws ParseException2 {
        super.startElement(uri, a, context);
        String value;
        value = a.getValue("prst");
        if (value != null) {
            presetGeom.prst = value;
        }
    }

    @Override
    public final void startChild(ParseContext context, String uri, Attributes a) throws SAXException {
        // avLst is the only child recognised in namespace -1000, and each avLst gets its own
        // parser; everything else is skipped.
        if ("avLst".equals(localName(uri, context.getNamespace(-1000)))) {
            startChild(new AdjustValueListParser(this, "avLst"), context, uri, a);
        } else {
            context.skipElement();
        }
    }

    /**
     * The adjust-value list arrives typed as GradientStopList and is stored as a child of the
     * geometry.
     */
    @Override
    public final void onAdjustValueList(GradientStopList child) {
        presetGeom.addChild(child);
    }
}
