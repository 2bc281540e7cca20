package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.List;

/**
 * A preset text warp (a:prstTxWarp): the preset's name as written (prst) and its adjust value
 * lists, in the order read.
 */
public class TextWarp extends ChartElement3 {
	public String prst;
	public final List<ChartElement3> children = new ArrayList<ChartElement3>();

	@Override
	public void addChild(ChartElement3 child) {
		children.add(child);
	}
}
