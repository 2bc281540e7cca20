/*
 * Copies a prstDash element's val attribute into a PresetDashData and reports it at the start tag.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class PresetDashParser extends ChartLeafElement {
    public interface Listener {
        void onPresetDash(PresetDashData v);
    }

    private Listener listener;
    private PresetDashData presetDash;

    public PresetDashParser(Listener listener) {
        super(-1000, "prstDash");
        this.listener = listener;
        this.presetDash = new PresetDashData();
        this.presetDash.setName("prstDash");
    }
    @Override
    public final void startElement(String uri, Attributes a, ParseContext context) throws ParseException2 {
        super.startElement(uri, a, context);
        String value;
        value = a.getValue("val");
        if (value != null) {
            presetDash.val = value;
        }
        // Called even when val is absent, so the listener receives a record on every start tag,
        // possibly with val as constructed.
        listener.onPresetDash(presetDash);
    }
}
