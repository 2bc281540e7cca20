package com.lanrobex.chart;

/**
 * A ProgressCallback that has no title and ignores progress; override what is wanted.
 */
public abstract class ProgressCallbackAdapter implements ProgressCallback {
	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public void onProgress(int progress) {
		// does nothing
	}
}
