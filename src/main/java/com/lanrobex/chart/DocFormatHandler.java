package com.lanrobex.chart;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

/**
 * Reads Word 97-2003 documents (.doc): compound files whose WordDocument and table streams the
 * engine's .doc readers (PlcTable, StyleSheetReader, ParagraphPropsReader...) take apart. The
 * engine has no reader of the compound file itself yet, so load reports the document unsupported.
 */
public final class DocFormatHandler extends FormatHandler {
	private static final long SIGNATURE = 0xD0CF11E0A1B11AE1L;

	/**
	 * Whether file starts with the compound file signature.
	 */
	@Override
	public final boolean accepts(File file) throws Exception {
		super.accepts(file);
		DataInputStream in = new DataInputStream(new FileInputStream(file));
		try {
			return file.length() >= 8 && in.readLong() == SIGNATURE;
		} finally {
			in.close();
		}
	}

	@Override
	public final void load(FileStorage storage, DocumentBuilder builder, ProgressCallback progress) throws Exception {
		throw new RuntimeException(new UnsupportedDocumentException("no compound file reader: " + file.getName()));
	}
}
