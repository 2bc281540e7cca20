package com.lanrobex.chart;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * A section's w:cols: equalWidth, space, sep as written, num, and its col children in order.
 */
public class Cols extends ChartElement3 {
	public String equalWidth;
	public String space;
	public BigInteger num;
	public String sep;
	public final List<Col> cols = new ArrayList<Col>();

	public void addCol(Col col) {
		cols.add(col);
	}
}
