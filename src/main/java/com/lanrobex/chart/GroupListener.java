package com.lanrobex.chart;

/**
 * Takes the groups read inside a pict or another group, and gives a group the drawing settings and
 * the handler of what holds it.
 */
public interface GroupListener {
	void onGroup(GroupData group);

	/**
	 * The coordinate space of the group that holds the group being read, or null.
	 */
	DrawingSettings getDrawingSettings();

	/**
	 * Where a finished group goes in place of onGroup, or null.
	 */
	ParseContext.Handler getHandler();
}
