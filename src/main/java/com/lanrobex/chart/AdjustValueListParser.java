package com.lanrobex.chart;

/**
 * Reads an a:avLst (the adjust values of a preset shape) into a GradientStopList, reported at the
 * end tag; no guide (gd) is read, so it holds none.
 */
public final class AdjustValueListParser extends ChartElement {
    public interface Listener {
        void onAdjustValueList(GradientStopList v);
    }

    private Listener listener;
    private GradientStopList list;

    public AdjustValueListParser(Listener listener, String tag) {
        super(-1000, tag);
        this.listener = listener;
        this.list = new GradientStopList();
        this.list.setName(tag);
    }

    @Override
    protected final void finish(ParseContext context) throws ParseException2 {
        super.finish(context);
        listener.onAdjustValueList(list);
    }
}
