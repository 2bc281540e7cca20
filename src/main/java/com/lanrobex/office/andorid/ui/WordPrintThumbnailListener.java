package com.lanrobex.office.andorid.ui;

/**
 * Hears each page thumbnail written: path is null when it failed.
 */
public interface WordPrintThumbnailListener {

	void onProgress(boolean success, int pageIndex, String path);
}
