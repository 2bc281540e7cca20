/*
 * Declares the calls a page view must provide (invalidate, repaint, layout width and scroll
 * offsets), together with nested types its users share: layout, review, theme and note enums, and
 * listener, task and error callbacks. TouchState ties each touch state to a TouchHandler mode and
 * builds the matching handler for a WordView.
 */
package com.lanrobex.chart;

public interface PageView {
	enum LayoutMode {
		Normal,
		LayoutPlainText,
		LayoutFloatable,
		ReLayoutAll,
	}

	interface ViewListener {
		void onStart();

		void onStop();
	}

	/**
	 * Non-operation listener.
	 * 
	 */
	final class NoOpViewListener implements PageView.ViewListener {
		@Override
		public final void onStart() {
		}

		@Override
		public final void onStop() {
		}
	}

	/**
	 * NoOpViewListener holds no state, so this one instance can serve every caller that needs no
	 * start or stop callbacks.
	 */
	static final ViewListener noOpListener = new NoOpViewListener();

	enum ReviewState {
		FinalStat, OriginalStat, OriginalShowReviStat, FinalShowReviStat
	}

	enum TouchState {
		Normal(TouchHandler.TouchHandlerHolder.Mode.Normal),
		ScaleBegin(TouchHandler.TouchHandlerHolder.Mode.ScaleBegin),
		Scale(TouchHandler.TouchHandlerHolder.Mode.Scale),
		ScaleEndRendPendding(TouchHandler.TouchHandlerHolder.Mode.ScaleEndRendPendding),
		SelectDocText(TouchHandler.TouchHandlerHolder.Mode.SelectDocText),
		SelectShape(TouchHandler.TouchHandlerHolder.Mode.SelectShape),
		EditShapeText(TouchHandler.TouchHandlerHolder.Mode.EditShapeText),
		DraggingCursorIndicatorStatus(TouchHandler.TouchHandlerHolder.Mode.DraggingCursorIndicator),
		DraggingSelectionStartStatus(TouchHandler.TouchHandlerHolder.Mode.DraggingSelectionStart),
		DraggingSelectionEndStatus(TouchHandler.TouchHandlerHolder.Mode.DraggingSelectionEnd),
		DragginShapeImageStatus(TouchHandler.TouchHandlerHolder.Mode.DragginShapeImage), 
		;

		/**
		 * The handler mode that toTouchHandler passes on to the factory.
		 */
		private TouchHandler.TouchHandlerHolder.Mode touchState;

		private TouchState(TouchHandler.TouchHandlerHolder.Mode state) {
			this.touchState = state;
		}

		/**
		 * Delegates to the shared TouchHandler holder's create, passing the view and this state's
		 * mode.
		 */
		public final TouchHandler toTouchHandler(WordView wordView) {
			return TouchHandler.TouchHandlerHolder.getInstance().create(wordView, touchState);
		}
	}

	public interface Marker {
	}

	public static interface Tag {
	}

	public interface Task {
		public void onDone();
	}

	public interface ErrorListener {

		void onComplete();

		void onError();

		void onErrorWithCause(String msg, Throwable e);

		void onErrorCode(int errorCode);

	}

	enum ThemeMode {
		NORMAL, GREEN, NIGHT
	}

	public void invalidate();

	public void repaint();

	public int getLayoutWidth();

	public int getScrollX();

	public int getScrollY();

	enum NoteType {
		HYPERLINK, COMMENTS, FOOT_NOTE, END_NOTE, FORMAT_REVISION,
	}

	public interface LinkListener {

		void onLink(String link);

	}
}
