package com.lanrobex.chart;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * The log of the edits a view applies to its document: while open, each edit added is written as
 * the line its describe gives, to the file of the document's storage it was opened on (added to what
 * the file holds).
 */
public final class UndoManager {
	private PrintWriter writer;

	public final void open(File file) throws IOException {
		close();
		writer = new PrintWriter(new FileWriter(file, true));
	}

	public final void add(Edit edit) {
		if (writer != null) {
			writer.println(edit.describe());
			writer.flush();
		}
	}

	public final void close() {
		if (writer != null) {
			writer.close();
			writer = null;
		}
	}
}
