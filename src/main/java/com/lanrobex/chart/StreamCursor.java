package com.lanrobex.chart;

/**
 * A position in a stream that can be read and moved.
 */
public interface StreamCursor {
	enum PositionOrigin { begin, current }

	long getPosition();

	/**
	 * Moves to offset counted from the start of the stream (begin) or from the position (current).
	 */
	void seek(PositionOrigin origin, long offset);

	boolean isAtEnd();
}
