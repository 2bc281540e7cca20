package com.lanrobex.sdk.beta;

import android.view.View;

import com.lanrobex.sdk.DocumentViewController;

/**
 * A controller that owns the view it shows.
 */
public abstract class AbstractDocumentViewController implements DocumentViewController {

	public abstract View asView();

	public DocumentViewController getController() {
		return this;
	}
}
