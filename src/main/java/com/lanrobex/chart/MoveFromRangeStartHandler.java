package com.lanrobex.chart;

/**
 * Handles w:moveFromRangeStart, the mark where text moved away from begins. The document keeps no record of moves (the
 * text is read where it stands), so the mark is read and left.
 */
public final class MoveFromRangeStartHandler extends ChartLeafElement
{
	public MoveFromRangeStartHandler(DocumentPart document)
	{
		super("moveFromRangeStart");
	}
}
