package com.lanrobex.chart;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * The gestures of a WordView outside its drags: a tap puts the cursor there (and, in an editable
 * view, brings up the keyboard, after which the view is to show the cursor again once resized:
 * needsRelayout), a long press selects the word there and offers the selection menu, a double tap
 * goes to the double-tap handler, scrolls and flings move the view. It keeps the shape drag under
 * way (activeDrag; idleDrag when none) and where that shape was taken (handlePosition).
 */
public final class GestureHandler implements GestureDetector.OnGestureListener,
		GestureDetector.OnDoubleTapListener {
	private final WordView view;
	public final DragState idleDrag;
	public DragState activeDrag;
	public HandlePosition handlePosition = HandlePosition.Center;
	public boolean needsRelayout;

	public GestureHandler(WordView view) {
		this.view = view;
		this.idleDrag = new DragState(view, -1, null);
		this.activeDrag = idleDrag;
	}

	/**
	 * Gives up any drag: back to the idle drag, taken by the middle.
	 */
	public final void reset() {
		activeDrag = idleDrag;
		handlePosition = HandlePosition.Center;
	}

	private int offsetAt(MotionEvent e) {
		return view.getLayoutOffset((int) e.getX() + view.getScrollX() - view.getPaddingLeft(),
				(int) e.getY() + view.getScrollY());
	}

	@Override
	public final boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public final void onShowPress(MotionEvent e) {
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent e) {
		if (view.isDisabled()) {
			return false;
		}
		final int offset = offsetAt(e);
		view.hideContextMenu();
		view.resetContextMode();
		view.selectRange(offset, offset);
		if (view.isEditable()) {
			view.requestFocus();
			view.inputMethodManager.showSoftInput(view, 0);
			needsRelayout = true;
		}
		return true;
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		view.onScrolled((int) distanceX, (int) distanceY, true);
		return true;
	}

	@Override
	public final void onLongPress(MotionEvent e) {
		if (view.isDisabled()) {
			return;
		}
		view.selectWordAt(offsetAt(e));
		if (!view.selection.isEmpty()) {
			view.setContextMode(PageView.TouchState.SelectDocText);
			view.showContextMenu();
		}
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		view.imageLoader.fling(view.getScrollX(), view.getScrollY(), -(int) velocityX,
				-(int) velocityY, 0, view.getMaxScrollX(), view.getMinScrollY(),
				view.getMaxScrollY());
		view.postInvalidate();
		return true;
	}

	@Override
	public final boolean onSingleTapConfirmed(MotionEvent e) {
		return false;
	}

	@Override
	public final boolean onDoubleTap(MotionEvent e) {
		return false;
	}

	@Override
	public final boolean onDoubleTapEvent(MotionEvent e) {
		TouchHandler2.DEFAULT_HANDLER.handleTouch(e, view);
		return true;
	}
}
