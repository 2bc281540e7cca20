/*
 * Reads a permStart marker's six string attributes into a LayoutMarkerElement and hands it to the
 * listener as soon as the start tag is parsed, so the marker never sees content or an end tag.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class PermStartParser extends ChartLeafElement {
    public interface Listener {
        void onPermStart(LayoutMarkerElement v);
    }

    private Listener listener;
    private LayoutMarkerElement permStart;

    public PermStartParser(Listener listener) {
        super("permStart");
        this.listener = listener;
        this.permStart = new LayoutMarkerElement();
        this.permStart.setName("permStart");
    }

    @Override
    public final void startElement(String uri, Attributes a, ParseContext context) throws ParseException2 {
        super.startElement(uri, a, context);
        // Each lookup uses the qualified name built from this prefix plus the local name, so an
        // attribute written under another prefix is not found and leaves its field unchanged.
        String xmlns = context.getNamespace(-1).prefix;
        String value;
        value = a.getValue(xmlns + "id");
        if (value != null) {
            permStart.id = value;
        }
        value = a.getValue(xmlns + "displacedByCustomXml");
        if (value != null) {
            permStart.displacedByCustomXml = value;
        }
        value = a.getValue(xmlns + "edGrp");
        if (value != null) {
            permStart.edGrp = value;
        }
        value = a.getValue(xmlns + "ed");
        if (value != null) {
            permStart.ed = value;
        }
        value = a.getValue(xmlns + "colFirst");
        if (value != null) {
            permStart.colFirst = value;
        }
        value = a.getValue(xmlns + "colLast");
        if (value != null) {
            permStart.colLast = value;
        }
        listener.onPermStart(permStart);
    }
}
