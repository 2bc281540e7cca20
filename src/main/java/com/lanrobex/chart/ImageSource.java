/*
 * Describes a picture file to insert: getMimeType picks its MIME type from the name's extension
 * through a pair table, and openStream reads the bytes from the file.
 */
package com.lanrobex.chart;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * A picture file to insert, typed by the extension of its name.
 */
public class ImageSource extends ImageResource {
	/**
	 * Pairs of extension then MIME type, so the lookup steps by two.
	 */
	private static final String[] TYPES = { "jpg", "image/jpeg", "jpeg", "image/jpeg", "png", "image/png",
			"gif", "image/gif", "bmp", "image/bmp", "emf", "image/x-emf", "wmf", "image/x-wmf" };

	public final File file;
	public final String name;

	public ImageSource(File file, String name) {
		this.file = file;
		this.name = name;
	}

	@Override
	public String getMimeType() {
		String n = name.toLowerCase(Locale.ROOT);
		// With no dot, lastIndexOf gives -1, so the whole name becomes the extension; "Photo.JPG"
		// gives "jpg".
		String ext = n.substring(n.lastIndexOf('.') + 1);
		for (int i = 0; i < TYPES.length; i += 2) {
			if (TYPES[i].equals(ext)) {
				return TYPES[i + 1];
			}
		}
		// An extension missing from the table gives null.
		return null;
	}

	@Override
	public InputStream openStream() throws IOException {
		// Each call opens a new stream on the file.
		return new FileInputStream(file);
	}
}
