/*
 * Loads a document into a scrollable view and keeps its layout, scroll position and page export in
 * step with it. loadDocument starts a DocumentLoader whose callbacks (loaderCallback) lay out each
 * part as it arrives. Width, zoom or review-style changes go through relayout, which runs a
 * background LayoutTask while cacheOnly is set. Every scroll goes through scrollToClamped, which
 * either jumps or animates with imageLoader; computeScroll then drives the animation. Page
 * boundaries come from finding blank rows in rendered bitmaps. They are cached in pageOffsets for
 * renderPage, exportThumbnails, scrollToPage and getPageCount until a layout pass starts or the
 * view is detached.
 */
package com.lanrobex.chart;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Handler;
import android.os.Message;

import com.lanrobex.office.andorid.ui.WordPrintThumbnailListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * A WordView that loads a document and keeps scrolling and layout in sync
 * with it.
 */
public final class DocumentView extends WordView implements PageView {
	/**
	 * Holds the zoom that getZoom reports; it is shared with scaleGestureHandler.
	 */
	protected final ViewState viewState;
	/**
	 * The background layout pass; relayout cancels it and replaces it with a fresh task each time.
	 */
	protected LayoutTask layoutTask;
	protected ProgressRunnable progressRunner;

	protected DocumentLoader documentLoader;
	/**
	 * While this exists and is not done, isEditable returns false; onDocumentChanged cancels it.
	 */
	protected DocumentSaver autoScroller;
	/**
	 * Painted on top of the document in onDrawOverlay.
	 */
	protected DebugOverlayDrawable pageRenderer;

	/**
	 * Volatile so a listener set here is seen by any other thread that reads it.
	 */
	protected volatile Tag verticalScrollListener;
	public final ScaleGestureHandler scaleGestureHandler;

	/**
	 * Constructs a new DocumentView in the given {@link Context}
	 */
	public DocumentView(Context context) {
		super(context);

		// Created before anything else because relayout and onDocumentChanged call cancel and
		// dismiss on these without null checks.
		layoutTask = new LayoutTask();
		progressRunner = new ProgressRunnable();
		pageRenderer = null;
		pageRenderer = new DebugOverlayDrawable(context, this);
		LayoutConfig.getInstance();
		LayoutConfig.init(context);
		// Gives the unit converter the starting zoom before any layout; onScaleChanged updates it
		// on each zoom change.
		UnitConverter.setScale(zoomFactor);
		viewState = new ViewState(this);
		// Shares viewState, so the zoom this handler changes is what getZoom returns.
		scaleGestureHandler = new ScaleGestureHandler(context, viewState);
	}

	/**
	 * Loads the document
	 *
	 * @throws UnsupportedFormatException
	 *             if the format is missing or unknown
	 */
	@Override
	public final void loadDocument(File rootDir, FileStorage storage, DocumentFormats.Format format,
			String orignialFileName, PageView.ErrorListener listener) {
		// Rejects the format before any existing state is torn down, so a bad call leaves the
		// current document in place.
		if (format == null || format == DocumentFormats.Format.UNKNOWN)
			throw new UnsupportedFormatException("bad file format");

		// Cancels the previous loader, interrupts the old touch handler and closes its logs before
		// the new load replaces them.
		onDocumentChanged();

		documentLoader = new DocumentLoader(getContext(), rootDir, storage,
				format, orignialFileName);
		document = documentLoader.getDocument();
		if (updatePending)
			layout.resetCache();
		// The callback is attached before start(), so loaderCallback receives every part, error
		// and completion of this load.
		documentLoader.setListener(loaderCallback);
		clientListener = listener;

		touchHandler.start();
		documentLoader.start();
	}

	/**
	 * Sets a callback to be notified whenever the scroll state changes
	 */
	@Override
	public final void setVerticalScrollChangeListener(
			PageView.Tag verticalScrollListener) {
		this.verticalScrollListener = verticalScrollListener;
	}

	/**
	 * Opens the undo command file and appends to the user log, both in the loader's storage. It is
	 * posted only after a load completes or fails. Any exception is swallowed, so a logging
	 * failure leaves the document usable without logs.
	 */
	private void startLogging() {
		try {
			FileStorage storage = documentLoader.getStorage();
			File commandFile = storage.getFile("cmds.dat");
			undoManager.open(commandFile);
			File userLogFile = storage.getFile("olive-user.txt");
			FileOutputStream stream = new FileOutputStream(userLogFile, true);
			inputHistory.writer = new PrintWriter(stream);
			inputHistory.log("\n");
		} catch (Exception e) {
		}
	}

	@Override
	protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Only a positive width that differs from the old one resets the layout; a height-only
		// change keeps the current layout.
		if (w > 0 && w != oldw) {
			// Notice we reset the layout width here
			synchronized (layout) {
				// Layout width excludes padding, e.g. w=1080 with 16 px on each side gives 1048.
				layoutWidth = w - getPaddingLeft() - getPaddingRight();
				layout.setWidth(layoutWidth);
				layout.setDirty(true);
			}

			// Before the load finishes there is nothing to relayout; loaderCallback lays out the
			// parts as they arrive.
			if (documentLoader != null && documentLoader.isLoaded())
				relayout(9, 10);
		}

		if (verticalScrollListener != null)
			getMaxScrollY();

		// The flag is consumed once, so the selection is brought into view only once per request.
		if (gestureListener.needsRelayout) {
			onSelectionUpdate();
			gestureListener.needsRelayout = false;
		}
	}

	/**
	 * title and message are text ids resolved by DrawableFactory.getText for the progress dialog.
	 * The document position at the vertical centre of the viewport is stored in redrawCount, and
	 * LayoutTask.onPreExecute scrolls back to centre it. If the layout is locked, the previous
	 * redrawCount is kept.
	 */
	private void relayout(int title, int message) {
		progressRunner.dismiss();
		layoutTask.cancel();

		synchronized (layout) {
			if (!layout.isLocked()) {
				int top = getScrollY();
				// top + height/2 is the middle of the visible area, e.g. scrollY 2000 and height
				// 1000 give 2500.
				int bottom = top + getHeight() / 2;
				redrawCount = layout.getPositionAt(0, bottom, document, touchHandler);
			}
		}

		getContext();
		tempText = DrawableFactory.getText(title);
		tempLabel = DrawableFactory.getText(message);
		layout.setDirty(true);
		// show() sets cacheOnly, which blocks further zoom and style relayouts and editing until
		// dismiss().
		progressRunner.show();
		layoutTask = new LayoutTask();
		layoutTask.execute(new Void[0]);
		postInvalidate();
	}

	/**
	 * Called after any save outcome; a new ImageLoader2 replaces the old touch handler and is
	 * started.
	 */
	private void restartTouchHandler() {
		touchHandler = new ImageLoader2(getContext(), this);
		touchHandler.start();
		postInvalidate();
	}

	@Override
	protected final void onScaleChanged(float newScale) {
		if (!isDisabled()) {
			// Clamps the zoom to the range 1 to 5, e.g. 6.0 becomes 5 and 0.5 becomes 1.
			newScale = Math.max(Math.min(newScale, 5), 1);

			// Nothing happens when the zoom is unchanged or when cacheOnly shows a relayout is
			// already running.
			if (zoomFactor != newScale && !cacheOnly) {
				zoomFactor = newScale;
				UnitConverter.setScale(zoomFactor);
				touchHandler.clear();
				clearDragState(false);
				relayout(11, 12);
			}
		}
	}

	@Override
	public final void onScrolled(int dx, int dy, boolean smooth) {
		// Turns a relative delta into an absolute target; the target is clamped before scrolling.
		scrollToClamped(getScrollX() + dx, getScrollY() + dy, smooth);
	}

	private void scrollToClamped(int destX, int destY, boolean smooth) {
		// A running animation is stopped first so it cannot overwrite the new target in
		// computeScroll.
		if (!imageLoader.isFinished())
			imageLoader.abortAnimation();

		// x is clamped to [0, max] and y to [min, max], where min may be negative. For example,
		// with maxScrollY 500, a destY of 700 becomes 500.
		int scrollX = Math.min(destX, getMaxScrollX());
		scrollX = Math.max(scrollX, 0);
		int scrollY = Math.min(destY, getMaxScrollY());
		scrollY = Math.max(scrollY, getMinScrollY());

		// When smooth is true, the view jumps straight to the target. Otherwise imageLoader
		// animates from the current position, and computeScroll applies each step.
		if (smooth) {
			super.scrollTo(scrollX, scrollY);
		} else {
			int startX = getScrollX();
			int startY = getScrollY();
			imageLoader.startScroll(startX, startY, scrollX - startX, scrollY - startY);
			postInvalidate();
		}
	}

	@Override
	public final int getMinScrollY() {
		// With a non-empty selection, the view may scroll above the top by the end handle's height
		// so that handle stays reachable; otherwise the minimum is 0.
		int start = getSelectionStart();
		int end = getSelectionEnd();

		int offset = 0;
		if (start < end) {
			offset = -endHandle.getIntrinsicHeight();
		}

		return offset;
	}

	@Override
	public final void computeScroll() {
		// While the animation runs, scrollOffset is 1. It becomes 2 on the frame where the
		// animation finishes, and it is reset to 0 after clientNotifier.onStart is called once.
		if (imageLoader.computeScrollOffset()) {
			int oldX = getScrollX();
			int oldY = getScrollY();

			int x = imageLoader.getCurrX();
			int y = imageLoader.getCurrY();

			if (imageLoader.isFinished())
				scrollOffset = 2;
			else
				scrollOffset = 1;

			if (oldX != x || oldY != y) {
				scrollBy(x - oldX, y - oldY);
				onScrollChanged(getScrollX(), getScrollY(), oldX, oldY);
			}

			if (scrollOffset == 2) {
				scrollOffset = 0;
				clientNotifier.onStart();
			}

			postInvalidate();
		} else if (!readOnly) {
			int oldX = getScrollX();
			int maxScrollX = getMaxScrollX();
			if (oldX < 0 || oldX > maxScrollX) {
				imageLoader.springBack(getScrollX(), getScrollY(), 0, getMaxScrollX(),
						getMinScrollY(), getMaxScrollY());
				postInvalidate();
			}

			// Sends a pending start notification if the animation ended without reaching the
			// finished state above.
			if (scrollOffset != 0) {
				scrollOffset = 0;
				clientNotifier.onStart();
			}
		}
	}

	@Override
	protected final int computeHorizontalScrollRange() {
		// The range is the maximum offset plus the view extent, so the scrollbar thumb (the view
		// size) exactly covers the range at either end.
		return getMaxScrollX() + getWidth();
	}

	@Override
	protected final int computeVerticalScrollRange() {
		return getMaxScrollY() + getHeight();
	}

	@Override
	public final void onSelectionUpdate() {
		// Finds the vertical extent to keep visible: the active handle's bounds, or the rectangle
		// from the selection start to its end. It grows that extent by the handle heights, then
		// scrolls just enough to show it.
		if (isDisabled()) {
			return;
		}
		int top;
		int bottom;

		if (currentHandle != null) {
			Rect bounds = currentHandle.getBounds();
			top = bounds.top;
			bottom = bounds.bottom;
		} else {
			Rect first = new Rect(), last = new Rect();
			layout.getPositionBounds(getSelectionStart(), first, document, touchHandler);
			layout.getPositionBounds(getSelectionEnd(), last, document, touchHandler);
			clipPath.reset();
			clipPath.addRect(first.left, first.top, last.right, last.bottom, Path.Direction.CW);
			RectF bounds = new RectF();
			clipPath.computeBounds(bounds, false);
			top = (int) bounds.top;
			bottom = (int) bounds.bottom;

			// A caret has one handle below it; a range has the end handle above and the cursor
			// handle below.
			if (selection.isEmpty()) {
				bottom += startHandle.getIntrinsicHeight();
			} else {
				top -= endHandle.getIntrinsicHeight();
				bottom += cursorHandle.getIntrinsicHeight();
			}
		}

		Rect window = new Rect();
		this.getDrawingRect(window);
		int min = window.top;
		int max = window.bottom;

		// While the end handle is pending, only overflow at the top scrolls; while the cursor
		// handle is pending, only overflow at the bottom does. For example, with the window
		// 0..1000 and bottom 1100, the view scrolls down by 100. If neither branch applies,
		// onScrolled(0, 0) only re-clamps the position.
		if (top < min || bottom > max) {
			if ((pendingHandle != endHandle || top < min)
					&& (pendingHandle != cursorHandle || bottom > max))
				if (bottom >= max && pendingHandle != endHandle)
					onScrolled(0, bottom - max, false);
				else if (top <= min)
					onScrolled(0, top - min, false);
				else
					onScrolled(0, 0, false);
		}
	}

	/**
	 * Save the bitmap to a specified path.
	 */
	private static boolean saveBitmap(Bitmap bitmap, String format, File dir,
			int pageIndex, WordPrintThumbnailListener listener) {
		// Writes the file "<pageIndex>.<format>" into dir, replacing any existing file. Any format
		// other than "jpg" is written as PNG. The listener gets the absolute path on success and
		// null on failure or exception. The bitmap is always recycled, so callers must not use it
		// afterwards.
		boolean result = false;
		try {
			Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
			if (format.equals("jpg")) {
				compressFormat = Bitmap.CompressFormat.JPEG;
			} else if (format.equals("png")) {
				compressFormat = Bitmap.CompressFormat.PNG;
			}
			File imgFile = new File(dir, pageIndex + "." + format);
			if (imgFile.exists()) {
				imgFile.delete();
			}
			FileOutputStream out = new FileOutputStream(imgFile);
			try {
				result = bitmap.compress(compressFormat, 100, out);
			} finally {
				out.close();
			}
			if (result) {
				if (listener != null) {
					listener.onProgress(result, pageIndex,
							imgFile.getAbsolutePath());
				}
			} else {
				if (listener != null) {
					listener.onProgress(result, pageIndex, null);
				}
			}
		} catch (Exception e) {
			if (listener != null) {
				listener.onProgress(false, pageIndex, null);
			}
			return false;
		} finally {
			bitmap.recycle();
			System.gc();
		}
		return result;
	}

	/**
	 * Scans rows upward from the bottom, down to two fifths of the height. It returns the first
	 * row whose leading width-1 pixels all equal -1, the int value of opaque white. If there is no
	 * such row, it returns the full height. For example, with a height of 1000, rows 999 to 400
	 * are checked.
	 */
	private static int findContentBottom(Bitmap bitmap) {
		int bmpW = bitmap.getWidth();
		int bmpH = bitmap.getHeight();
		int threshold = (bmpH * 2 / 5);
		for (int row = bmpH - 1; row >= threshold; row--) {
			int blankPtCnt = 0;
			for (int col = 0; col < bmpW; col++) {
				int ptColor = bitmap.getPixel(col, row);
				// The inner loop breaks on the first non-white pixel, so a row counts as blank
				// only if it is white from its left edge.
				if (ptColor == -1) {
					blankPtCnt++;
				} else {
					break;
				}
				if (blankPtCnt == (bmpW - 1)) {
					return row;
				}
			}
		}
		return bmpH;
	}

	/**
	 * Renders the given 1-based page into a bitmap with a white margin.
	 */
	public final Bitmap renderPage(int pageIndex, Integer width, Integer height,
			Integer pageMargin) {
		List<Integer> segHeights = computePageOffsets(width, height);
		int pageCount = segHeights.size();

		// Out-of-range indexes are clamped to 1..pageCount. A page spans from its offset to the
		// next page's offset; the last page spans one measured view height. For example, with
		// offsets [0, 900, 1800], page 2 is 900..1800 and page 3 is 1800..1800+height.
		if (pageIndex <= 0) {
			pageIndex = 1;
		} else if (pageIndex > pageCount) {
			pageIndex = pageCount;
		}

		int overviewTop = segHeights.get(pageIndex - 1);
		int overviewBottom = pageIndex == pageCount ? overviewTop
				+ getMeasuredHeight() : segHeights.get(pageIndex);

		Bitmap mbitmap = drawPageBitmap(overviewTop, overviewBottom, width,
				height);
		return padBitmap(mbitmap, width, height, pageMargin);
	}

	/**
	 * draw the given scope height.
	 */
	private Bitmap drawPageBitmap(int overviewTop, int overviewBottom,
			int width, int height) {
		// The canvas is shifted so that overviewTop lands at row 0. Anything outside the clip
		// stays white from the erase.
		Bitmap mbitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(mbitmap);
		mbitmap.eraseColor(Color.WHITE);// default background color WHITE

		int overviewLeft = 0 + 0;
		int overviewRight = overviewLeft + getMeasuredWidth();

		c.save();
		// Translate comes before the clip, so the clip rectangle is given in document coordinates.
		c.translate(0, -overviewTop);
		c.clipRect(0, overviewTop, overviewRight, overviewBottom,
				Region.Op.REPLACE);
		drawPage(c, 0);
		c.restore();
		return mbitmap;
	}

	/**
	 * padding the Bitmap.
	 */
	private static Bitmap padBitmap(Bitmap origin, int width, int height,
			int pageMargin) {
		// create the new blank bitmap for padding white margin.
		int paddingWidth = pageMargin * 2 + width;
		// The margin is added on every side, and the original is drawn centred. For example, width
		// 600 with margin 20 gives 640, and the left edge is 320-300=20.
		int paddingHeight = pageMargin * 2 + height;
		Bitmap newb = Bitmap.createBitmap(paddingWidth, paddingHeight,
				Bitmap.Config.ARGB_8888);
		Canvas cv = new Canvas(newb);
		newb.eraseColor(Color.WHITE);// default background color WHITE
		Rect dst = new Rect(0, 0, paddingWidth, paddingHeight);

		int originW = origin.getWidth();
		int originH = origin.getHeight();

		int rleft = paddingWidth / 2 - originW / 2;
		int rtop = paddingHeight / 2 - originH / 2;
		Rect src = new Rect(rleft, rtop, originW + rleft, originH + rtop);

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setFilterBitmap(true);
		paint.setDither(true);
		cv.drawBitmap(origin, null, src, paint);

		// The source bitmap is recycled here, so the caller must use only the returned bitmap.
		if (!origin.isRecycled()) {
			origin.recycle();
		}
		return newb;
	}

	/**
	 * Cached top offsets of the pages the document is cut into.
	 */
	List<Integer> pageOffsets = new ArrayList<Integer>();
	/**
	 * Reset to false by LayoutTask.onPreExecute and onDetachedFromWindow, which forces
	 * computePageOffsets to rebuild.
	 */
	boolean pageOffsetsReady = false;

	/**
	 * Splits the document into pages at blank rows. Each pass renders one view-height window
	 * starting at the running offset and adds that window's content bottom to the offset. The list
	 * starts with 0 and holds one top offset per page, so its size is the page count. Once built,
	 * it is returned for any width and height until a relayout or onDetachedFromWindow clears it.
	 */
	private List<Integer> computePageOffsets(int width, int height) {
		if (pageOffsetsReady && !pageOffsets.isEmpty()) {
			return pageOffsets;
		}

		List<Integer> segHeights = new ArrayList<Integer>();
		segHeights.add(0);

		int passTop = 0;
		int passBottom = passTop + getMeasuredHeight();
		int thirtdHeight = 0;

		// The first window always starts at the top of the document; each later window starts at
		// the offset just added.
		Bitmap mbitmap = drawPageBitmap(passTop, passBottom, width, height);
		int maxScrollY = getMaxScrollY();

		// Stops once a page starts at or past the last scroll position: its view height reaches the
		// end (the last page is drawn a whole view height).
		while (thirtdHeight < maxScrollY) {
			int sectionHeight = findContentBottom(mbitmap);
			// Each step advances by the row findContentBottom returns, which is never below two
			// fifths of the bitmap height. For example, a blank row at 950 gives offsets 0, 950,
			// and so on.
			thirtdHeight += sectionHeight;
			segHeights.add(thirtdHeight);
			// Each rendered bitmap is recycled as soon as its row has been read, so only one is
			// held at a time.
			if (!mbitmap.isRecycled())
				mbitmap.recycle();

			passTop = thirtdHeight;
			passBottom = passTop + getMeasuredHeight();
			mbitmap = drawPageBitmap(passTop, passBottom, width, height);
		}

		if (!mbitmap.isRecycled())
			mbitmap.recycle();

		pageOffsets = segHeights;
		pageOffsetsReady = true;
		return pageOffsets;
	}

	/**
	 * give the size parameters,export the specific pages thumbnail pictures
	 * into the given folder.
	 */
	public final void exportThumbnails(final File dir, Integer width,
			Integer height, final Integer pageMargin,
			final List<Integer> pages, final String format,
			final WordPrintThumbnailListener listener) {
		// Does nothing until the document has loaded.
		if (documentLoader != null && documentLoader.isLoaded()) {
			if (!dir.exists()) {
				dir.mkdirs();
			}
			// A width or height that is null or not positive falls back to the view's current
			// size.
			final int pageWidth = (width == null || width <= 0) ? getWidth()
					: width;
			final int pageHeight = (height == null || height <= 0) ? getHeight()
					: height;
			final String lowerFormat = format.toLowerCase();
			// The format is checked case-insensitively here, before any work is posted, so the
			// exception reaches the caller directly.
			if (lowerFormat.equals("jpg") || lowerFormat.equals("png")) {
			} else {
				throw new IllegalArgumentException(
						"image format must be one of: jpg, png");
			}

			// Rendering runs later on uiHandler's thread, so this method returns before any file
			// is written.
			uiHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					List<Integer> segHeights = computePageOffsets(pageWidth,
							pageHeight);
					int pageCount = segHeights.size();
					if (pages != null && !pages.isEmpty()) {
						for (int pageIndex = 0; pageIndex != pages.size(); pageIndex++) {
							// Requested pages are clamped to 1..pageCount. A repeated page is
							// rendered again and overwrites the same file.
							int index = (Integer) pages.get(pageIndex);
							if (index <= 0) {
								index = 1;
							} else if (index > pageCount) {
								index = pageCount;
							}

							int overviewTop = segHeights.get(index - 1);
							int overviewBottom = index == pageCount ? overviewTop
									+ getMeasuredHeight()
									: segHeights.get(index);

							Bitmap mbitmap = drawPageBitmap(overviewTop,
									overviewBottom, pageWidth, pageHeight);
							mbitmap = padBitmap(mbitmap, pageWidth, pageHeight,
									pageMargin);

							saveBitmap(mbitmap, lowerFormat, dir, index, listener);
						}
					} else {
						// With no page list, every page is exported, and the files are numbered
						// from 1.
						for (int pageIndex = 0; pageIndex != pageCount; pageIndex++) {
							int overviewTop = segHeights.get(pageIndex);
							int overviewBottom = pageIndex == pageCount - 1 ? overviewTop
									+ getMeasuredHeight()
									: segHeights.get(pageIndex + 1);

							Bitmap mbitmap = drawPageBitmap(overviewTop,
									overviewBottom, pageWidth, pageHeight);
							mbitmap = padBitmap(mbitmap, pageWidth, pageHeight,
									pageMargin);

							saveBitmap(mbitmap, lowerFormat, dir,
									pageIndex + 1, listener);
						}
					}
				}
			}, 1);
		}
	}

	/**
	 * scroll to given page.
	 */
	public final void scrollToPage(Integer pageIndex) {
		// Offsets are computed at once, but the scroll is posted. onSelectionRange passes
		// smooth=false, so the view animates to the page top, clamped to the scroll range.
		final List<Integer> segHeights = computePageOffsets(getMeasuredWidth(),
				getMeasuredHeight());
		int pageCount = segHeights.size();

		if (pageIndex <= 0) {
			pageIndex = 1;
		} else if (pageIndex > pageCount) {
			pageIndex = pageCount;
		}

		final int index = pageIndex;

		uiHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				int scrollY = segHeights.get(index - 1);
				onSelectionRange(getScrollX(), scrollY, false);
			}
		}, 1);
	}

	public final void scrollToNextScreen() {
		// Moves down one view height relative to the current position, animated and clamped by
		// onScrolled.
		uiHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				int destY = getHeight();
				onLayoutSet(0, destY);
			}
		}, 1);
	}

	public final void scrollToPreviousScreen() {
		// Moves up one view height; clamping stops at getMinScrollY.
		uiHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				int destY = -getHeight();
				onLayoutSet(0, destY);
			}
		}, 1);
	}

	/**
	 * Returns the page count.
	 */
	public final int getPageCount() {
		// The first call, or the first call after a relayout, renders the whole document window by
		// window to find the pages.
		final List<Integer> segHeights = computePageOffsets(getMeasuredWidth(),
				getMeasuredHeight());
		return segHeights.size();
	}

	@Override
	public final void repaint() {
		gestureListener.reset();
	}

	@Override
	public final void onLayoutSet(int x, int y) {
		onScrolled(x, y, false);
	}

	@Override
	public final void onSelectionRange(int x, int y, boolean immediate) {
		scrollToClamped(x, y, immediate);
	}

	@Override
	public final void onLayoutRegion(int minX, int minY, int maxX, int maxY,
			int delayX, int delayY, int delayM) {
		// Starts a fling on imageLoader with the given values and a fixed 0 in the fifth position;
		// computeScroll then advances it.
		imageLoader.fling(minX, minY, maxX, maxY, 0, delayX, delayY, delayM);
		postInvalidate();
	}

	@Override
	public final int getMaxScrollX() {
		// Uses the widest content only within the visible rows, plus padding, minus the view
		// width, and never goes below 0. For example, content 1200 with 32 px of padding in a
		// 1080-wide view gives 152. It is 0 while disabled.
		int maxScrollX = 0;
		if (!isDisabled()) {
			// Width of the content in the currently visible area
			Rect bounds = new Rect();
			getDrawingRect(bounds);
			int start = bounds.top;
			int end = bounds.bottom;

			int documentWidth = 0;
			if (!isDisabled())
				documentWidth = layout.getContentWidth(start, end);
			maxScrollX = Math.max(0, documentWidth + getPaddingLeft()
					+ getPaddingRight() - getWidth());
		}
		return maxScrollX;
	}

	@Override
	public final int getMaxScrollY() {
		// With a selection, leave room for the taller of the handles.
		int documentHeight = getLayoutHeight() + handleHeight - getHeight();
		int start = getSelectionStart();
		int end = getSelectionEnd();
		if (start < end)
			documentHeight += Math.max(cursorHandle.getIntrinsicHeight(),
					startHandle.getIntrinsicHeight());

		return Math.max(0, documentHeight);
	}

	@Override
	public final boolean isOverlayVisible() {
		// True while one more 1.2x zoom step stays at or below the maximum of 5; at zoom 4.2 the
		// step would give 5.04, so this is false.
		return zoomFactor * 1.2F <= 5;
	}

	@Override
	public final boolean isMagnifierActive() {
		// True while one 1.2x zoom-out step stays at or above 1; at zoom 1.1 the step would give
		// about 0.92, so this is false.
		return zoomFactor / 1.2F >= 1;
	}

	@Override
	public final void onDetach() {
		if (isOverlayVisible()) {
			// The drawing cache is built before the zoom change starts a relayout;
			// LayoutTask.onPreExecute destroys it.
			buildDrawingCache();
			onScaleChanged(zoomFactor * 1.2F);
		}
	}

	@Override
	public final void onResume() {
		if (isMagnifierActive()) {
			buildDrawingCache();
			onScaleChanged(zoomFactor / 1.2F);
		}
	}

	@Override
	public final void setRevisingStyle(ReviewState newState) {
		// The style is stored and shared through the LayoutConfig singleton even when the relayout
		// below is skipped.
		revisingStyle = newState;
		LayoutConfig.getInstance().reviewState = revisingStyle;
		if (!isDisabled() && !cacheOnly) {
			touchHandler.clear();
			clearDragState(false);
			relayout(9, 10);
		}
	}

	@Override
	public final void onDocumentChanged() {
		// Stops timers and the progress dialog, then releases every resource of the previous load.
		// The null checks cover the first load, when none exist yet.
		blinkTask.cancel();
		redrawTask.cancel();
		progressRunner.dismiss();
		if (documentLoader != null)
			documentLoader.cancel();
		if (touchHandler != null)
			touchHandler.interrupt();
		if (autoScroller != null)
			autoScroller.cancel();
		if (undoManager != null)
			undoManager.close();
		if (inputHistory != null) {
			if (inputHistory.writer != null) {
				inputHistory.writer.close();
				inputHistory.writer = null;
			}
		}
	}

	@Override
	public final boolean isDisabled() {
		// True until a loader exists and the layout is present and unlocked.
		return documentLoader == null || layout == null || layout.isLocked();
	}

	@Override
	public final boolean isEditable() {
		return !isDisabled() && documentLoader.isLoaded() && !cacheOnly
				&& (autoScroller == null || autoScroller.isDone());
	}

	@Override
	public final boolean isScrolling() {
		return documentLoader.isLoaded();
	}

	@Override
	protected final void onDrawOverlay(Canvas canvas) {
		pageRenderer.draw(canvas);
	}

	@Override
	public final void onSelectionChanged() {
		// redrawTask is posted 2 s after an edit starts and removed when the selection changes.
		removeCallbacks(redrawTask);
	}

	@Override
	public final void onCursorMoved() {
		// blinkTask is posted 500 ms after an edit ends and removed when the cursor moves.
		removeCallbacks(blinkTask);
	}

	@Override
	public final void onEditStart() {
		postDelayed(redrawTask, 2000L);
	}

	@Override
	public final void onEditEnd() {
		postDelayed(blinkTask, 500L);
	}

	@Override
	public final void setParentWordView(WordView property) {
	}

	@Override
	protected final void onDrawFinished(
			WordView.DrawResult finallyState) {
		// When the end of a scale gesture is waiting for a redraw and a full document draw has
		// completed, the view returns to Normal mode and the client is told the gesture has
		// stopped.
		if (contextMode == TouchState.ScaleEndRendPendding
				&& finallyState == WordView.DrawResult.DrawDocument) {
			setContextMode(TouchState.Normal);
			GeometryUtils.pause();
			clientNotifier.onStop();
		}
	}

	@Override
	protected final float getZoom() {
		// Reads the zoom from viewState, which the scale gesture handler updates, not from
		// zoomFactor.
		return viewState.zoom;
	}

	/*
	 * Background layout pass
	 */
	final class LayoutTask extends VoidBackgroundTask {
		@Override
		protected Void doInBackground2() {
			return statusOrdinals();
		}

		@Override
		protected void onPreExecute() {
			refreshContextMenu();

			if (verticalScrollListener != null)
				getMaxScrollY();

			Rect region = new Rect();
			// Re-centres the view on the position saved in redrawCount. For example, a region with
			// centerY 3000 in a 1000-high view scrolls to 2500, jumping directly because smooth is
			// true.
			layout.getPositionBounds(redrawCount, region, document, touchHandler);

			int height = getHeight();

			int centerY = region.centerY() - height / 2;
			scrollToClamped(getScrollX(), centerY, true);
			destroyDrawingCache();
			// The layout is about to change, so the cached page offsets are marked stale.
			pageOffsetsReady = false;
			progressRunner.dismiss();
		}

		private Void statusOrdinals() {
			GeometryUtils.pause();
			// -2 is Process.THREAD_PRIORITY_DISPLAY. An interrupt ends the pass quietly with
			// whatever layout was done.
			android.os.Process.setThreadPriority(-2);

			try {
				layout.layoutDocument(document, touchHandler);
			} catch (InterruptedException localInterruptedException) {
			}

			return null;
		}
	}

	/*
	 * Document handling
	 */

	final DocumentLoader.LoadListener2 loaderCallback = new DocumentLoader.LoadListener2() {
		@Override
		protected final void onPartEnded(int generation) {
			updateLayout(generation);
		}

		@Override
		protected final void onPartStarted(int generation) {
			updateLayout(generation);
		}

		private void updateLayout(int generation) {
			try {
				// Lays out the document up to the given part and redraws. The yield lets other
				// threads run between parts. An interrupt here becomes a RuntimeException.
				layout.layoutUpTo(generation, document, touchHandler);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}

			postInvalidate();

			if (verticalScrollListener != null)
				getMaxScrollY();

			Thread.yield();
		}

		@Override
		public final void onProgress(int errorCode) {
			if (clientListener != null)
				clientListener.onErrorCode(errorCode);
		}

		@Override
		public final void onLoaded() {
			try {
				// Completes the layout, then places the caret at the document position under the
				// top-left of the view. The client is notified through onError, and logging is
				// started after the current message.
				layout.finishLayout(document, touchHandler);
			} catch (InterruptedException localInterruptedException) {
			}
			int generation = layout.getPositionAt(getScrollX(), getScrollY(), document,
					touchHandler);
			selectRange(generation, generation);

			if (clientListener != null) {
				clientListener.onError();

				post(new Runnable() {
					@Override
					public void run() {
						startLogging();
					}
				});
			}
		}

		@Override
		public final void onCancelled() {
		}

		@Override
		public final void onUnsupported() {
			if (clientListener != null)
				clientListener.onComplete();
		}

		@Override
		public final void onError(String error, Throwable ex) {
			if (clientListener != null)
				clientListener.onErrorWithCause(error, ex);

			// A failed load is still marked loaded and laid out with what was read, so the view
			// shows partial content. Logging starts even without a client listener.
			documentLoader.markLoaded();
			try {
				layout.finishLayout(document, touchHandler);
			} catch (InterruptedException localInterruptedException) {
			}
			int generation = layout.getPositionAt(getScrollX(), getScrollY(), document,
					touchHandler);
			selectRange(generation, generation);

			post(new Runnable() {
				@Override
				public void run() {
					startLogging();
				}
			});
		}
	};

	/*
	 * Document saver callbacks
	 */

	final DocumentSaver.SaveListener autoScrollCallback = new DocumentSaver.SaveListener() {
		@Override
		public final void onProgress() {
		}

		@Override
		public final void onSaved() {
			// Equal counters mark the current state as saved.
			redoCount = undoCount;
			// Every save outcome restarts the touch handler.
			restartTouchHandler();
		}

		@Override
		public final void onFailed() {
			restartTouchHandler();
		}

		@Override
		public final void onCancelled() {
			restartTouchHandler();
		}
	};

	/*
	 * Export Word Thumbnail handling
	 */
	private Handler uiHandler = new Handler() {
		// Created on the thread that constructs the view; it only runs the posted export and
		// scroll runnables.
		@Override
		public void handleMessage(Message message) {
			super.handleMessage(message);
		}
	};

	/**
	 * Shows and dismisses the progress dialog while the document is laid out
	 * again.
	 */
	public final class ProgressRunnable implements Runnable {
		protected ProgressRunnable() {
		}

		final void show() {
			// cacheOnly is set before the dialog appears. The dialog is indeterminate and cannot
			// be cancelled, and dismiss() is the only thing that clears the flag.
			cacheOnly = true;
			run();
		}

		final void dismiss() {
			cacheOnly = false;
			if (progressDialog != null)
				progressDialog.dismiss();
		}

		@Override
		public final void run() {
			progressDialog = ProgressDialog.show(getContext(), tempText,
					tempLabel, true, false);
		}
	}

	@Override
	protected final void onDetachedFromWindow() {
		// Releases the touch handler and the loader, ignoring release errors. The page offsets are
		// dropped so they are rebuilt after reattaching.
		touchHandler.clear();
		if (documentLoader != null && documentLoader.getLoader() != null)
			try {
				documentLoader.getLoader().release();
			} catch (Exception localException) {
			}

		pageOffsets.clear();
		pageOffsetsReady = false;

		super.onDetachedFromWindow();
	}

	@Override
	public final ScaleGestureHandler getScaleGestureHandler() {
		return scaleGestureHandler;
	}
}
