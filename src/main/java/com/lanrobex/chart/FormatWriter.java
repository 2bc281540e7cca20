package com.lanrobex.chart;

import java.io.File;

/**
 * Writes a document in one file format, for the document saver: save writes the registry's
 * document into target, reporting its progress; shouldReload tells whether the loader must then
 * read the document again from the saved file.
 */
interface FormatWriter {
	void save(File target, PartRegistry registry, FileStorage storage, FormatHandler loader, ProgressCallback progress)
			throws Exception;

	boolean shouldReload();
}
