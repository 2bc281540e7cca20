package com.lanrobex.chart;

/**
 * Where a chart series takes its values, names or category labels from (a literal list, or a
 * reference with its cache); reading them may fail.
 */
public interface SeriesProvider<T> {
	ValueCollection<T> get() throws Exception;
}
