/*
 * Extends the common viewer contract with zoom and scrolling, bookmarks, text selection and span
 * styling, print pages and thumbnails, revision display and saving. Selection, plain text and span
 * style all take a start and end pair. Of the listener setters, only the copy and selection ones
 * return the listener they replace. Page moves are declared here separately from
 * PageViewController, which this interface does not extend.
 */
package com.lanrobex.sdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.lanrobex.office.andorid.ui.WordPrintThumbnailListener;

import java.io.File;
import java.util.List;

/**
 * A Word document viewer.
 */
public interface WordViewController extends DocumentViewController {

	void setPinchZoomEnabled(boolean enabled);

	void zoomIn();

	void zoomOut();

	int getScrollX();

	int getScrollY();

	int getMaxScrollX();

	int getMaxScrollY();

	void scrollTo(int x, int y, boolean duration);

	List<String> listBookmarks();

	void goToBookmark(String name);

	void goToTop();

	void goToBottom();

	int getSelectionStart();

	int getSelectionEnd();

	String getPlainText(int start, int end);

	boolean setSelection(int start, int end);

	int getPrintPageCount();

	float getPrintPageAspectRatio(int index);

	void printPage(Canvas canvas, int pageIndex, int width, int height);

	/** Returns the listener it replaces. */
	InternalCopyListener setInternalCopyListener(InternalCopyListener listener);

	/** Returns the listener it replaces. */
	SelectionListener setSelectionListener(SelectionListener listener);

	void setPageScrollListener(PageScrollListener listener);

	void setPageScaleListener(PageScaleListener listener);

	void setRevisingStyle(RevisingStyle revisingStyle);

	void save(SaveListener saveListener);

	void setSpanStyle(int start, int end, SpanStyle spanStyle);

	SpanStyle getSpanStyle(int start, int end);

	Bitmap getBitmap(int index, Integer clipX, Integer clipY, Integer expectedWidth);

	/**
	 * Each page written is reported through listener.onProgress, with a null path when that page
	 * failed.
	 */
	void printThumbnail(File dir, Integer width, Integer height, Integer start,
			List<Integer> pageToPrint, String pattern, WordPrintThumbnailListener listener);

	/**
	 * It takes an Integer and returns nothing, unlike PageViewController.gotoPage(int), which
	 * returns whether the page was in range.
	 */
	void gotoPage(Integer page);

	void nextPage();

	void prevPage();

	int totalPage();

	/** How revisions show: the final text, the original text, or the original with the revisions marked. */
	enum RevisingStyle {
		FinalStat, OriginalStat, OriginalShowReviStat
	}

	class SpanStyle {
		public int fontSize;
		public int textColor;
		public boolean bold;
		public boolean italic;
		public boolean underline;
	}

	interface SaveListener {
	}
}
