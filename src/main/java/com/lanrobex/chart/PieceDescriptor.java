package com.lanrobex.chart;

import java.io.IOException;

/**
 * A piece descriptor (Pcd) of the piece table, 8 bytes: 2 bytes of flags, the file offset with
 * its compressed bit (bit 30), and 2 bytes of property modifier. A compressed piece holds one
 * byte a character at half the written offset; otherwise two bytes a character at the offset.
 */
public class PieceDescriptor extends CharacterRun {
	public PieceDescriptor(RecordReader reader) throws IOException {
		this(read(reader));
	}

	private PieceDescriptor(int fc) {
		super((fc & 0x40000000) != 0 ? (fc & 0x3FFFFFFF) / 2 : fc & 0x3FFFFFFF, (fc & 0x40000000) == 0);
	}

	private static int read(RecordReader reader) throws IOException {
		reader.readShort();
		int fc = reader.readInt();
		reader.readShort();
		return fc;
	}
}
