package com.quavevan.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import com.lanrobex.chart.UnitConverter;
import com.lanrobex.chart.WordDocumentView;
import com.lanrobex.sdk.WordViewController;
import com.quavevan.StandIn;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The Word viewer's controller calls (WordDocumentView over the engine's DocumentView) on a
 * document WordActivity opened: zoom, scrolling and pages, bookmarks and thumbnails.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WordControllerTest {
	/** The engine's view leaves its zoom in UnitConverter's static scale; later tests draw at 1. */
	@After
	public void resetScale() {
		UnitConverter.setScale(1f);
	}

	/** WordActivity on n one-line paragraphs, 60 some four view heights long. */
	static WordViewController lines(int n) throws Exception {
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < n; i++) body.append("<w:p><w:r><w:t>Line " + i + "</w:t></w:r></w:p>");
		return (WordViewController) WordActivityTest.open(body.toString()).docViewController;
	}

	/** Runs the view's frames (its scroller's steps) until the condition holds. */
	static void frames(WordViewController controller, Callable<Boolean> done) throws Exception {
		View view = ((WordDocumentView) controller).asView();
		StandIn.waitFor(() -> {
			view.computeScroll();
			return done.call();
		});
	}

	/** A touch of fingers at x 160 and the given ys. */
	static MotionEvent touch(int action, float... ys) {
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[ys.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[ys.length];
		for (int i = 0; i < ys.length; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = 160;
			coords[i].y = ys[i];
			coords[i].pressure = 1;
		}
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, ys.length, props, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
	}

	/**
	 * Zooming in lays the column out longer, so it is cut into more pages; a zoomOut while the
	 * zoomIn's relayout is under way is ignored, one after it takes the pages back. A pinch tells
	 * the page-scale listener once its relayout is drawn.
	 */
	@Test
	public void zoomChangesThePageCountAndAPinchTellsTheScaleListener() throws Exception {
		WordViewController controller = lines(90);
		int pages = controller.totalPage();
		controller.zoomIn();
		controller.zoomOut();
		WordActivityTest.laidOut();
		int zoomed = controller.totalPage();
		controller.zoomOut();
		WordActivityTest.laidOut();
		assertTrue(pages + " " + zoomed, zoomed > pages);
		assertEquals(pages, controller.totalPage());

		final int[] told = new int[1];
		controller.setPageScaleListener(() -> told[0]++);
		View view = ((WordDocumentView) controller).asView();
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 150));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150, 250));
		for (int i = 1; i <= 10; i++) {
			ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
			view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 150 - 10 * i, 250 + 10 * i));
		}
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, 350));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 50));
		WordActivityTest.laidOut();
		WordActivityTest.inks(view);
		ShadowLooper.idleMainLooper();
		assertEquals(1, told[0]);
		assertTrue(controller.totalPage() > zoomed);
	}

	/**
	 * gotoPage scrolls to where a page starts, at a blank row within the first view height;
	 * nextPage and prevPage scroll a view height; scrollTo stops at the end; goToTop and
	 * goToBottom bring their end into view. Each scroll's end tells the page-scroll listener.
	 */
	@Test
	public void thePageCallsScroll() throws Exception {
		final WordViewController controller = lines(60);
		final int[] told = new int[1];
		controller.setPageScrollListener(scrolling -> told[0]++);
		int height = ((WordDocumentView) controller).asView().getHeight();
		controller.gotoPage(2);
		frames(controller, () -> told[0] == 1);
		int second = controller.getScrollY();
		assertTrue(second + " " + height, second > height / 2 && second <= height);
		controller.nextPage();
		frames(controller, () -> told[0] == 2);
		assertEquals(second + height, controller.getScrollY());
		controller.prevPage();
		frames(controller, () -> told[0] == 3);
		assertEquals(second, controller.getScrollY());
		controller.scrollTo(0, 100000, true);
		frames(controller, () -> told[0] == 4);
		assertEquals(controller.getMaxScrollY(), controller.getScrollY());
		controller.goToTop();
		frames(controller, () -> told[0] == 5);
		assertTrue(controller.getScrollY() + "", controller.getScrollY() < 10);
		controller.goToBottom();
		frames(controller, () -> told[0] == 6);
		assertEquals(controller.getMaxScrollY(), controller.getScrollY());
	}

	/**
	 * The bookmarks are listed by where they start; going to one selects its text and scrolls to
	 * it; a name that isn't there leaves the selection.
	 */
	@Test
	public void bookmarksAreListedAndGoneTo() throws Exception {
		StringBuilder body = new StringBuilder("<w:p><w:bookmarkStart w:id='0' w:name='top'/><w:r><w:t>Hello world</w:t></w:r><w:bookmarkEnd w:id='0'/></w:p>");
		for (int i = 0; i < 59; i++) body.append("<w:p><w:r><w:t>Line of text</w:t></w:r></w:p>");
		body.append("<w:p><w:r><w:t>b</w:t></w:r><w:bookmarkStart w:id='1' w:name='end'/><w:r><w:t>end</w:t></w:r><w:bookmarkEnd w:id='1'/></w:p>");
		final WordViewController controller = (WordViewController) WordActivityTest.open(body.toString()).docViewController;
		assertEquals(Arrays.asList("top", "end"), controller.listBookmarks());
		controller.goToBookmark("end");
		assertEquals("end", controller.getPlainText(controller.getSelectionStart(), controller.getSelectionEnd()));
		// the last view height shows, the selection's handles below it
		frames(controller, () -> controller.getScrollY() > controller.getMaxScrollY() - 100);
		controller.goToBookmark("middle");
		assertEquals("end", controller.getPlainText(controller.getSelectionStart(), controller.getSelectionEnd()));
	}

	/**
	 * A page's bitmap is the size asked with its margin round it; thumbnails of the pages asked
	 * are written to the folder under their page numbers, each told to the listener; only jpg and
	 * png are taken.
	 */
	@Test
	public void pagesAreDrawnToBitmapsAndThumbnailFiles() throws Exception {
		WordViewController controller = lines(60);
		Bitmap page = controller.getBitmap(1, 100, 150, 10);
		assertEquals("120x170", page.getWidth() + "x" + page.getHeight());
		// the padding surrounds the page as it is drawn without one
		int[] padded = new int[100 * 150], plain = new int[100 * 150];
		page.getPixels(padded, 0, 100, 10, 10, 100, 150);
		controller.getBitmap(1, 100, 150, 0).getPixels(plain, 0, 100, 0, 0, 100, 150);
		assertArrayEquals(plain, padded);
		File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "thumbs");
		final List<String> told = new ArrayList<String>();
		controller.printThumbnail(dir, 100, 150, 0, Arrays.asList(3, 1), "PNG", (ok, index, path) -> told.add(ok + " " + index + " " + new File(path).getName()));
		ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
		assertEquals("[true 3 3.png, true 1 1.png]", told.toString());
		assertEquals(2, dir.list().length);
		try {
			controller.printThumbnail(dir, 100, 150, 0, null, "gif", null);
			fail();
		} catch (IllegalArgumentException e) {
		}
	}
}
