package com.lanrobex.chart;

import java.io.File;

/**
 * Reads the documents of one file format into a DocumentBuilder. accepts is given the file first
 * and tells whether it is of the format; load then reads it. A failure's cause tells the loader
 * what happened: an InterruptedException when the loading thread was interrupted, an
 * UnsupportedDocumentException when the document cannot be read.
 */
public abstract class FormatHandler {
	protected File file;

	/**
	 * Takes file as the document to read and tells whether it is of this format.
	 */
	public boolean accepts(File file) throws Exception {
		this.file = file;
		return true;
	}

	public abstract void load(FileStorage storage, DocumentBuilder builder, ProgressCallback progress) throws Exception;

	/**
	 * After a save: file, the document as saved, is the one read from now on.
	 */
	public void reopen(File file, ProgressCallback progress) throws Exception {
		this.file = file;
	}

	/**
	 * Lets go of what is held open on the file.
	 */
	public void release() throws Exception {
	}

	/**
	 * Throws, with an InterruptedException as cause, when the loading thread was interrupted.
	 */
	protected static void checkInterrupted() {
		if (Thread.interrupted()) {
			throw new RuntimeException(new InterruptedException("operation cancelled"));
		}
	}
}
