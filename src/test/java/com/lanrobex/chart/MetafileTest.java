/*
 * Plays single metafile records. Each record reads a body of little-endian ints or shorts built by
 * ints and shortPoints, then writes onto a Recorder's proxy canvas, and the test checks the state
 * the record set, the calls it made and their arguments. Some tests seed the state first, such as
 * a real Canvas under "Canvas" whose clip bounds show the clipping.
 */
package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Record bodies read from little-endian bytes and played onto a canvas that records its calls.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MetafileTest {

	/**
	 * A Canvas2 whose setX, getX and isX share one value X, whose object table is a map, and which
	 * lists every other call by name (with its last arguments). Default methods run as written.
	 */
	static final class Recorder implements InvocationHandler {
		/**
		 * Backing values for every setter and getter, keyed by the name without its set, get or is
		 * prefix, so setStrokePaint and getStrokePaint share "StrokePaint"; table objects sit
		 * under "Object" plus their handle.
		 */
		final Map<String, Object> state = new HashMap<String, Object>();
		final List<String> calls = new ArrayList<String>();
		/**
		 * Only the last arguments of each call name are kept; a repeated call overwrites the
		 * earlier ones.
		 */
		final Map<String, Object[]> args = new HashMap<String, Object[]>();
		final Canvas2 canvas = (Canvas2) Proxy.newProxyInstance(Canvas2.class.getClassLoader(),
				new Class<?>[] {Canvas2.class}, this);

		@Override
		public Object invoke(Object proxy, Method m, Object[] a) throws Throwable {
			String name = m.getName();
			if (m.isDefault()) {
				return InvocationHandler.invokeDefault(proxy, m, a);
			} else if (name.equals("putObject")) {
				// Checked before the get prefix, since getObject would otherwise read the key
				// "Object" with no handle; handle 3 is stored as "Object3".
				state.put("Object" + a[0], a[1]);
			} else if (name.equals("getObject")) {
				return state.get("Object" + a[0]);
			} else if (name.startsWith("set")) {
				state.put(name.substring(3), a[0]);
			} else if (name.startsWith("get") || name.startsWith("is")) {
				Object v = state.get(name.substring(name.startsWith("is") ? 2 : 3));
				// A proxy may not return null for a primitive return type, so an unset boolean
				// reads as false; other unset values come back null.
				return v == null && m.getReturnType() == boolean.class ? Boolean.FALSE : v;
			} else {
				calls.add(name);
				args.put(name, a);
			}
			return null;
		}

		RectF bounds(String call) {
			RectF r = new RectF();
			((Path) args.get(call)[0]).computeBounds(r, true);
			return r;
		}
	}

	private static BoundsSource ints(int... values) {
		ByteBuffer b = ByteBuffer.allocate(values.length * 4).order(ByteOrder.LITTLE_ENDIAN);
		for (int v : values) {
			b.putInt(v);
		}
		return new BoundsSource(b.array());
	}

	/** Bounds, a count and the points as shorts, then the tail bytes. */
	private static BoundsSource shortPoints(int[] points, byte... tail) {
		// Five ints (four bound values, then the point count) take 20 bytes and each coordinate
		// two more: {0,0,40,0,40,30} gives 32 bytes before the tail, with count 3.
		ByteBuffer b = ByteBuffer.allocate(20 + points.length * 2 + tail.length).order(ByteOrder.LITTLE_ENDIAN);
		b.putInt(0).putInt(0).putInt(0).putInt(0).putInt(points.length / 2);
		for (int p : points) {
			b.putShort((short) p);
		}
		return new BoundsSource(b.put(tail).array());
	}

	private static Recorder play(ElementWriter record, BoundsSource body) throws Exception {
		return play(record, body, new Recorder());
	}

	private static Recorder play(ElementWriter record, BoundsSource body, Recorder r) throws Exception {
		record.read(body, 0);
		record.write(r.canvas);
		return r;
	}

	@Test
	public void extentRecordsSetTheWindowOrViewportAndRemap() throws Exception {
		Recorder r = play(new DataElement(), ints(300, 200));
		assertEquals(new Rect(0, 0, 300, 200), r.args.get("writeValue")[0]);
		assertEquals(Arrays.asList("writeValue", "updateViewportTransform"), r.calls);
		r = play(new ByteRecord(), ints(40, 30));
		assertEquals(new Rect(0, 0, 40, 30), r.args.get("writeByte")[0]);
		assertEquals(Arrays.asList("writeByte", "updateViewportTransform"), r.calls);
	}

	@Test
	public void aCreatedPenIsStoredAtItsHandleAndSelectedByIt() throws Exception {
		// handle 3, four offsets, then the pen: solid, width 5, red (0x00BBGGRR), one dash entry
		Recorder r = play(new DataLabelsRecord(), ints(3, 0, 0, 0, 0, 0, 5, 0, 0xFF, 0, 1, 7));
		// SelectObject reading handle 3 finds the pen stored under "Object3", and selecting it
		// puts the stroke paint into the state map.
		SelectObject select = new SelectObject();
		select.read(ints(3), 4);
		select.write(r.canvas);
		Paint pen = (Paint) r.state.get("StrokePaint");
		assertEquals(Color.RED, pen.getColor());
		assertEquals(5f, pen.getStrokeWidth(), 0);
	}

	@Test
	public void theNullPenIsTransparent() throws Exception {
		// The stored object is selected directly, not through a SelectObject record; its colour
		// int is the same 0xFF that gave red above, yet the resulting stroke paint is transparent.
		Recorder r = play(new DataLabelsRecord(), ints(1, 0, 0, 0, 0, 5, 1, 0, 0xFF, 0, 0));
		((GraphicObject) r.state.get("Object1")).select(r.canvas);
		assertEquals(Color.TRANSPARENT, ((Paint) r.state.get("StrokePaint")).getColor());
	}

	@Test
	public void aStockIndexSelectsTheStockObjectAndAnUnknownOneNothing() throws Exception {
		// Stock index 0x80000004 makes the fill paint black; 0x80000009 sets nothing at all, so
		// the state map stays empty.
		Recorder r = play(new SelectObject(), ints(0x80000004));
		assertEquals(Color.BLACK, ((Paint) r.state.get("FillPaint")).getColor());
		r = play(new SelectObject(), ints(0x80000009));
		assertTrue(r.state.isEmpty());
	}

	@Test
	public void anEllipseIsFilledThenStroked() throws Exception {
		Recorder r = play(new OvalGeometry(), ints(0, 0, 10, 20));
		assertEquals(Arrays.asList("fillPath", "strokePath"), r.calls);
		assertEquals(new RectF(0, 0, 10, 20), r.bounds("fillPath"));
	}

	@Test
	public void polygonPointsAreIntsAndShortsInThe16BitRecord() throws Exception {
		Recorder r = new Recorder();
		// Set so that getFillType returns a value; unset, it would come back null, because only
		// booleans get a default.
		r.state.put("FillType", Path.FillType.WINDING);
		play(new PolygonShape(), ints(0, 0, 0, 0, 3, 0, 0, 40, 0, 40, 30), r);
		assertEquals(Arrays.asList("fillPath", "strokePath"), r.calls);
		assertEquals(Boolean.TRUE, r.args.get("fillPath")[1]);
		assertEquals(new RectF(0, 0, 40, 30), r.bounds("fillPath"));
		r.calls.clear();
		play(new PolygonShape(86), shortPoints(new int[] {0, 0, 40, 0, 40, 30}), r);
		assertEquals(new RectF(0, 0, 40, 30), r.bounds("fillPath"));
	}

	@Test
	public void aBezierBecomesTheCurrentPathAndIsStroked() throws Exception {
		// Four points as shorts; the built path becomes the current "Path", and that very object
		// is stroked, with no fill.
		Recorder r = play(new CubicCurveShape((byte) 0), shortPoints(new int[] {0, 0, 0, 10, 10, 10, 10, 0}));
		assertEquals(Arrays.asList("strokePath"), r.calls);
		assertSame(r.state.get("Path"), r.args.get("strokePath")[0]);
	}

	@Test
	public void polyDrawReadsAPointTypeByteAfterThePoints() throws Exception {
		ContentWriter record = new ContentWriter();
		// Two points, (1,2) and (3,4), are read as shorts, followed by one type byte per point,
		// which is kept in data.
		record.read(shortPoints(new int[] {1, 2, 3, 4}, (byte) 6, (byte) 2), 0);
		assertEquals(2, record.getPoints().length);
		assertEquals(3, record.getPoints()[1].x);
		assertTrue(Arrays.equals(new byte[] {6, 2}, record.data));
	}

	@Test
	public void endPathMakesTheGatheredPathCurrentAndStopsGathering() throws Exception {
		Recorder r = new Recorder();
		Path gathered = new Path();
		r.state.put("Path", new Path());
		r.state.put("PendingPath", gathered);
		r.state.put("ClipEnabled", true);
		new PathCloseHandler().write(r.canvas);
		// The gathered path replaces the current one and gathering stops, with PathClosed set to
		// false.
		assertSame(gathered, r.state.get("Path"));
		assertNull(r.state.get("PendingPath"));
		assertEquals(false, r.state.get("PathClosed"));
	}

	@Test
	public void endPathWithoutACurrentPathKeepsTheGatheredOne() throws Exception {
		Recorder r = new Recorder();
		Path gathered = new Path();
		r.state.put("PendingPath", gathered);
		new PathCloseHandler().write(r.canvas);
		assertNull(r.state.get("Path"));
		assertSame(gathered, r.state.get("PendingPath"));
	}

	@Test
	public void selectClipPathCombinesTheCurrentPathByTheRecordsMode() throws Exception {
		Recorder r = new Recorder();
		Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
		Path path = new Path();
		path.addRect(10, 10, 30, 30, Path.Direction.CW);
		r.state.put("Canvas", canvas);
		r.state.put("Path", path);
		UnionRegionRecord record = new UnionRegionRecord();
		// Mode 1 combines the path's rectangle 10..30 with the full canvas clip, leaving just that
		// rectangle.
		record.read(ints(1), 4);
		record.write(r.canvas);
		assertEquals(new Rect(10, 10, 30, 30), canvas.getClipBounds());
		// The same record, read again with mode 4 and applied to a clip now equal to the path,
		// leaves no clip area.
		record.read(ints(4), 4);
		record.write(r.canvas);
		assertTrue(canvas.getClipBounds().isEmpty());
	}

	@Test
	public void aRegionRecordClipsToItsRegionOnlyWhenItHoldsRegionData() throws Exception {
		Recorder r = play(new ClipRegionRecord(), ints(8, 5));
		assertTrue(r.calls.isEmpty());
		r = new Recorder();
		Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
		r.state.put("Canvas", canvas);
		// The first int, 48, matches the twelve ints after the second one; they end in the
		// rectangle 10,20,30,40, which becomes the clip.
		play(new ClipRegionRecord(), ints(48, 5, 32, 1, 1, 16, 10, 20, 30, 40, 10, 20, 30, 40), r);
		assertEquals(new Rect(10, 20, 30, 40), canvas.getClipBounds());
	}

	@Test
	public void aCreatedFontIsStoredAtItsHandleAndSetsTheTextPaint() throws Exception {
		ByteBuffer b = ByteBuffer.allocate(93).order(ByteOrder.LITTLE_ENDIAN);
		// After handle byte 2, the ints -12, 900 and 700 give text size 12, escapement 90 and
		// bold; the byte 1 after them gives italic, and the zero bytes after that leave underline
		// off.
		b.put((byte) 2).putInt(-12).putInt(0).putInt(900).putInt(0).putInt(700).put((byte) 1);
		// The face name starts at byte 29 (1 + 5*4 + 8), and the remaining 64 bytes hold it as
		// UTF-16LE.
		b.position(29);
		b.put("Arial".getBytes("UTF-16LE"));
		Recorder r = play(new LogFont(), new BoundsSource(b.array()));
		((GraphicObject) r.state.get("Object2")).select(r.canvas);
		TextPaint paint = (TextPaint) r.state.get("TextPaint");
		assertEquals(12f, paint.getTextSize(), 0);
		assertTrue(paint.getTypeface().isBold());
		assertTrue(paint.getTypeface().isItalic());
		assertFalse(paint.isUnderlineText());
		assertEquals(90f, r.state.get("Escapement"));
	}

	@Test
	public void excludeClipRectClipsItsRectangleOutOfTheRegion() throws Exception {
		Recorder r = new Recorder();
		Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
		r.state.put("Canvas", canvas);
		// The body is read to its end; cutting the band 0,0 to 100,40 out of the 100x100 canvas
		// leaves clip bounds 0,40 to 100,100.
		BoundsSource body = ints(0, 0, 100, 40);
		play(new SpacerElement(), body, r);
		assertTrue(body.isAtEnd());
		assertEquals(new Rect(0, 40, 100, 100), canvas.getClipBounds());
	}
}
