package com.lanrobex.chart;

/**
 * Handles w:moveFromRangeEnd, the mark where text moved away from ends. The document keeps no record of moves (the
 * text is read where it stands), so the mark is read and left.
 */
public final class MoveFromRangeEndHandler extends ChartLeafElement
{
	public MoveFromRangeEndHandler(DocumentPart document)
	{
		super("moveFromRangeEnd");
	}
}
