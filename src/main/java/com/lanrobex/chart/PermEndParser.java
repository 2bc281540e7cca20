/*
 * Reads a permEnd marker's id and displacedByCustomXml attributes as strings into a PermEndData
 * and reports it at the start tag.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class PermEndParser extends ChartLeafElement {
    public interface Listener {
        void onPermEnd(PermEndData v);
    }

    private Listener listener;
    private PermEndData permEnd;

    public PermEndParser(Listener listener) {
        super("permEnd");
        this.listener = listener;
        this.permEnd = new PermEndData();
        this.permEnd.setName("permEnd");
    }

    @Override
    public final void startElement(String uri, Attributes a, ParseContext context) throws ParseException2 {
        super.startElement(uri, a, context);
        // Attributes are looked up by qualified name: this namespace's prefix string is joined
        // directly to the local name, with nothing added between them.
        String xmlns = context.getNamespace(-1).prefix;
        String value;
        value = a.getValue(xmlns + "id");
        if (value != null) {
            permEnd.id = value;
        }
        value = a.getValue(xmlns + "displacedByCustomXml");
        if (value != null) {
            permEnd.displacedByCustomXml = value;
        }
        listener.onPermEnd(permEnd);
    }
}
