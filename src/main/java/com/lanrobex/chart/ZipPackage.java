package com.lanrobex.chart;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * An OOXML package: the zip file whose entries are its parts.
 */
public class ZipPackage extends ZipFile {

	public ZipPackage(File file) throws IOException {
		super(file);
	}

	public final InputStream open(ZipEntry entry) throws IOException {
		return getInputStream(entry);
	}
}
