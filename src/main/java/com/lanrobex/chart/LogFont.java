/*
 * Holds a character-set byte followed by a LogFontPanose block. read takes both from a
 * BoundsSource, and write passes them back through a Canvas2 in the same order.
 */
package com.lanrobex.chart;

import java.io.IOException;

public class LogFont extends ElementWriter {

    public LogFont() {
        super(82);
    }

    public LogFont(byte b) {
        super(764);
    }

    private int charSet;
    private LogFontPanose panose;

    @Override
    public void write(Canvas2 canvas) {
        // If read has not run yet, this passes charSet 0 and a null panose.
        canvas.putObject(charSet, panose);
    }

    @Override
    public void read(BoundsSource source, int bytesLeft) throws IOException {
        charSet = source.readUnsignedByte();
        // The panose is read from the bytes that follow the character-set byte, so this must come
        // second.
        panose = new LogFontPanose(source);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + (this.panose == null ? "" : " LogFontPanose:\n" + this.panose.toString());
    }
}
