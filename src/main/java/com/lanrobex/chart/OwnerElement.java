package com.lanrobex.chart;

import java.lang.ref.WeakReference;

/**
 * Base of a handler's callback that writes into its owner, held weakly so the callback does not
 * keep the owner alive.
 */
public abstract class OwnerElement<T> {
	protected final WeakReference<T> ownerRef;

	public OwnerElement(T owner) {
		this.ownerRef = new WeakReference<T>(owner);
	}
}
