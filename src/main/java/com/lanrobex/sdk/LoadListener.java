package com.lanrobex.sdk;

/**
 * Hears how loadFile goes. It may be called on any thread.
 */
public interface LoadListener {

	void onProgressChanged(int progress);

	void onDocumentLoaded();

	void onWrongPassword();

	void onError(String message, Throwable e);
}
