package com.lanrobex.chart;

import android.view.MotionEvent;

/**
 * The double tap without the note lookup of DoubleTapHandler: on ACTION_UP it selects the word at
 * the tap and, when that gives a non-empty range, opens the context menu.
 */
final class SecondaryTouchHandler implements TouchHandler2 {
	@Override
	public final void handleTouch(MotionEvent event, WordView view) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			view.requestFocus();
			int x = (int) (event.getX() + view.getScrollX());
			int y = (int) (event.getY() + view.getScrollY());
			view.selectWordAt(view.layout.getPositionAt(x, y, view.document, view.touchHandler));
			if (!view.selection.isEmpty()) {
				view.showContextMenu();
			}
		}
	}
}
