package com.lanrobex.chart;

/**
 * Handles w:moveToRangeStart, the mark where moved text now stands begins. The document keeps no record of moves (the
 * text is read where it stands), so the mark is read and left.
 */
public final class MoveToRangeStartHandler extends ChartLeafElement
{
	public MoveToRangeStartHandler(DocumentPart document)
	{
		super("moveToRangeStart");
	}
}
