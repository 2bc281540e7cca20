/*
 * Reads a byte blob in two steps: the base read first, then as many bytes as getPointCount()
 * reports after that read, which become the data.
 */
package com.lanrobex.chart;

import java.io.IOException;

public final class ContentWriter extends ByteBlobElement {

	public ContentWriter() {
        super((byte) 0);
    }

	@Override
    public final void read(BoundsSource source, int fileVersion) throws IOException {
    	super.read(source);
        // Must follow super.read, because the byte count comes from getPointCount() once the base
        // read is done.
        setData(source.readBytes(getPointCount()));
    }

}
