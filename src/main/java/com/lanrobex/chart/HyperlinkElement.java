package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A simple field (w:fldSimple): its instruction (instr), as written, and its result's runs and marks in
 * document order.
 */
public class HyperlinkElement extends ChartElement3 {
	private final List<ChartElement3> children = new ArrayList<ChartElement3>();
	public String instruction;

	@Override
	public void addChild(ChartElement3 child) {
		children.add(child);
	}

	public Iterator<ChartElement3> children() {
		return children.iterator();
	}
}
