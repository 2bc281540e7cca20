package com.lanrobex.chart;

import java.io.File;

/**
 * The folder where a document's loader, saver and logs keep their work files (save.tmp,
 * backup.tmp, cmds.dat...).
 */
public class FileStorage {
	private final File dir;

	public FileStorage(File dir) {
		this.dir = dir;
	}

	/**
	 * The work file called name; it need not exist yet.
	 */
	public final File getFile(String name) {
		return new File(dir, name);
	}
}
