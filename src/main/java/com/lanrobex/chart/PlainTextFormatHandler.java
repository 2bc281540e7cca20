package com.lanrobex.chart;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.channels.FileChannel;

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
		FileInputStream in = new FileInputStream(file);
		try {
			FileChannel channel = in.getChannel();
			long size = Math.max(1, channel.size());
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, encoding));
			builder.startPart(0);
			for (String line; (line = reader.readLine()) != null;) {
				checkInterrupted();
				builder.append(line + "\n");
				progress.onProgress((int) (1000 * channel.position() / size));
			}
			builder.endPart(0);
			progress.onProgress(1000);
		} finally {
			in.close();
		}
	}
}
