/*
 * Checks CanvasRenderer as it plays drawing commands onto a real bitmap under native Robolectric
 * graphics. The renderer helper fixes a 100x100 window and bitmap. lowestInk finds the bottom edge
 * of drawn pixels so vertical text placement can be measured. The tests cover saving and restoring
 * the paint and transform, mapping alignment flags to Paint.Align and a vertical shift, how text
 * is encoded, and the viewport transform taken from a header's bounds.
 */
package com.lanrobex.chart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The metafile player drawing onto a real bitmap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CanvasRendererTest {

	/**
	 * Makes the renderer use ARGB_8888 for the bitmaps it asks a config for.
	 */
	static final BitmapConfigProvider ARGB = new BitmapConfigProvider() {
		public Bitmap.Config getConfig() {
			return Bitmap.Config.ARGB_8888;
		}
	};

	/** A renderer over a 100x100 window and bitmap. */
	static CanvasRenderer<ChartElement> renderer(BoundsSource bounds) {
		// The window rect and the bitmap are set before any drawing, and every test builds through
		// this helper.
		CanvasRenderer<ChartElement> r = new CanvasRenderer<ChartElement>(null, bounds, ARGB);
		r.setWindowRect(new Rect(0, 0, 100, 100));
		r.setBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
		return r;
	}

	/** The lowest bitmap row with any ink, or -1. */
	static int lowestInk(Bitmap bitmap) {
		// Scans rows from the bottom up and returns the first row with a pixel whose alpha is not
		// zero. A fully transparent bitmap gives -1.
		for (int y = bitmap.getHeight() - 1; y >= 0; y--) {
			for (int x = 0; x < bitmap.getWidth(); x++) {
				if (Color.alpha(bitmap.getPixel(x, y)) != 0) {
					return y;
				}
			}
		}
		return -1;
	}

	@Test
	public void restoreStatePutsBackWhatSaveStateKept() {
		CanvasRenderer<ChartElement> r = renderer(null);
		// The fill paint is taken before saveState, so restoreState must hand back that same
		// instance, not a copy. The transform must go back to null, its value before the save.
		Paint saved = r.getFillPaint();
		r.saveState();
		r.setFillPaint(new Paint());
		r.setTransform(new Matrix());
		r.restoreState();
		assertSame(saved, r.getFillPaint());
		assertNull(r.getTransform());
	}

	@Test
	public void rightAlignedTextIsNotCentredAndCentredTextNeedsBothBits() {
		CanvasRenderer<ChartElement> r = renderer(null);
		// Each flag is paired by index with the Paint.Align it should produce. A flag of 0 gives
		// LEFT, and TA_RIGHT on its own must not be read as centred.
		int[] flags = { TextAlignment.Flag.TA_RIGHT.value(), TextAlignment.Flag.TA_CENTER.value(), 0 };
		Paint.Align[] aligns = { Paint.Align.RIGHT, Paint.Align.CENTER, Paint.Align.LEFT };
		for (int i = 0; i < flags.length; i++) {
			r.setTextAlignFlags(flags[i]);
			r.drawText(new TextRun(new Point(50, 50), "x", null));
			assertEquals(aligns[i], r.textPaint.getTextAlign());
		}
	}

	@Test
	public void bottomAlignedTextIsRaisedAboveTheBaseline() {
		// Both cases draw "X" with its baseline at y 80, each in a fresh renderer. Baseline
		// alignment puts the lowest ink at about 79, one row above the baseline, within 1 px.
		int[] lowest = new int[2];
		int[] flags = { TextAlignment.Flag.TA_BASELINE.value(), TextAlignment.Flag.TA_BOTTOM.value() };
		for (int i = 0; i < 2; i++) {
			CanvasRenderer<ChartElement> r = renderer(null);
			r.textPaint.setTextSize(40);
			r.setTextColor(Color.BLACK);
			r.setTextAlignFlags(flags[i]);
			r.drawText(new TextRun(new Point(10, 80), "X", null));
			lowest[i] = lowestInk(r.getBitmap());
		}
		assertEquals(79, lowest[0], 1);
		// Bottom alignment lifts the glyph by the font metrics' bottom for a 40 px paint. If that
		// bottom were 9, the lowest ink would be expected near 70, within 2 px.
		assertEquals(79 - (int) new Paint() {{ setTextSize(40); }}.getFontMetrics().bottom, lowest[1], 2);
	}

	@Test
	public void theEncodedTextHasSpacesForAmpersands() throws Exception {
		// The renderer puts a UTF-16LE copy on the run with each '&' replaced by a space, while
		// getText still returns the text as given.
		TextRun run = new TextRun(new Point(10, 10), "A&B", null);
		renderer(null).drawText(run);
		assertArrayEquals("A B".getBytes("UTF-16LE"), run.encoded);
		assertEquals("A&B", run.getText());
	}

	@Test
	public void aDirtyWindowMapsTheHeadersBoundsOntoTheBitmap() throws Exception {
		// A 24-byte little-endian header of six ints. The mapping below expects the last four (10,
		// 20, 60, 70) at the window's corners.
		ByteBuffer header = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
		header.putInt(1).putInt(24).putInt(10).putInt(20).putInt(60).putInt(70);
		Bounds bounds = new Bounds(header.array());
		assertEquals(0, bounds.offset);
		CanvasRenderer<ChartElement> r = renderer(bounds);
		// The window is marked dirty before the viewport transform is updated; the test depends on
		// that order.
		r.markWindowDirty();
		r.updateViewportTransform();
		// (10,20) maps to (0,0) and (60,70) to (100,100). A 50 px span becomes 100 px, a scale of
		// 2 on each axis after a shift by the bounds' origin.
		float[] points = { 10, 20, 60, 70 };
		r.getCanvas().getMatrix().mapPoints(points);
		assertArrayEquals(new float[] { 0, 0, 100, 100 }, points, 0.001f);
	}
}
