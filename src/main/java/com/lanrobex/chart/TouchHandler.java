package com.lanrobex.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * What a WordView does with its touches and draws over its page in one touch mode (the view's
 * PageView.TouchState): in Normal and the selection modes a touch on a selection handle or the
 * cursor handle starts dragging it, a touch on a taken shape starts dragging that, a tap on the
 * context menu runs its item, and the rest goes to the view's gesture and scale detectors; the
 * dragging modes move the handle (with the loupe over the touch) or the shape until the finger
 * lifts; the scale modes feed the scale detector only, and while a scale waits for its redraw
 * touches are dropped. It draws the selection, its handles and the caret. Touches are taken in the
 * page's coordinates: scrolled, and past the left padding the page is drawn after.
 */
public final class TouchHandler {

	/**
	 * Gives the handler of a view in a mode, keeping the last one made while view and mode stay.
	 */
	public static final class TouchHandlerHolder {
		public enum Mode {
			Normal, ScaleBegin, Scale, ScaleEndRendPendding, SelectDocText, SelectShape,
			EditShapeText, DraggingCursorIndicator, DraggingSelectionStart, DraggingSelectionEnd,
			DragginShapeImage,
		}

		private static final TouchHandlerHolder INSTANCE = new TouchHandlerHolder();

		private TouchHandler last;

		public static TouchHandlerHolder getInstance() {
			return INSTANCE;
		}

		public final synchronized TouchHandler create(WordView view, Mode mode) {
			if (last == null || last.view != view || last.mode != mode) {
				last = new TouchHandler(view, mode);
			}
			return last;
		}
	}

	private static final int SELECTION_COLOR = 0x603F7FDF;

	private final WordView view;
	private final TouchHandlerHolder.Mode mode;
	private final Paint paint = new Paint();
	/** Whether the touch under way went down on the shown context menu. */
	private boolean downOnMenu;

	private TouchHandler(WordView view, TouchHandlerHolder.Mode mode) {
		this.view = view;
		this.mode = mode;
		paint.setColor(SELECTION_COLOR);
	}

	public final WordView getView() {
		return view;
	}

	/**
	 * Hides the context menu when the view's mode has none (no selection to act on).
	 */
	public final void refresh() {
		if (mode != TouchHandlerHolder.Mode.SelectDocText && mode != TouchHandlerHolder.Mode.SelectShape) {
			view.hideContextMenu();
		}
	}

	public final boolean onTouchEvent(MotionEvent event) {
		switch (mode) {
		case ScaleBegin:
		case Scale:
			feedScale(event);
			return true;
		case ScaleEndRendPendding:
			return true;
		case DraggingCursorIndicator:
		case DraggingSelectionStart:
		case DraggingSelectionEnd:
			dragHandle(event);
			return true;
		case DragginShapeImage:
			dragShape(event);
			return true;
		default:
			break;
		}
		final int x = (int) event.getX() + view.getScrollX() - view.getPaddingLeft();
		final int y = (int) event.getY() + view.getScrollY();
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downOnMenu = view.getWordContextMenu().contains(x, y);
			if (take(event, x, y)) {
				return true;
			}
		}
		// Only a touch that went down on the shown menu runs an item: not the release of the long
		// press that showed it under the finger.
		if (event.getActionMasked() == MotionEvent.ACTION_UP && downOnMenu
				&& view.getWordContextMenu().tap(x, y)) {
			// The detector had the press: the gesture is given up, so no tap follows.
			final MotionEvent cancel = MotionEvent.obtain(event);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			view.gestureDetector.onTouchEvent(cancel);
			cancel.recycle();
			return true;
		}
		feedScale(event);
		return view.gestureDetector.onTouchEvent(event);
	}

	private void feedScale(MotionEvent event) {
		final ScaleGestureHandler scale = view.getScaleGestureHandler();
		if (scale != null && scale.detector != null) {
			scale.detector.onTouchEvent(event);
		}
	}

	private static boolean near(Drawable handle, int x, int y) {
		final Rect bounds = handle.copyBounds();
		final int slop = bounds.width() / 2;
		bounds.inset(-slop, -slop);
		return !bounds.isEmpty() && bounds.contains(x, y);
	}

	/**
	 * Takes the handle or shape under (x, y), if any, and enters its dragging mode.
	 */
	private boolean take(MotionEvent event, int x, int y) {
		final DragState drag = view.gestureListener.activeDrag;
		if (drag != view.gestureListener.idleDrag && drag.getFrame().contains(x, y)) {
			view.gestureListener.handlePosition = HandlePosition.at(drag.getFrame(), x, y,
					view.handleHeight / 2);
			drag.lastX = event.getX();
			drag.lastY = event.getY();
			view.hideContextMenu();
			view.setContextMode(PageView.TouchState.DragginShapeImageStatus);
			return true;
		}
		PageView.TouchState state = null;
		if (view.selection.isEmpty()) {
			if (view.cursorVisible && near(view.cursorHandle, x, y)) {
				view.currentHandle = view.cursorHandle;
				state = PageView.TouchState.DraggingCursorIndicatorStatus;
			}
		} else if (near(view.startHandle, x, y)) {
			view.currentHandle = view.startHandle;
			state = PageView.TouchState.DraggingSelectionStartStatus;
		} else if (near(view.endHandle, x, y)) {
			view.currentHandle = view.endHandle;
			state = PageView.TouchState.DraggingSelectionEndStatus;
		}
		if (state == null) {
			return false;
		}
		view.hideContextMenu();
		view.setContextMode(state);
		return true;
	}

	private void dragHandle(MotionEvent event) {
		final int x = (int) event.getX() + view.getScrollX() - view.getPaddingLeft();
		final int y = (int) event.getY() + view.getScrollY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			final int offset = view.getLayoutOffset(x, y);
			final int start = view.getSelectionStart();
			final int end = view.getSelectionEnd();
			if (mode == TouchHandlerHolder.Mode.DraggingCursorIndicator) {
				view.selectRange(offset, offset);
			} else if (mode == TouchHandlerHolder.Mode.DraggingSelectionStart) {
				// The start never passes the end: at least one character stays selected.
				view.selectRange(Math.min(offset, end - 1), end);
			} else {
				view.selectRange(start, Math.max(offset, start + 1));
			}
			view.cursorPosition.set(x, y - view.loupeHeight);
			view.postInvalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			view.currentHandle = null;
			view.clearDragState(true);
			if (view.selection.isEmpty()) {
				view.resetContextMode();
			} else {
				view.setContextMode(PageView.TouchState.SelectDocText);
				view.showContextMenu();
			}
			break;
		default:
			break;
		}
	}

	private void dragShape(MotionEvent event) {
		final GestureHandler gestures = view.gestureListener;
		final DragState drag = gestures.activeDrag;
		final Rect frame = drag.getFrame();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			final int dx = (int) (event.getX() - drag.lastX);
			final int dy = (int) (event.getY() - drag.lastY);
			drag.lastX = event.getX();
			drag.lastY = event.getY();
			switch (gestures.handlePosition) {
			case TopLeft:
				frame.left += dx;
				frame.top += dy;
				break;
			case TopRight:
				frame.right += dx;
				frame.top += dy;
				break;
			case BottomLeft:
				frame.left += dx;
				frame.bottom += dy;
				break;
			case BottomRight:
				frame.right += dx;
				frame.bottom += dy;
				break;
			default:
				frame.offset(dx, dy);
				break;
			}
			frame.sort();
			view.layout.getPositionBounds(view.getLayoutOffset(frame.left, frame.top), drag.caret,
					view.document, view.touchHandler);
			view.cursorPosition.set(frame.centerX(), frame.centerY());
			if (view.floatingHandle != null) {
				view.floatingHandle.visible = true;
			}
			view.postInvalidate();
			break;
		case MotionEvent.ACTION_UP:
			final CharProperties shape = drag.getShape();
			final Rect origin = new Rect(drag.origin);
			final Rect dropped = new Rect(frame);
			view.clearDragState(false);
			view.resetContextMode();
			if (gestures.handlePosition == HandlePosition.Center) {
				if (dropped.left != origin.left || dropped.top != origin.top) {
					view.moveShape(shape, dropped.left - origin.left, dropped.top - origin.top);
				}
			} else if (dropped.width() != origin.width() || dropped.height() != origin.height()) {
				view.resizeShape(shape, dropped.width(), dropped.height());
			}
			gestures.reset();
			view.postInvalidate();
			break;
		case MotionEvent.ACTION_CANCEL:
			if (drag instanceof ShapeDragState) {
				final ShapeDragState shapeDrag = (ShapeDragState) drag;
				final ConvertedObject original = shapeDrag.getOriginalState();
				if (shapeDrag.image != null && original != null) {
					shapeDrag.image.setPosition(original.getPosX(), original.getPosY());
				}
			}
			view.clearDragState(true);
			view.resetContextMode();
			gestures.reset();
			break;
		default:
			break;
		}
	}

	public final void drawSelection(Canvas canvas, int overlay) {
		if (view.selection.isEmpty() || view.isDisabled()) {
			return;
		}
		final List<Rect> rects = new ArrayList<Rect>();
		view.layout.getSelectionRects(view.selection, rects, view.document, view.touchHandler);
		for (Rect rect : rects) {
			canvas.drawRect(rect, paint);
		}
	}

	/**
	 * Puts handle under the point (x, bottom), centred on x, and draws it.
	 */
	private static void drawHandle(Canvas canvas, Drawable handle, int x, int bottom) {
		final int w = handle.getIntrinsicWidth();
		handle.setBounds(x - w / 2, bottom, x - w / 2 + w, bottom + handle.getIntrinsicHeight());
		handle.draw(canvas);
	}

	public final void drawHandles(Canvas canvas, int overlay) {
		if (view.isDisabled()) {
			return;
		}
		final Rect bounds = new Rect();
		if (!view.selection.isEmpty()) {
			view.layout.getPositionBounds(view.getSelectionStart(), bounds, view.document,
					view.touchHandler);
			drawHandle(canvas, view.startHandle, bounds.left, bounds.bottom);
			view.layout.getPositionBounds(view.getSelectionEnd(), bounds, view.document,
					view.touchHandler);
			drawHandle(canvas, view.endHandle, bounds.left, bounds.bottom);
		} else if (view.isEditable() && view.cursorVisible) {
			view.layout.getPositionBounds(view.getSelectionStart(), bounds, view.document,
					view.touchHandler);
			drawHandle(canvas, view.cursorHandle, bounds.left, bounds.bottom);
		} else {
			view.cursorHandle.setBounds(0, 0, 0, 0);
		}
	}

	/**
	 * Draws the caret at the cursor while it blinks on and no drag is under way.
	 */
	public final void drawCaret(Canvas canvas) {
		if (view.isDisabled() || !view.selection.isEmpty() || !view.cursorVisible
				|| mode == TouchHandlerHolder.Mode.DragginShapeImage) {
			return;
		}
		final Rect bounds = new Rect();
		view.layout.getPositionBounds(view.getSelectionStart(), bounds, view.document,
				view.touchHandler);
		view.caretDrawable.setBounds(bounds.left, bounds.top,
				bounds.left + view.caretDrawable.getIntrinsicWidth(), bounds.bottom);
		view.caretDrawable.draw(canvas);
	}
}
