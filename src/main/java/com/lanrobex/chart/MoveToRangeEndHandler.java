package com.lanrobex.chart;

/**
 * Handles w:moveToRangeEnd, the mark where moved text now stands ends. The document keeps no record of moves (the
 * text is read where it stands), so the mark is read and left.
 */
public final class MoveToRangeEndHandler extends ChartLeafElement
{
	public MoveToRangeEndHandler(DocumentPart document)
	{
		super("moveToRangeEnd");
	}
}
