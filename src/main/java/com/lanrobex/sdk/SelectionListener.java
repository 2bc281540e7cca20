/*
 * Tells the listener that the selection changed, without passing the new range.
 */
package com.lanrobex.sdk;

public interface SelectionListener {

	void onSelectionChanged();
}
