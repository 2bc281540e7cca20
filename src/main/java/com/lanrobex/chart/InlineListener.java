package com.lanrobex.chart;

/**
 * Takes a node of paragraph or run content (a run, a container of runs, a run's content or
 * property) that a child parser has read.
 */
public interface InlineListener {
	void onInline(ChartElement3 node);
}
