package com.lanrobex.chart;

/**
 * The rectangle the host application gives a shape (escher client anchor, type 0xF010), laid out
 * as a child anchor.
 */
public final class ClientAnchor extends ChildAnchor {
	public ClientAnchor(byte[] data, int offset, int length) {
		super(data, offset, length);
	}
}
