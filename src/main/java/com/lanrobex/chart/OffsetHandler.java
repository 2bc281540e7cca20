package com.lanrobex.chart;

import java.io.IOException;

/**
 * Takes the positions where ranges of a text start and end, tells whether it holds a position,
 * and is flushed when the text is done.
 */
public interface OffsetHandler {
	void setStart(int position);

	void setEnd(int position);

	void flush() throws IOException;

	boolean contains(int position);
}
