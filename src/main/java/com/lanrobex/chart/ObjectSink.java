package com.lanrobex.chart;

/**
 * Takes the VML shapes a VmlShape read when it was given no handler.
 */
public interface ObjectSink {
	void add(ObjectBody body);
}
