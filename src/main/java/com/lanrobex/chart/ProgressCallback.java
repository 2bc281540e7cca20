package com.lanrobex.chart;

/**
 * What a format handler reports to while it loads or saves: the title of the work, and its
 * progress in thousandths (1000 is done).
 */
public interface ProgressCallback {
	String getTitle();

	void onProgress(int progress);
}
