package com.lanrobex.chart;

import java.io.File;

/**
 * Reads Word 2007 documents (.docx): OOXML packages whose word/document.xml the engine's docx
 * handlers (BodyHandler, ContainerHandler...) read and BodyConverter turns into text. Those are
 * not in the build yet, so load reports the document unsupported.
 */
public final class DocxFormatHandler extends FormatHandler {
	/**
	 * Whether file is a package with a main document part.
	 */
	@Override
	public final boolean accepts(File file) throws Exception {
		super.accepts(file);
		ZipPackage pkg = new ZipPackage(file);
		try {
			return pkg.getEntry("word/document.xml") != null;
		} finally {
			pkg.close();
		}
	}

	@Override
	public final void load(FileStorage storage, DocumentBuilder builder, ProgressCallback progress) throws Exception {
		throw new RuntimeException(new UnsupportedDocumentException("no docx body reader: " + file.getName()));
	}
}
