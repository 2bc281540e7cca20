package com.lanrobex.chart;

import java.io.IOException;
import java.io.InputStream;

/**
 * Picture data the image loader decodes: its MIME type (null when unknown) and a fresh stream
 * over its bytes on each call.
 */
public abstract class ImageResource {
	public abstract String getMimeType();

	public abstract InputStream openStream() throws IOException;
}
