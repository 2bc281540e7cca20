package com.lanrobex.chart;

import android.graphics.Region;

import java.io.IOException;

public final class UnionRegionRecord extends ChartRecordBase
{

	public UnionRegionRecord()
	{
		// Starts with UNION; read replaces it with the operation read from the stream.
		super(0x0043, Region.Op.UNION);
	}

	@Override
	public final void write(Canvas2 canvas)
	{
		applyClip(canvas, canvas.getPath());
	}

	@Override
	public final void read(BoundsSource reader, int bodySize) throws IOException
	{
		// The stored operation comes from the body's int, replacing the default.
		regionOp = toRegionOp(reader.readInt());
	}
}
