package com.lanrobex.chart;

/**
 * A change an edit made to the text: oldLength characters at start became newLength. An edit with
 * several changes chains them through next; the one marked wrapped is where the cursor goes.
 */
public final class Selection {
	public final int start;
	public final int oldLength;
	public final int newLength;
	public Selection next;
	public boolean wrapped;

	public Selection(int start, int oldLength, int newLength) {
		this.start = start;
		this.oldLength = oldLength;
		this.newLength = newLength;
	}
}
