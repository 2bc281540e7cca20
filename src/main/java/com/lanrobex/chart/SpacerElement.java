package com.lanrobex.chart;

import java.io.IOException;

/**
 * This element holds no state of its own and passes layout and rendering straight to the canvas
 * and the source.
 */
public final class SpacerElement extends ElementWriter
{
    public SpacerElement()
    {
        super(29);
    }

    @Override
    public final void layout(final Canvas2 canvas)
    {
        canvas.handleSpacer();
    }

    @Override
    public final void render(final BoundsSource source, final int id) throws IOException
    {
        source.renderSpacer();
    }
}
