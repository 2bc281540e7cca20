package com.lanrobex.chart;

/**
 * A field open while a body is written: its instruction so far (null until some is read), and
 * whether the start of its result has been written.
 */
public class FieldState2 {
	public String instruction;
	public boolean resultStarted;
}
