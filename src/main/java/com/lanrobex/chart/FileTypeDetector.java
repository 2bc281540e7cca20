package com.lanrobex.chart;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Tells the format of a file given to the Word viewer by its first bytes, whatever its name says:
 * a zip package is DOCX, a compound file DOC unless it holds an encrypted OOXML package (DOCX).
 * Any other file is PLAIN_TEXT when named .txt, else UNKNOWN.
 */
public final class FileTypeDetector {
	private static final int ZIP_SIGNATURE = 0x504B0304;

	private static final long COMPOUND_SIGNATURE = 0xD0CF11E0A1B11AE1L;

	private FileTypeDetector() {
	}

	public static DocumentFormats.Format detect(File file) throws IOException {
		long signature = 0;
		DataInputStream in = new DataInputStream(new FileInputStream(file));
		try {
			if (file.length() >= 8) {
				signature = in.readLong();
			}
		} finally {
			in.close();
		}
		if ((int) (signature >>> 32) == ZIP_SIGNATURE) {
			return DocumentFormats.Format.DOCX;
		}
		if (signature == COMPOUND_SIGNATURE) {
			return EncryptionChecker.isDocxEncrypted(new FileInputStream(file))
					? DocumentFormats.Format.DOCX : DocumentFormats.Format.DOC;
		}
		return file.getName().toLowerCase().endsWith(".txt") ? DocumentFormats.Format.PLAIN_TEXT
				: DocumentFormats.Format.UNKNOWN;
	}
}
