package com.lanrobex.chart;

/**
 * Takes what the handlers read inside a run (w:r): breaks and annotation references.
 */
public interface RunBuilder {
	void addLineBreak();

	void addPageBreak();

	void addColumnBreak();

	void addAnnotationRef();
}
