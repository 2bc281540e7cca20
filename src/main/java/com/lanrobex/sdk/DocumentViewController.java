package com.lanrobex.sdk;

import java.io.File;
import java.io.IOException;

/**
 * What every document viewer does: check the file, load it, stop loading, and colour its
 * background. checkEncrypted must run before loadFile.
 */
public interface DocumentViewController {

	boolean checkEncrypted(File file) throws IOException;

	void loadFile(String password, LoadListener listener);

	void stopLoading();

	void setBackgroundColor(int backgroundColor);

	interface PageScrollListener {
		void onPageScolled(boolean scrolling);
	}

	interface PageScaleListener {
		void onPageScaleChanged();
	}
}
