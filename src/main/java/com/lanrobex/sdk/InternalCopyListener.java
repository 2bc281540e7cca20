package com.lanrobex.sdk;

/**
 * Hears text the viewer itself copied.
 */
public interface InternalCopyListener {

	void onCopy(String copyText);
}
