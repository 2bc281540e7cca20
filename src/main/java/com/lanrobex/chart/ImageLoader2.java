/*
 * Loads images by integer id, either queued on this background thread or decoded right away on the
 * caller's thread, and keeps the results in a size-bounded LRU cache. requestBitmap returns a
 * cached bitmap or queues a LoadRequest and returns the placeholder; run() then takes requests
 * oldest first, decodes each at a reduced sample size and reports the bitmap size through
 * ImageLoadListener. loadDrawable and loadBitmap decode on the calling thread instead. Entries
 * evicted from the LRU move to a weak map that acts as a second-level cache and is cleared when
 * decoding runs out of memory. Both paths share a per-id failure count that stops retrying images
 * that keep failing.
 */
package com.lanrobex.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Debug;
import android.support.v4.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.WeakHashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.PriorityBlockingQueue;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.Immutable;

/**
 * Queued requests are processed only while this thread is running, so start() must be called
 * before requestBitmap has any effect beyond returning the placeholder.
 */
public final class ImageLoader2 extends Thread {

	public static interface ImageLoadListener {
		/**
		 * Called on the loader thread after the bitmap has been put into memoryCache, so a lookup
		 * made from the callback finds it; width and height are those of the sampled bitmap.
		 */
		public void onImageLoaded(final int listenerId, final int imageId, int width, int height);
	}

	@Immutable
	static final class LoadRequest implements Comparable {

		final int listenerId;
		final int imageId;
		final ImageResource source;
		final Rect bounds;
		/**
		 * Taken from System.nanoTime() when the request is created, and used only for ordering.
		 */
		final long timestamp;

		LoadRequest(int listenerId, int id, ImageResource source, Rect bounds, long timestamp) {
			this.listenerId = listenerId;
			this.imageId = id;
			this.source = source;
			this.bounds = bounds;
			this.timestamp = timestamp;
		}

		@Override
		public final int compareTo(Object another) {
			LoadRequest that = (LoadRequest) another;
			if (this.timestamp == that.timestamp) {
				return 0;
			} else if (this.timestamp < that.timestamp) {
				return -1;
			} else {
				return 1;
			}
		}

		@Override
		public final int hashCode() {
			return imageId;
		}

		@Override
		public final boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (!(obj instanceof LoadRequest)) {
				return false;
			}
			final LoadRequest that = (LoadRequest) obj;
			if (this.imageId != that.imageId) {
				return false;
			}
			return true;
		}

	}

	// Image Cache

	final class DrawableCache extends LruCache<Integer, BitmapDrawable> {

		public DrawableCache(int maxSize) {
			super(maxSize);
		}

		/**
		 * Only entries dropped to stay within the size budget (evicted true) are moved to
		 * recycledCache, so getCachedDrawable can still return them; explicit removals and
		 * replaced values are not kept.
		 */
		@Override
		protected final void entryRemoved(boolean evicted, Integer key, BitmapDrawable oldValue,
				BitmapDrawable newValue) {
			super.entryRemoved(evicted, key, oldValue, newValue);
			if (evicted) {
				// Takes the loader's monitor because recycledCache is a plain WeakHashMap that is
				// also read and cleared under that monitor.
				synchronized (ImageLoader2.this) {
					recycledCache.put(key, oldValue);
				}
			}
		}

		/**
		 * Sizes are in kilobytes to match the KB budget set in the constructor; for example, a
		 * 200x100 ARGB_8888 bitmap has 800 row bytes, so 800*100/1024 = 78.
		 */
		@Override
		protected final int sizeOf(Integer key, BitmapDrawable value) {
			final Bitmap bitmap = (Bitmap) value.getBitmap();
			final int bitmapRowBytes = bitmap.getRowBytes();
			return (bitmapRowBytes * bitmap.getHeight()) / 1024;
		}
	};

	/**
	 * Holds bitmaps made by getCachedBitmap, keyed by type and size, within a fixed budget of
	 * 20480 KB measured the same way as DrawableCache.
	 */
	static final class DecodedBitmapCache<K> extends LruCache<K, Bitmap> {

		@Override
		protected final int sizeOf(K key, Bitmap value) {
			return (value.getRowBytes() * value.getHeight()) / 1024;
		}

		public DecodedBitmapCache() {
			super(20480);
		}
	}

	private final LruCache<Integer, BitmapDrawable> memoryCache;
	private final WeakHashMap<Integer, BitmapDrawable> recycledCache;
	private final DecodedBitmapCache<BitmapKey> decodedCache;
	private final ImageLoadListener listener;
	private final BlockingQueue<LoadRequest> taskQueue;
	/**
	 * Failure count per image id: run() and loadDrawable skip an id only once its count is above
	 * 5, while loadBitmap skips it at 5 or more.
	 */
	private final ConcurrentMap<Integer, Integer> failureCounts;
	private Context context;
	/**
	 * Returned for images that are not yet loaded or cannot be loaded; its intrinsic size also
	 * serves as the default bounds in checkBounds.
	 */
	private final BitmapDrawable placeholder;
	private final Rect placeholderBounds;

	private final Drawable loadingDrawable;
	private final Drawable errorDrawable;

	/**
	 * Vertical display density, handed to the metafile decoder through CancelableDecodeOptions.
	 */
	private final float dpi;

	public ImageLoader2(@Nonnull final Context context, @Nonnull final ImageLoadListener listener) {
		super("Image Loader.");
		this.setPriority(NORM_PRIORITY);

		this.context = context;

		// density
		dpi = context.getResources().getDisplayMetrics().ydpi;

		this.listener = listener;

		this.placeholder = new BitmapDrawable(context.getResources(), ImageAssets.ImageAssetsHolder.getInstance()
				.getDefaultImage(context));
		this.placeholderBounds = new Rect(0, 0, this.placeholder.getIntrinsicWidth(),
				this.placeholder.getIntrinsicHeight());
		this.errorDrawable = DrawableFactory.getDrawable(context, 4);
		this.loadingDrawable = DrawableFactory.getDrawable(context, 5);

		long maxMemory = Debug.getNativeHeapSize();
		Log3.debug("MaxMemory : " + maxMemory);

		// The native heap size in bytes is turned into KB (>>10) and then a quarter of that (>>2);
		// for example, 67108864 bytes gives 65536 KB and a 16384 KB cache.
		final int maxMemorySize = (int) ((maxMemory >> 10) >> 2);
		this.memoryCache = new DrawableCache(maxMemorySize);
		this.recycledCache = new WeakHashMap<Integer, BitmapDrawable>();
		this.taskQueue = new PriorityBlockingQueue<LoadRequest>();
		this.failureCounts = new ConcurrentHashMap<Integer, Integer>();
		this.decodedCache = new DecodedBitmapCache<BitmapKey>();
	}

	/**
	 * Returns null only when the id is in neither memoryCache nor the recycled map.
	 */
	private synchronized BitmapDrawable getCachedDrawable(int key) {
		final BitmapDrawable drawable = memoryCache.get(key);
		if (drawable != null) {
			return drawable;
		}
		return recycledCache.get(key);
	}

	/**
	 * Drops pending requests and all cached and failure state; a request run() has already taken
	 * still finishes and may put its result back into the cache.
	 */
	public final synchronized void clear() {
		taskQueue.clear();
		memoryCache.evictAll();
		recycledCache.clear();
		failureCounts.clear();
		decodedCache.evictAll();
	}

	@Override
	public final void run() {
		// The loop ends only on InterruptedException, thrown by take() or by checkInterrupted
		// between steps.
		check: while (true) {
			try {
				LoadRequest request = taskQueue.take();
				synchronized (this) {
					// Wakes one thread waiting on the loader's monitor in requestBitmap now that
					// the queue has one entry fewer.
					this.notify();
				}
				final int key = request.imageId;
				final int listenerId = request.listenerId;
				synchronized (this) {
					// Skips a request whose image was already cached after it was queued, for
					// example by loadDrawable or by an earlier duplicate request.
					if (getCachedDrawable(key) != null) {
						continue check;
					}
				}
				if (failureCounts.containsKey(key) && failureCounts.get(key) > 5) {
					continue check;
				}
				checkInterrupted();
				BitmapFactory.Options options = null;
				Bitmap bitmap = null;
				try {
					final ImageResource resource = request.source;
					final Rect originalRect = request.bounds;
					final Rect bounds = new Rect();
					// The real image size is preferred; when it cannot be read, the request's
					// bounds are used, and without those the request is dropped.
					if (!checkBounds(resource, bounds)) {
						if (originalRect != null && !originalRect.isEmpty()) {
							bounds.set(originalRect);
						} else {
							continue check;
						}
					}
					checkInterrupted();
					options = new BitmapFactory.Options();
					{
						int width = bounds.width(), height = bounds.height();
						// Example: a 1000x800 image requested at 300x400 gives a height ratio of
						// 2.0 and a width ratio of 3.33; the smaller one rounds to 2, so decoding
						// yields 500x400. Ratios below 1.5 round to 1, which means no sampling.
						final int reqWidth = originalRect.width(), reqHeight = originalRect
								.height();
						options.inSampleSize = 1;
						// sample down by the smaller of the rounded width and
						// height ratios when the image exceeds the request
						if (width > reqWidth || height > reqHeight) {
							final float sampleHeight = (float) height / (float) (reqHeight);
							final float sampleWidth = (float) width / (float) reqWidth;
							final int val = (sampleHeight < sampleWidth) ? Math.round(sampleHeight)
									: Math.round(sampleWidth);
							options.inSampleSize = val;
						}
					}
					checkInterrupted();
					// Up to five decode attempts are made. After an OutOfMemoryError, the first
					// retry frees the recycled drawables and keeps the same sample size; later
					// retries raise the sample size by one. If all five fail, bitmap stays null
					// and nothing is cached or counted.
					for (int i = 0; i < 5; i++) {
						try {
							bitmap = decodeBitmap(resource, bounds, options);
							Thread.yield();
							break;
						} catch (OutOfMemoryError e) {
							boolean reuse = false;
							// remove recycled bitmaps
							synchronized (this) {
								if (!recycledCache.isEmpty()) {
									recycledCache.clear();
									reuse = true;
								}
							}
							if (!reuse) {
								// compute sample size
								options.inSampleSize++;
							}
						}
						checkInterrupted();
					}
				} catch (IOException e) {
					// Adds one to the id's failure count, starting from zero if no count exists
					// yet.
					failureCounts.putIfAbsent(key, 0);
					failureCounts.put(key, failureCounts.get(key) + 1);
				}
				checkInterrupted();
				if (bitmap != null) {
					// A success clears the count, so earlier failures no longer block this id.
					failureCounts.remove(key);
					memoryCache.put(key, new BitmapDrawable(bitmap));
					// A listenerId of -1 means the caller wants no notification.
					if (listener != null && listenerId != -1) {
						listener.onImageLoaded(listenerId, key, bitmap.getWidth(),
								bitmap.getHeight());
					}
				}
			} catch (InterruptedException e) {
				break check;
			}
		}
	}

	/**
	 * isInterrupted does not clear the flag, so the interrupt stays pending after the exception
	 * ends run().
	 */
	private static void checkInterrupted() throws InterruptedException {
		final Thread thread = Thread.currentThread();
		if (thread.isInterrupted()) {
			throw new InterruptedException();
		}
	}

	@Override
	public final void interrupt() {
		super.interrupt();
	}

	@Nonnull
	public final Drawable getErrorDrawable() {
		return errorDrawable;
	}

	@Nonnull
	public final Drawable getLoadingDrawable() {
		return loadingDrawable;
	}

	/**
	 * Decodes on the caller's thread while holding the loader's monitor for the whole time, so
	 * requestBitmap, clear and the cache checks in run() wait until it returns. It returns the
	 * cached drawable, a freshly decoded one, or the placeholder.
	 */
	public final Drawable loadDrawable(final int key, final Rect originalRect,
			final Content imageResources) {
		Drawable drawable = null;
		synchronized (this) {
			drawable = getCachedDrawable(key);
			if (drawable == null) {
				loaded: {
					final ImageResource resource = imageResources.getImageResource(key);
					check: if (resource != null) {
						try {
							Bitmap bitmap;
							// retry until decoded or the failure limit is reached
							do {
								// I/O failures, and rounds whose five decodes all run out of memory,
								// increase the count that ends this loop.
								if (failureCounts.containsKey(key) && failureCounts.get(key) > 5) {
									// Leaves for the placeholder; starting from no failures, six
									// failed rounds raise the count to 6 and end the retrying
									// here.
									break check;
								}
								final Rect bounds = new Rect();
								if (!checkBounds(resource, bounds)) {
									if (originalRect != null && !originalRect.isEmpty()) {
										bounds.set(originalRect);
									} else {
										break check;
									}
								}
								BitmapFactory.Options options = null;
								bitmap = null;
								try {
									options = new BitmapFactory.Options();
									{
										int width = bounds.width(), height = bounds.height();
										// Without request bounds the image's own size is used as
										// the target, which gives an inSampleSize of 1.
										final int reqWidth = originalRect != null ? originalRect.width() : width,
												reqHeight = originalRect != null ? originalRect.height() : height;
										options.inSampleSize = 1;
										// sample down by the smaller of the rounded width
										// and height ratios when the image exceeds the
										// request
										if (width > reqWidth || height > reqHeight) {
											final float sampleHeight = (float) height
													/ (float) (reqHeight);
											final float sampleWidth = (float) width / (float) reqWidth;
											final int val = (sampleHeight < sampleWidth) ? Math
													.round(sampleHeight) : Math.round(sampleWidth);
											options.inSampleSize = val;
										}
									}
									for (int i = 0; i < 5; i++) {
										try {
											bitmap = decodeBitmap(resource, bounds, options);
											break;
										} catch (OutOfMemoryError e) {
											boolean reuse = false;
											synchronized (this) {
												if (!recycledCache.isEmpty()) {
													recycledCache.clear();
													reuse = true;
												}
											}
											if (!reuse) {
												options.inSampleSize++;
											}
										}
									}
									// When all five attempts ran out of memory, the round counts
									// as a failure, so the loop cannot repeat forever.
									if (bitmap == null) {
										throw new IOException("out of memory");
									}
								} catch (IOException e) {
									failureCounts.putIfAbsent(key, 0);
									failureCounts.put(key, failureCounts.get(key) + 1);
								}
							} while (bitmap == null);
							failureCounts.remove(key);
							drawable = new BitmapDrawable(bitmap);
							memoryCache.put(key, (BitmapDrawable) drawable);
							break loaded;
						} catch (final Exception e) {
							// fall back to the placeholder
						}
					}
					// Reached when there is no resource, when neither the image nor the request
					// gives a size, when the failure limit is passed, or after an unexpected
					// exception.
					drawable = placeholder;
				}
			}
		}
		return drawable;
	}

	public final boolean checkBounds(ImageResource resource, Rect bounds) {
		return readBounds(resource, bounds, placeholderBounds);
	}

	/**
	 * Returns true only when a positive width and height were read, and then sets bounds to them.
	 * MIME type null or PICT returns false without opening a stream. Metafiles are measured by
	 * MetafileDecoder; other types use inJustDecodeBounds, which fills outWidth and outHeight
	 * without allocating pixels.
	 */
	public final static boolean readBounds(ImageResource resource, Rect bounds, Rect defaultBounds) {
		if (bounds.isEmpty()) {
			// When false is returned, bounds still hold this default; callers overwrite it with
			// the request's bounds when they have them.
			bounds.set(defaultBounds != null ? defaultBounds : new Rect());
		}
		if (resource == null) {
			return false;
		}
		String mimeType = resource.getMimeType();
		if (mimeType == null || mimeType.equals("image/x-pict")) {
			return false;
		}
		InputStream stream = null;
		try {
			stream = resource.openStream();
		} catch (IOException e) {
			return false;
		}
		if (stream == null) {
			return false;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		if (mimeType.equals("image/x-emf") || mimeType.equals("image/x-wmf")) {
			// EMF / WMF
			try {
				final MetafileDecoder decoder = new MetafileDecoder(stream);
				Rect rect = decoder.getBounds();
				options.outWidth = rect.width();
				options.outHeight = rect.height();
			} catch (Exception e) {
				// ignore
			} finally {
				if (stream != null) {
					try {
						stream.close();
					} catch (final Exception e1) {
						// ignore
					}
				}
			}
		} else {
			// Bitmap
			BitmapFactory.decodeStream(stream, null, options);
			try {
				stream.close();
			} catch (final IOException e) {
				// ignore
			}
		}
		// BitmapFactory leaves outWidth and outHeight at -1 when it cannot read the header, which
		// ends in false here.
		int width = options.outWidth, height = options.outHeight;
		if (width > 0 && height > 0) {
			bounds.set(0, 0, width, height);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Turns any failure other than OutOfMemoryError, including a null result, into an IOException
	 * carrying the cause. OutOfMemoryError is rethrown unchanged so that callers can retry at a
	 * larger sample size. The stream is closed in finally.
	 */
	private Bitmap decodeBitmap(final ImageResource resource, final Rect rect,
			final BitmapFactory.Options options) throws IOException, OutOfMemoryError {
		String mimeType = resource.getMimeType();
		InputStream stream = resource.openStream();
		try {
			Bitmap bitmap = null;
			synchronized (stream) {
				if (mimeType != null && (mimeType.equals("image/x-emf")
						|| mimeType.equals("image/x-wmf") || mimeType.equals("image/x-pict"))) {
					final MetafileDecoder decoder;
					// metafiles are decoded from a freshly opened stream
					stream.close();
					stream = resource.openStream();
					decoder = new MetafileDecoder(context, stream);
					// The metafile's own bounds win when they are not empty; otherwise the passed
					// rect is used.
					Rect originalRect = rect;
					{
						Rect rect2 = decoder.getBounds();
						if (!rect2.isEmpty()) {
							originalRect = rect2;
						}
					}
					if (originalRect.isEmpty()) {
						throw new IOException("no size information");
					}
					int width = originalRect.width();
					int height = originalRect.height();
					// Integer division; for example, 800x600 with inSampleSize 3 gives 266x200.
					if (options.inSampleSize > 1) {
						width /= options.inSampleSize;
						height /= options.inSampleSize;
					}
					bitmap = decoder.decode(width, height, new CancelableDecodeOptions(options));
				} else if ("image/dib".equals(mimeType)) {
					// DIB data is read fully into memory and decoded from the byte array.
					final byte[] buffer = StreamUtils.readAllBytes(stream);
					bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length, options);
				} else {
					bitmap = BitmapFactory.decodeStream(stream, null, options);
				}
			}
			if (bitmap == null) {
				throw new IOException("bitmap null");
			}
			return bitmap;
		} catch (OutOfMemoryError e) {
			throw e;
		} catch (Exception e) {
			IOException e2 = new IOException("unexpected exception");
			e2.initCause(e);
			throw e2;
		} finally {
			if (stream != null) {
				stream.close();
			}
		}
	}

	/**
	 * Returns the cached bitmap, or queues the image for loading and returns the
	 * placeholder bitmap.
	 */
	public final synchronized Bitmap requestBitmap(final int listenerId, final int key,
			ImageResource resource, final Rect rect) {
		final BitmapDrawable drawable = getCachedDrawable(key);
		if (drawable != null) {
			return drawable.getBitmap();
		}
		if (resource != null) {
			final LoadRequest request = new LoadRequest(listenerId, key, resource, new Rect(rect),
					System.nanoTime());
			// Because equality is by imageId, an older queued request for the same image is
			// replaced; the new one has a later timestamp, so it moves behind the requests that
			// are already queued.
			if (this.taskQueue.contains(request)) {
				this.taskQueue.remove(request);
			}
			try {
				if (this.taskQueue.remainingCapacity() <= 0) {
					// The wait is released by the notify in run() after each take.
					this.wait();
				}
				this.taskQueue.put(request);
			} catch (final InterruptedException e) {
				// The interrupt status is restored and the request is not queued.
				Thread.currentThread().interrupt();
			}
		}
		// The placeholder is also returned when resource is null, in which case nothing is queued.
		return placeholder.getBitmap();
	}

	/**
	 * Method synchronously retrieve bitmap, which may be time consuming.
	 */
	public final synchronized Bitmap loadBitmap(final int key, final ImageResource resource,
			final Rect rect, final BitmapFactory.Options options) throws IOException,
			OutOfMemoryError {
		// Decodes on the caller's thread while holding the monitor. On any failure the count is
		// set to 5 before the error propagates, so loadBitmap will not retry the id, while run()
		// and loadDrawable still try it because they skip only above five.
		Bitmap bitmap = null;
		BitmapDrawable drawable = getCachedDrawable(key);
		if (drawable != null) {
			bitmap = drawable.getBitmap();
		}
		Integer count = failureCounts.get(key);
		if (bitmap == null && (count == null || count < 5)) {
			try {
				bitmap = decodeBitmap(resource, rect, options);
				if (bitmap != null) {
					memoryCache.put(key, new BitmapDrawable(bitmap));
				}
			} finally {
				if (bitmap == null) {
					failureCounts.put(key, 5);
				}
			}
		}
		return bitmap;
	}

	@Nonnull
	public final Bitmap getCachedBitmap(@Nonnull ImageType imageType, int width, int height) {
		// Callers asking for the same type and size get the same Bitmap object back until the
		// cache evicts it.
		BitmapKey key = new BitmapKey(imageType, width, height);
		Bitmap result = decodedCache.get(key);
		if (result == null) {
			result = imageType.createBitmap(width, height);
			decodedCache.put(key, result);
		}
		return result;
	}

	static final class BitmapKey {
		private int type;
		private int width;
		private int height;

		BitmapKey(ImageType imageType, int width, int height) {
			// Stores the enum ordinal, so two keys match when type, width and height are all
			// equal.
			this.type = imageType.ordinal();
			this.width = width;
			this.height = height;
		}

		@Override
		public final int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + height;
			result = prime * result + width;
			result = prime * result + type;
			return result;
		}

		@Override
		public final boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (obj == null) {
				return false;
			}
			if (getClass() != obj.getClass()) {
				return false;
			}
			BitmapKey other = (BitmapKey) obj;
			if (height != other.height) {
				return false;
			}
			if (width != other.width) {
				return false;
			}
			if (type != other.type) {
				return false;
			}
			return true;
		}
	}

	/**
	 * Cancellator.
	 * 
	 */
	final class CancelableDecodeOptions extends CancelSignal {

		BitmapFactory.Options options;

		CancelableDecodeOptions(BitmapFactory.Options options) {
			super(ImageLoader2.this.dpi);
			this.options = options;
		}

		/**
		 * Reflects options.mCancel, which BitmapFactory.Options.requestCancelDecode sets, so the
		 * metafile decoder can stop partway through.
		 */
		@Override
		public final boolean isCancelled() {
			return options.mCancel;
		}

	}

	/**
	 * Read image density.
	 * 
	 * @param resource
	 * @return x and y density
	 */
	public final static int[] getImageDensity(ImageResource resource) {
		// For JPEG, two 16-bit big-endian values are read after the JFIF identifier and four more
		// skipped bytes. A JPEG without that identifier, or any exception, gives 72x72; every
		// other MIME type gives 96x96.
		String mimeType = resource.getMimeType();
		if (mimeType == null) {
			mimeType = "image/unknown";
		}
		mimeType = mimeType.toLowerCase();
		if (mimeType.compareTo("image/jpeg") == 0) {
			// read density from JPEG file
			try {
				InputStream inputStream = resource.openStream();
				inputStream.skip(6);// skip to the JFIF identifier
				if (inputStream.read() == 0x4A && inputStream.read() == 0x46 && inputStream.read() == 0x49
						&& inputStream.read() == 0x46) {
					inputStream.skip(4);
					// Example: bytes 0x00 then 0x48 give (0 << 8) | 72 = 72.
					int xDensity = (inputStream.read() << 8) | inputStream.read();
					int yDensity = (inputStream.read() << 8) | inputStream.read();
					inputStream.close();
					Checks.verify(xDensity > 0);
					Checks.verify(yDensity > 0);
					return new int[] { xDensity, yDensity };
				} else {
					inputStream.close();
					return new int[] { 72, 72 };
				}
			} catch (final Exception e) {
				return new int[] { 72, 72 };
			}
		}
		return new int[] { 96, 96 };
	}

	/**
	 * Returns options filled by a bounds-only decode. Raster types get inDensity 96, EMF, WMF and
	 * PICT get the size from MetafileDecoder, and other types or an IOException give null. The
	 * stream is always closed in finally.
	 */
	public final BitmapFactory.Options readImageOptions(ImageResource resource) {
		String mimeType = resource.getMimeType();
		if (mimeType == null) {
			mimeType = "image/unknown";
		}
		mimeType = mimeType.toLowerCase();
		InputStream stream = null;
		try {
			stream = resource.openStream();
			if (mimeType.compareTo("image/jpeg") == 0 || mimeType.compareTo("image/png") == 0
					|| mimeType.compareTo("image/gif") == 0 || mimeType.compareTo("image/bmp") == 0
					|| mimeType.compareTo("image/x-ms-bmp") == 0
					|| mimeType.compareTo("image/unknown") == 0) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				options.inDensity = 96;
				BitmapFactory.decodeStream(stream, null, options);
				return options;
			} else if (mimeType.compareTo("image/dib") == 0) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				options.inDensity = 96;
				byte[] data = StreamUtils.readAllBytes(stream);
				BitmapFactory.decodeByteArray(data, 0, data.length, options);
				return options;
			} else if (mimeType.compareTo("image/x-emf") == 0 || mimeType.compareTo("image/x-wmf") == 0
					|| mimeType.compareTo("image/x-pict") == 0) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				MetafileDecoder decoder = new MetafileDecoder(context, stream);
				final Rect rect = decoder.getBounds();
				options.outWidth = rect.right - rect.left;
				options.outHeight = rect.bottom - rect.top;
				return options;
			}
		} catch (final IOException e) {
			// ignore
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (final IOException e) {
					// ignore
				}
			}
		}
		return null;
	}
}
