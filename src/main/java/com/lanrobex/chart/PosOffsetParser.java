/*
 * Parses a posOffset element's text as an integer into a PosOffsetData and reports it from finish,
 * after the text has been seen.
 */
package com.lanrobex.chart;

import java.nio.CharBuffer;

public final class PosOffsetParser extends ChartLeafElement {
    public interface Listener {
        void onPosOffset(PosOffsetData v);
    }

    private Listener listener;
    private PosOffsetData posOffset;

    public PosOffsetParser(Listener listener) {
        super(-1001, "posOffset");
        this.listener = listener;
        this.posOffset = new PosOffsetData();
        this.posOffset.setName("posOffset");
    }

    @Override
    protected final void finish(ParseContext context) throws ParseException2 {
        super.finish(context);
        listener.onPosOffset(posOffset);
    }

    @Override
    public final void characters(char ch[], int start, int length) throws ParseException2 {
        CharBuffer buffer = CharBuffer.wrap(ch, start, length);
        // Each call replaces value with the number in this chunk alone: "635" gives 635, while
        // text with spaces throws NumberFormatException.
        posOffset.value = Integer.valueOf(buffer.toString());
    }
}
