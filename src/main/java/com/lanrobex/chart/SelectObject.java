/*
 * Holds one object index, read as an int. When written to a Canvas2, it selects the printer's
 * object at that index, or a stock object when the index is negative.
 */
package com.lanrobex.chart;

import android.util.Log;

import java.io.IOException;

public class SelectObject extends ElementWriter {
	
	protected int objectIndex;

	public SelectObject() {
		super(37);
	}
	
	public SelectObject(byte enccomp) {
		this();
		objectIndex = 301;
	}

	@Override
	public final void write(Canvas2 printer) {
			// The stock lookup runs for every index, so it also feeds the log message.
			StockObject stock = StockObject.fromIndex(objectIndex);
			GraphicObject o;
			if (objectIndex >= 0)
				o = printer.getObject(objectIndex);
			else
				o = StockObjectFactory.create(stock);
			// A missing object is logged with its index and stock name and then skipped.
			if (o == null) {
				Log.w("RENDER",
						"SELECT OBJECT: o is null, index:" + objectIndex + " Stock object: " + (stock == null ? "null" : stock.name()));
			}
			if (o != null){
				o.select(printer);
			}
	}
	
	@Override
	public void read(BoundsSource reader, int recsize) throws IOException {
		objectIndex = reader.readInt();
	}
	
	@Override
	public String toString() {
		StockObject stock = StockObject.fromIndex(objectIndex);
		StringBuilder sb = new StringBuilder();
		sb.append(super.toString()).append(" index: ").append(objectIndex).append(" Stock object: ").
		append(stock == null ? "null" : stock.name());
		return sb.toString();
	}

}
