package com.lanrobex.chart;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * A record of the binary (escher style) streams: an 8-byte little-endian header (options: the
 * version in the low four bits and the instance above them; the record type; the body's length)
 * and its body. A container (version 0xF) holds child records as its body instead.
 */
public class BaseRecord {
	protected int options;
	protected int recordType;
	protected BaseRecord[] children = new BaseRecord[0];
	private byte[] body = new byte[0];

	public BaseRecord() {
	}

	/**
	 * The record of length bytes, header included, at offset.
	 */
	public BaseRecord(byte[] data, int offset, int length) {
		readHeader(data, offset);
		body = Arrays.copyOfRange(data, offset + 8, offset + length);
	}

	protected final void readHeader(byte[] data, int offset) {
		options = readShort(data, offset);
		recordType = readShort(data, offset + 2);
	}

	protected final void addChild(BaseRecord child) {
		children = Arrays.copyOf(children, children.length + 1);
		children[children.length - 1] = child;
	}

	public void writeTo(OutputStream out) throws IOException {
		writeHeader(options, recordType, body.length, out);
		out.write(body);
	}

	/**
	 * Writes a container record: its header, then each child.
	 */
	protected static void writeRecord(int options, int recordType, BaseRecord[] children, OutputStream out)
			throws IOException {
		ByteArrayOutputStream content = new ByteArrayOutputStream();
		for (BaseRecord child : children) {
			child.writeTo(content);
		}
		writeHeader(options, recordType, content.size(), out);
		content.writeTo(out);
	}

	private static void writeHeader(int options, int recordType, int length, OutputStream out) throws IOException {
		out.write(new byte[] { (byte) options, (byte) (options >> 8), (byte) recordType, (byte) (recordType >> 8),
				(byte) length, (byte) (length >> 8), (byte) (length >> 16), (byte) (length >> 24) });
	}

	static int readShort(byte[] data, int offset) {
		return data[offset] & 0xFF | (data[offset + 1] & 0xFF) << 8;
	}

	static int readInt(byte[] data, int offset) {
		return readShort(data, offset) | readShort(data, offset + 2) << 16;
	}
}
