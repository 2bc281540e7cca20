package com.lanrobex.chart;

import android.graphics.Rect;

import java.io.IOException;

/**
 * EXCLUDECLIPRECT: keeps the rectangle its body gives and hands it to the canvas, which clips it
 * out.
 */
public final class SpacerElement extends ElementWriter
{
    private Rect rect;

    public SpacerElement()
    {
        super(29);
    }

    @Override
    public final void write(final Canvas2 canvas)
    {
        canvas.handleSpacer(rect);
    }

    @Override
    public final void read(final BoundsSource source, final int id) throws IOException
    {
        rect = source.readRect();
    }
}
