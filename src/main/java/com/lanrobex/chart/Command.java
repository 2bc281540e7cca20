package com.lanrobex.chart;

/**
 * An undoable edit: apply does it, revert undoes it, clear drops what it holds once it can no
 * longer be undone.
 */
public abstract class Command {
	public abstract void apply();

	public abstract void revert();

	public abstract void clear();
}
