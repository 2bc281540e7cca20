/*
 * Handles touch events on a WordView through shared handler instances. DEFAULT_HANDLER is the same
 * object as DOUBLE_TAP_HANDLER.
 */
package com.lanrobex.chart;

import android.view.MotionEvent;

public interface TouchHandler2 {
	public static final TouchHandler2 DOUBLE_TAP_HANDLER = new DoubleTapHandler();
	
	public static final TouchHandler2 SECONDARY_HANDLER = new SecondaryTouchHandler();
	
	public static final TouchHandler2 DEFAULT_HANDLER = DOUBLE_TAP_HANDLER;

	public void handleTouch(MotionEvent event, WordView view);
}
