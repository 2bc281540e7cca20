/*
 * Exercises ImageLoader2 on in-memory pictures. It reads bounds from EMF and placeable WMF
 * headers, decodes an EMF by playing its records, and draws and caches pattern tiles. It also
 * decodes pictures whole through Content keys, checks that opened streams are closed, and gives up
 * on a picture that keeps running out of memory. resource and counted wrap a byte array as an
 * ImageResource whose openStream returns a new stream on every call, and counted also tracks how
 * many are open.
 */
package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Metafile pictures and pattern tiles as ImageLoader2 reads, decodes and caches them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {

	/**
	 * Each openStream call gives a fresh stream over the same bytes, so the data can be read from
	 * the start more than once.
	 */
	static ImageResource resource(final String mimeType, final byte[] data) {
		return new ImageResource() {
			@Override
			public String getMimeType() {
				return mimeType;
			}

			@Override
			public InputStream openStream() {
				return new ByteArrayInputStream(data);
			}
		};
	}

	/** An EMF with bounds 0,0 to 99,99 holding one ellipse from 20,20 to 80,80. */
	static byte[] emf() {
		ByteBuffer b = ByteBuffer.allocate(88 + 24 + 20).order(ByteOrder.LITTLE_ENDIAN);
		b.putInt(1).putInt(88).putInt(0).putInt(0).putInt(99).putInt(99).putInt(0).putInt(0).putInt(2000).putInt(2000);
		b.putInt(0x464D4520).putInt(0x10000).putInt(132).putInt(3).putShort((short) 1).putShort((short) 0);
		b.putInt(0).putInt(0).putInt(0).putInt(1000).putInt(1000).putInt(300).putInt(300);
		b.putInt(42).putInt(24).putInt(20).putInt(20).putInt(80).putInt(80);
		b.putInt(14).putInt(20).putInt(0).putInt(16).putInt(20);
		return b.array();
	}

	/** A placeable WMF header: a box of 1440 by 720 units at 1440 units an inch. */
	static byte[] wmf() {
		ByteBuffer b = ByteBuffer.allocate(22).order(ByteOrder.LITTLE_ENDIAN);
		b.putInt(0x9AC6CDD7).putShort((short) 0).putShort((short) 0).putShort((short) 0).putShort((short) 1440)
				.putShort((short) 720).putShort((short) 1440);
		return b.array();
	}

	@Test
	public void metafileBoundsComeFromTheirHeadersAndAPictIsNotRead() {
		Rect bounds = new Rect();
		assertTrue(ImageLoader2.readBounds(resource("image/x-emf", emf()), bounds, null));
		assertEquals(new Rect(0, 0, 99, 99), bounds);
		bounds = new Rect();
		assertTrue(ImageLoader2.readBounds(resource("image/x-wmf", wmf()), bounds, null));
		// 1440 by 720 units at 1440 units an inch is one inch by half an inch, which at 96 pixels
		// an inch gives 96 by 48.
		assertEquals(new Rect(0, 0, 96, 48), bounds);
		// The same bytes under the PICT type give no bounds, so the mime type decides how the
		// header is read.
		assertFalse(ImageLoader2.readBounds(resource("image/x-pict", wmf()), new Rect(), null));
	}

	@Test
	public void anEmfIsDecodedByPlayingItsRecordsUnlessTheDecodeIsCancelled() throws Exception {
		ImageLoader2 loader = new ImageLoader2(RuntimeEnvironment.getApplication(), null);
		ImageResource picture = resource("image/x-emf", emf());
		Bitmap bitmap = loader.loadBitmap(1, picture, new Rect(), new BitmapFactory.Options());
		assertEquals(99, bitmap.getWidth());
		// The ellipse covers the centre, which is black, while (5,5) lies outside it and stays
		// transparent.
		assertEquals(Color.BLACK, bitmap.getPixel(50, 50));
		assertEquals(Color.TRANSPARENT, bitmap.getPixel(5, 5));
		BitmapFactory.Options cancelled = new BitmapFactory.Options();
		cancelled.mCancel = true;
		// With mCancel set a bitmap still comes back, but nothing is drawn into it, so the centre
		// stays transparent.
		assertEquals(Color.TRANSPARENT, loader.loadBitmap(2, picture, new Rect(), cancelled).getPixel(50, 50));
	}

	@Test
	public void aPatternsTileIsRepeatedOverTheBitmapWhichIsKeptByTypeAndSize() {
		ImageLoader2 loader = new ImageLoader2(RuntimeEnvironment.getApplication(), null);
		Bitmap tile = loader.getCachedBitmap(ImageType.ltHorz, 16, 16);
		assertEquals(Color.BLACK, tile.getPixel(3, 0));
		assertEquals(Color.TRANSPARENT, tile.getPixel(3, 1));
		assertEquals(Color.BLACK, tile.getPixel(11, 12));
		// The same type and size return the very same Bitmap from the cache.
		assertSame(tile, loader.getCachedBitmap(ImageType.ltHorz, 16, 16));
		assertEquals(Color.BLACK, loader.getCachedBitmap(ImageType.ltVert, 16, 16).getPixel(4, 1));
	}

	/**
	 * Without a requested size, a picture whose bounds can be read is decoded whole.
	 */
	@Test
	public void aDrawableAskedForWithoutASizeIsDecodedWhole() {
		Bitmap red = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		red.compress(Bitmap.CompressFormat.PNG, 100, png);
		Content content = new Content(new PartRegistry(null, false));
		// registerSource returns the key that loadDrawable later uses to find the picture through
		// content.
		int key = content.getTextSource().registerSource(resource("image/png", png.toByteArray()));
		ImageLoader2 loader = new ImageLoader2(RuntimeEnvironment.getApplication(), null);
		// A null size asks for the picture unscaled, so the 4 by 4 red PNG comes back 4 wide.
		Bitmap bitmap = ((BitmapDrawable) loader.loadDrawable(key, null, content)).getBitmap();
		assertEquals(4, bitmap.getWidth());
		assertEquals(Color.RED, bitmap.getPixel(1, 1));
	}

	/** Each stream opened to read a picture's bounds or options, or to decode a metafile, is closed. */
	@Test
	public void everyStreamOpenedToReadAPictureIsClosed() throws Exception {
		final int[] open = new int[1];
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		assertTrue(ImageLoader2.readBounds(counted("image/png", png.toByteArray(), open), new Rect(), null));
		// open[0] returning to zero after each call shows that the streams opened inside it were
		// closed.
		assertEquals(0, open[0]);
		ImageLoader2 loader = new ImageLoader2(RuntimeEnvironment.getApplication(), null);
		assertEquals(4, loader.readImageOptions(counted("image/png", png.toByteArray(), open)).outWidth);
		assertEquals(0, open[0]);
		assertEquals(99, loader.loadBitmap(1, counted("image/x-emf", emf(), open), new Rect(), new BitmapFactory.Options()).getWidth());
		assertEquals(0, open[0]);
	}

	/** A picture's data whose streams count themselves in open[0] while open. */
	private static ImageResource counted(final String mimeType, final byte[] data, final int[] open) {
		return new ImageResource() {
			@Override
			public String getMimeType() {
				return mimeType;
			}

			@Override
			public InputStream openStream() {
				open[0]++;
				return new ByteArrayInputStream(data) {
					@Override
					public void close() {
						open[0]--;
					}
				};
			}
		};
	}

	/**
	 * A picture whose every decode runs out of memory is tried in six rounds of five decodes and
	 * then given up, and not tried again.
	 */
	@Test
	public void aPictureThatAlwaysRunsOutOfMemoryIsGivenUpAfterSixRounds() {
		ImageLoader2 loader = new ImageLoader2(RuntimeEnvironment.getApplication(), null);
		final int[] opened = new int[1];
		Content content = new Content(new PartRegistry(null, false));
		int key = content.getTextSource().registerSource(new ImageResource() {
			@Override
			public String getMimeType() {
				return null;
			}

			@Override
			public InputStream openStream() {
				// ends the loader's retries should it never give up
				if (++opened[0] > 1000) {
					throw new IllegalStateException();
				}
				// Every decode attempt fails at the first stream opened, so each attempt counts as
				// exactly one open.
				throw new OutOfMemoryError();
			}
		});
		// The first call opens the stream 30 times, six rounds of five. The second call opens
		// nothing, because the picture has been given up.
		loader.loadDrawable(key, new Rect(0, 0, 10, 10), content);
		loader.loadDrawable(key, new Rect(0, 0, 10, 10), content);
		assertEquals(30, opened[0]);
	}
}
