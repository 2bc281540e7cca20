package com.lanrobex.chart;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads a text file in the given encoding: each line is a paragraph of the main text.
 */
public final class PlainTextFormatHandler extends FormatHandler {
	private final String encoding;

	public PlainTextFormatHandler(String encoding) {
		this.encoding = encoding;
	}

	/**
	 * Progress is the share of the file's bytes read so far.
	 */
	@Override
	public final void load(FileStorage storage, DocumentBuilder builder, ProgressCallback progress) throws Exception {
		final long[] read = new long[1];
		long size = Math.max(1, file.length());
		BufferedReader reader = new BufferedReader(new InputStreamReader(new FilterInputStream(new FileInputStream(file)) {
			@Override
			public int read(byte[] b, int off, int len) throws IOException {
				int n = super.read(b, off, len);
				read[0] += Math.max(0, n);
				return n;
			}
		}, encoding));
		try {
			builder.startPart(0);
			for (String line; (line = reader.readLine()) != null;) {
				checkInterrupted();
				builder.append(line + "\n");
				progress.onProgress((int) (1000 * read[0] / size));
			}
			builder.endPart(0);
			progress.onProgress(1000);
		} finally {
			reader.close();
		}
	}
}
