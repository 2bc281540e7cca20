/*
 * Builds a TextBody for a tx element from a strRef child, a rich child or both, each parsed by its
 * own handler with this object as listener; other children are skipped. Results come back through
 * the two accept methods and are added to the body. finish then hands the body to
 * ChartTitleElement or TrendlineLabelElement, whichever created this handler.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TitleTextElement extends ChartElement
        implements StringRefElement.Callback, TextPropertiesElement.Listener {

    /**
     * Optional listener.
     */
    protected Listener listener;

    /**
     * The model being built.
     */
    public TextBody model;

    public interface Listener {
        void accept(TextBody model);
    }

    public TitleTextElement(Listener listener, String namespace) {
        super(-1003, namespace);
        if (listener != null) {
            this.listener = listener;
        }
        model = new TextBody();
        model.setName(namespace);
    }

    @Override
    protected final void finish(ParseContext context) throws ParseException2 {
        super.finish(context);

        if (listener != null) {
            listener.accept(model);
        }
    }

    /**
     * Both strRef and rich may appear; each adds its own child, and nothing here makes them
     * exclusive.
     */
    @Override
    public final void startChild(ParseContext context, String suri, Attributes sa) throws SAXException {
        String name = localName(suri, context.getNamespace(-1003));

        if (name.compareTo("strRef") == 0) {
            startChild(new StringRefElement(this, name), context, suri, sa);
            return;
        }

        // Recomputes the same local name from the same inputs, so the rich check sees the value
        // already tested above.
        name = localName(suri, context.getNamespace(-1003));

        if (name.compareTo("rich") == 0) {
            startChild(new TextPropertiesElement(this, name), context, suri, sa);
            return;
        }

        context.skipElement();
    }

    @Override
    public final void accept(ChartFormula ref) {
        model.addChild(ref);
    }

    @Override
    public final void accept(AxisDisplayUnits axisDisplayUnits) {
        model.addChild(axisDisplayUnits);
    }

}
