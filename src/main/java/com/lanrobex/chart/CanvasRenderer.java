/*
 * Renders chart drawing commands onto an Android Canvas backed by a Bitmap, keeping drawing state
 * between calls: paints, raster op, text alignment, map mode, window and viewport origin and
 * extent, and a pending clip path. setWindowRect must come before setBitmap, which creates and
 * clears the canvas, resets paints and paths, and builds the canvas matrix through
 * updateViewportTransform; the origin and extent setters only take effect at the next
 * updateViewportTransform. fillPath and strokePath either draw, applying transformMatrix and the
 * raster op, or append the path to the pending clip path while clipping is enabled and the path is
 * a different object. saveState and restoreState push and pop paints, matrix, clip bounds and
 * paths on a stack, and addObject hands out the lowest free handle in a sparse object table.
 */
package com.lanrobex.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.text.TextPaint;
import android.util.SparseArray;

import java.util.Stack;

@SuppressWarnings("unchecked")
public class CanvasRenderer<R extends ChartElement> implements Canvas2 {

	protected TextEncoder textEncoder = new TextEncoder();

	protected Context context;

	/**
	 * Created by setBitmap and null until then, so every draw, clip, state and transform method
	 * needs setBitmap to have run first.
	 */
	public Canvas canvas;

	/**
	 * Only sets defaults: a font resolver exists only when a Context is given, so getFontResolver
	 * returns null otherwise; scales start at 1, the map mode at MM_TEXT and the raster op at
	 * copy-pen. No canvas or paints exist until setBitmap.
	 */
	public CanvasRenderer(Context context,
			BoundsSource boundsSource,
			BitmapConfigProvider bitmapFactory) {
		this.context = context;
		if (this.context != null) {
			fontResolver = new CachingFontResolver(new AssetFontSource(context));
		}
		this.matrixValues = new float[9];
		this.objectTable = new SparseArray<GraphicObject>();
		this.stateStack = new Stack<GraphicsState>();
		this.windowMappingPending = false;
		this.bitmapFillMode = false;
		this.fillBitmap = null;
		this.scaleX = 1.0f;
		this.scaleY = 1.0f;
		this.viewportOrg = null;
		this.windowOrg = null;
		this.viewportExt = null;
		this.windowExt = null;
		this.rasterOp = RasterOp.R2_COPYPEN;
		this.textAlignFlags = 0;
		this.escapement = 0.0f;
		this.orientation = 0.0f;
		this.clipEnabled = false;
		this.bkMode = 1;
		this.boundsSource = null;
		this.mapMode = MapMode.MM_TEXT;
		this.boundsSource = boundsSource;
		this.bitmapFactory = bitmapFactory;
	}

	@Override
	public final FontResolver getFontResolver() {
		return fontResolver;
	}

	@Override
	public final BitmapConfigProvider getBitmapFactory() {
		return bitmapFactory;
	}

	/**
	 * Scratch buffer reused by strokePath to read the canvas matrix's scale entries, so a stroke
	 * does not allocate one.
	 */
	private float[] matrixValues;

	/**
	 * loadBounds casts this to Bounds, so an object of any other type makes it throw
	 * ClassCastException.
	 */
	private BoundsSource boundsSource;

	/**
	 * The logical window; its size sets the pixel scale in setBitmap and is the default rect in
	 * updateViewportTransform, so it must be set before setBitmap.
	 */
	private Rect windowRect;

	protected FontResolver fontResolver;

	private BitmapConfigProvider bitmapFactory;

	/**
	 * Copies the bounds source into rect, truncating each edge to int. For example, with the
	 * window's right edge at 500 and bounds running from 500 to 500, right becomes 510.
	 */
	private void loadBounds(Rect rect) {
		rect.left = (int) ((Bounds) boundsSource).left;
		rect.top = (int) ((Bounds) boundsSource).top;
		rect.right = (int) ((Bounds) boundsSource).right;
		rect.bottom = (int) ((Bounds) boundsSource).bottom;
		// widen bounds that start at the window's right or bottom edge
		if (rect.left == windowRect.right) {
			rect.right += 10;
		}
		if (rect.top == windowRect.bottom) {
			rect.bottom += 10;
		}
	}

	/**
	 * Maps the current raster op onto the paint's colour and transfer mode. Black and white
	 * overwrite the colour, so callers save the colour before and restore it after drawing. No-op
	 * copies the stroke paint's colour, even onto the fill paint. XOR uses Porter-Duff XOR, and an
	 * op not listed forces black without changing the transfer mode.
	 */
	private void applyRasterOp(Paint paint) {
		switch (rasterOp) {
		case R2_BLACK:
			paint.setColor(Color.BLACK);
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
			break;
		case R2_COPYPEN:
			paint.setColor(paint.getColor());
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
			break;
		case R2_NOP:
			paint.setColor(strokePaint.getColor());
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
			break;
		case R2_NOTCOPYPEN:
			// TODO: NotCopyPen unsupported ?
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
			break;
		case R2_XORPEN:
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
			break;
		case R2_WHITE:
			paint.setColor(Color.WHITE);
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
			break;
		default:
			paint.setColor(Color.BLACK);
			break;
		}
	}

	/**
	 * The comparison is by reference. When this returns true, fillPath and strokePath add the path
	 * to the clip path instead of drawing it.
	 */
	private boolean needsClipPass(Path path) {
		return clipEnabled && clipPath != null && !(clipPath == path);
	}

	/**
	 * clipPath must be non-null. setBitmap clears it, so setPendingPath has to come first.
	 */
	@Override
	public final void addClipPath(Path path) {
		clipPath.addPath(path);
	}

	/**
	 * The rect is mapped through the current matrix only to test whether it overlaps the canvas. A
	 * rect that lands wholly off-canvas leaves the previous clip in place. The clip itself is set
	 * with the unmapped rect, which Canvas then transforms.
	 */
	@Override
	public final void clipToRect(Rect rect) {

		Matrix matrix = canvas.getMatrix();
		RectF dest = new RectF(rect);
		matrix.mapRect(dest);
		RectF bound = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());

		boolean hasIntersection = RectF.intersects(dest, bound);
		if (hasIntersection) {
			canvas.clipRect(rect, Region.Op.REPLACE);
		}
	}

	@Override
	public void drawText(TextRun textRun) {
		drawTextWithScale(textRun, 1);
	}

	/**
	 * The text size is multiplied by scale only for this draw, and the canvas matrix is put back
	 * at the end, so the rotations below do not carry over to later calls.
	 */
	public final void drawTextWithScale(TextRun textRun, float scale) {
		// Ampersands become spaces and one character is replaced by a surrogate pair, but only
		// textRun.encoded gets this text; measuring and drawing below use textRun.getText().
		String realText = textRun.getText().replace("&", " ");
		realText = realText.replace("\u2146", "\uD835\uDC51");

		textRun.encoded = textEncoder.encode(realText);
		// Centre is tested first and needs all of its bits set; right needs any of its bits;
		// otherwise the text is left-aligned.
		if ((textAlignFlags & TextAlignment.Flag.TA_CENTER.value()) == TextAlignment.Flag.TA_CENTER.value()) {
			textPaint.setTextAlign(Paint.Align.CENTER);
		} else if ((textAlignFlags & TextAlignment.Flag.TA_RIGHT.value()) != 0) {
			textPaint.setTextAlign(Paint.Align.RIGHT);
		} else {
			textPaint.setTextAlign(Paint.Align.LEFT);
		}
		int yPosition;
		// Canvas draws text with y on the baseline, so baseline alignment uses y as given and
		// bottom alignment moves up by the font's bottom metric. Otherwise the text is top-aligned
		// and moves down by the text size: y 100 at size 12 draws at 112. These offsets use the
		// size before scaling.
		if ((textAlignFlags & TextAlignment.Flag.TA_BASELINE.value()) == TextAlignment.Flag.TA_BASELINE.value()) {
			yPosition = textRun.position.y;
		} else if ((textAlignFlags & TextAlignment.Flag.TA_BOTTOM.value()) != 0) {
			yPosition = (int) (textRun.position.y - textPaint.getFontMetrics().bottom);
		} else {
			yPosition = (int) (textRun.position.y + textPaint.getTextSize());
		}

		Matrix origMatrix = canvas.getMatrix();

		// Angles are in degrees, and Canvas rotates clockwise, so 360 - angle turns the text
		// counter-clockwise about the run's origin. An escapement of 90 rotates by 270. Multiples
		// of 360 are skipped, and non-zero escapement and orientation add up.
		if (escapement % 360 != 0.0f) {
			canvas.rotate(360 - escapement, textRun.position.x, textRun.position.y);
		}

		if (orientation % 360 != 0.0f) {
			canvas.rotate(360 - orientation, textRun.position.x, textRun.position.y);
		}

		// setFlags replaces every existing flag, so anti-aliasing is the only one left.
		textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(textColor);
		Rect bounds = new Rect();
		textPaint.getTextBounds(textRun.getText(), 0, textRun.getText().length(),
				bounds);

		float[] lastAdvance = new float[1];
		String text = textRun.getText();
		if (text.length() > 0) {
			textPaint.getTextWidths("" + text.charAt(text.length() - 1), lastAdvance);
		}

		float origTextSize = textPaint.getTextSize();
		if (scale != 1) {
			textPaint.setTextSize(origTextSize * scale);
		}

		// With per-character spacing, each glyph gets its own x, the previous x plus
		// charSpacing[i-1], all on one y. A start of 10 with spacings 5 and 7 places three
		// characters at 10, 15 and 22. charSpacing needs at least length - 1 entries.
		if (textRun.spacingCount > 0) {
			float[] pos = new float[textRun.getText().length() * 2];
			pos[0] = textRun.position.x;
			pos[1] = yPosition;
			for (int i = 2; i < pos.length; i += 2) {
				pos[i] = pos[i - 2] + textRun.charSpacing[i / 2 - 1];
				pos[i + 1] = yPosition;
			}
			canvas.drawPosText(textRun.getText(), pos, textPaint);
		} else {
			canvas.drawText(textRun.getText(), textRun.position.x,
					yPosition, textPaint);
		}

		// switch back to original text size
		textPaint.setTextSize(origTextSize);

		canvas.setMatrix(origMatrix);
	}

	@Override
	public final void fillPath(Path path) {
		fillPath(path, false);
	}

	/**
	 * patternMode forces drawing even while clip building is on. In bitmap fill mode, the fill
	 * bitmap is tiled inside the path instead of using fillPaint; with a null fill bitmap, nothing
	 * is drawn.
	 */
	@Override
	public final void fillPath(Path path, boolean patternMode) {
		if (path == null) {
			Log3.warn("fill: path is null!");
		} else if (!needsClipPass(path) || patternMode) {
			if (bitmapFillMode) {
				if (fillBitmap != null) {
					canvas.save();
					try {
						// The clip is set under the current matrix, before the identity matrix
						// below, so the tiled image stays inside the path's on-screen outline.
						canvas.clipPath(path);
						Matrix textureMatrix = canvas.getMatrix();
						RectF bounds = new RectF();
						// The bounds are mapped to device pixels so that the tile buffer matches
						// the on-screen size. A size under 1 is raised to 1 because createBitmap
						// rejects zero dimensions; bounds 0.4 px wide give a 1-pixel buffer.
						path.computeBounds(bounds, true);
						textureMatrix.mapRect(bounds);

						int targetWidth = Math.max(1, (int) bounds.width());
						int targetHeight = Math.max(1, (int) bounds.height());
						Bitmap buffer =
							Bitmap.createBitmap(targetWidth, targetHeight,
									bitmapFactory.getConfig());
						try {
							Canvas patternCanvas = new Canvas(buffer);
							Rect destRect = new Rect();
							// Tiles from the top-left corner at the bitmap's own size, cutting off
							// the last row and column at the buffer edge. A 40-wide buffer with
							// 16-wide tiles draws tiles at x 0, 16 and 32.
							for (int x = 0; x < buffer.getWidth(); x += fillBitmap
									.getWidth()) {
								for (int y = 0; y < buffer.getHeight(); y += fillBitmap
										.getHeight()) {
									destRect.left = x;
									destRect.right = x + fillBitmap.getWidth();
									destRect.top = y;
									destRect.bottom = y + fillBitmap.getHeight();
									patternCanvas.drawBitmap(fillBitmap, null, destRect,
										null);
								}
							}
							// destRect is already in device pixels, hence the identity matrix;
							// floor and ceil round outward so that partly covered pixels are
							// filled. restore later brings the old matrix back.
							canvas.setMatrix(new Matrix());
							destRect.left = (int) Math.floor(bounds.left);
							destRect.top = (int) Math.floor(bounds.top);
							destRect.right = (int) Math.ceil(bounds.right);
							destRect.bottom = (int) Math.ceil(bounds.bottom);
							canvas.drawBitmap(buffer, null, destRect, null);
						} finally {
							// Runs even if drawing throws, because a new buffer is allocated on
							// every fill.
							buffer.recycle();
						}
					} finally {
						canvas.restore();
					}
				}
			} else {
				// Transforms the caller's Path in place, so the same object remains transformed
				// after the call.
				if (transformMatrix != null) {
					path.transform(transformMatrix);
				}
				int fillColor = fillPaint.getColor();
				applyRasterOp(fillPaint);
				fillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
				canvas.drawPath(path, fillPaint);
				fillPaint.setColor(fillColor);
			}
		} else {
			// addClipPath needs clipPath to be non-null, which needsClipPass has already checked.
			addClipPath(path);
		}
	}

	@Override
	public final int getBkMode() {
		return bkMode;
	}

	@Override
	public final Bitmap getBitmap() {
		return bitmap;
	}

	@Override
	public final Paint getFillPaint() {
		return fillPaint;
	}

	@Override
	public final Canvas getCanvas() {
		return canvas;
	}

	private int graphicsMode;

	@Override
	public final Path getPath() {
		return currentPath;
	}

	@Override
	public final Path.FillType getFillType() {
		return fillType;
	}

	@Override
	public final int getGraphicsMode() {
		return graphicsMode;
	}

	@Override
	public final MapMode getMapMode() {
		return mapMode;
	}

	@Override
	public final Path getPendingPath() {
		return clipPath;
	}

	@Override
	public final Matrix getTransform() {
		return transformMatrix;
	}

	/**
	 * Clears every pixel to transparent with CLEAR mode, then builds the matrix from windowRect.
	 * It also discards the paints, clip path and current path set earlier, replacing them with
	 * black defaults and even-odd fill.
	 */
	@Override
	public final void setBitmap(Bitmap value) {
		this.bitmap = value;
		canvas = new Canvas(bitmap);
		Paint fillBackground = new Paint();
		fillBackground.setColor(0);
		fillBackground.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		canvas.drawPaint(fillBackground);
		// updateViewportTransform always starts from this initial matrix, so repeated calls do not
		// compound.
		baseMatrix = canvas.getMatrix();
		scaleX = (float) canvas.getWidth() / (float) windowRect.width();
		scaleY = (float) canvas.getHeight() / (float) windowRect.height();

		updateViewportTransform();

		clipPath = null;
		currentPath = null;
		fillType = Path.FillType.EVEN_ODD;
		strokePaint = new Paint();
		strokePaint.setColor(Color.BLACK);
		strokePaint.setDither(false);
		strokePaint.setStyle(Paint.Style.STROKE);
		fillPaint = new Paint();
		fillPaint.setColor(Color.BLACK);
		textPaint = new TextPaint();
		textPaint.setColor(Color.BLACK);
		restoreClip();
	}

	/**
	 * Maps handles to objects; a handle that is present but holds null counts as free in
	 * addObject.
	 */
	protected SparseArray<GraphicObject> objectTable;

	Stack<GraphicsState> stateStack;
	/**
	 * Set only by markWindowDirty and never cleared. Once set, updateViewportTransform takes its
	 * rect from the bounds source instead of windowRect.
	 */
	private boolean windowMappingPending;
	private Path currentPath;
	private Path.FillType fillType;
	private Paint strokePaint;
	private Paint fillPaint;
	protected TextPaint textPaint;
	private Bitmap bitmap;
	/**
	 * Pending clip path that fills and strokes are appended to while clipEnabled is set; setBitmap
	 * resets it to null.
	 */
	private Path clipPath;
	private Matrix transformMatrix;
	private boolean clipEnabled;
	private Matrix baseMatrix;
	private MapMode mapMode;

	@Override
	public final boolean isClipEnabled() {
		return clipEnabled;
	}

	@Override
	public final GraphicObject getObject(int handle) {
		return objectTable.get(handle);
	}

	/**
	 * Sets the identity matrix first so that the full-canvas rect is applied in device pixels,
	 * then restores the previous matrix.
	 */
	@Override
	public final void restoreClip() {
		Matrix saveMatrix = canvas.getMatrix();
		canvas.setMatrix(new Matrix());
		canvas.clipRect(new Rect(0, 0, canvas.getWidth(), canvas.getHeight()),
			Region.Op.REPLACE);
		canvas.setMatrix(saveMatrix);
	}

	/**
	 * The matrix is baseMatrix, then a translation by the negated origin, then a scale of canvas
	 * size over rect size, times any extent ratio. Without extents or markWindowDirty, an 800x600
	 * canvas over the window (100,50)-(500,350) translates by (-100,-50) and scales by 2, so
	 * (100,50) maps to (0,0).
	 */
	@Override
	public final void updateViewportTransform() {
		Matrix matrix = new Matrix(baseMatrix);
		Rect rect = new Rect(windowRect);
		float scaleFactorX = 1.0f;
		float scaleFactorY = 1.0f;
		// Origin
		int translateX = -rect.left;
		int translateY = -rect.top;
		// From here on, this rect also sets the scale, unless a later branch replaces it.
		if (windowMappingPending) {
			loadBounds(rect);
			translateX = -rect.left;
			translateY = -rect.top;
		}
		if (mapMode == MapMode.MM_ANISOTROPIC) {
			if (windowExt != null && viewportExt != null) {

				if (viewportExt.width() == 0 || windowExt.width() == 0) {
					scaleFactorX = 1.0f;
				} else {
					// translateX stays an int, so the quotient is truncated: a window extent of
					// 200 over a viewport extent of 100 gives factor 2, and a translation of -45
					// becomes -22.
					scaleFactorX = (float) windowExt.width()
						/ (float) viewportExt.width();
					translateX /= scaleFactorX;
				}

				if (viewportExt.height() != 0 && windowExt.height() != 0) {
					scaleFactorY = (float) windowExt.height()
						/ (float) viewportExt.height();
					translateY /= scaleFactorY;
				}
			} else if (!windowMappingPending) {
				// use the bounds when they are much smaller than the window
				Rect bounds = new Rect();
				loadBounds(bounds);
				// Much smaller means under half the window both ways, such as 100x80 inside
				// 400x300, and applies only when one extent is set.
				if (bounds.width() < rect.width() / 2.0f
						&& bounds.height() < rect.height() / 2.0f
						&& (windowExt != null || viewportExt != null)) {
					rect = bounds;
					translateX = -rect.left;
					translateY = -rect.top;
					scaleFactorX = 1.0f;
					scaleFactorY = 1.0f;
				}
			}
		} else if (viewportOrg != null && viewportExt != null) {
			rect.left = viewportOrg.x;
			rect.top = viewportOrg.y;
			rect.right = viewportOrg.x + viewportExt.width();
			rect.bottom = viewportOrg.y + viewportExt.height();
			translateX = -rect.left;
			translateY = -rect.top;
		} else if (windowOrg != null && windowExt != null) {
			rect.left = windowOrg.x;
			rect.top = windowOrg.y;
			rect.right = windowOrg.x + windowExt.width();
			rect.bottom = windowOrg.y + windowExt.height();
			translateX = -rect.left;
			translateY = -rect.top;
		}
		// Replaces the scales from setBitmap. A zero-size rect gives an infinite float scale
		// rather than an exception.
		scaleX = (float) canvas.getWidth() / (float) rect.width();
		scaleY = (float) canvas.getHeight() / (float) rect.height();

		matrix.postTranslate(translateX, translateY);
		matrix.postScale(scaleX * scaleFactorX, scaleY * scaleFactorY);
		canvas.setMatrix(matrix);
	}

	/**
	 * With an empty stack, only the full-canvas clip reset happens. The fill paint goes through
	 * setFillPaint, so restoring always turns bitmap fill mode off. The clip bounds are applied
	 * after the saved matrix, which matches the coordinates getClipBounds used when saving.
	 */
	@Override
	public final void restoreState() {
		restoreClip();
		if (!stateStack.empty()) {
			GraphicsState state = stateStack.pop();
			setFillPaint(state.fillPaint);
			strokePaint = state.strokePaint;
			textPaint = state.textPaint;
			canvas.setMatrix(state.matrix);
			canvas.clipRect(state.clipBounds);
			clipPath = state.clipPath;
			transformMatrix = state.transformMatrix;
			fillType = state.fillType;
		}
	}

	/**
	 * The stroke paint, text paint, clip path and transform are stored as references, so later
	 * edits to those objects also show in the saved state. getMatrix returns a new copy.
	 */
	@Override
	public final void saveState() {
		GraphicsState state = new GraphicsState();

		state.setFillPaint(fillPaint);
		state.strokePaint = strokePaint;
		state.textPaint = textPaint;
		state.matrix = canvas.getMatrix();
		state.clipBounds = canvas.getClipBounds();
		state.clipPath = clipPath;
		state.transformMatrix = transformMatrix;
		state.fillType = fillType;
		stateStack.push(state);
	}

	/**
	 * Returns the first handle from 0 to the largest key that is absent or holds null, or the
	 * largest key plus 1. Keys 0, 1 and 3 give 2; full keys 0, 1 and 2 give 3; an empty table
	 * gives 0.
	 */
	@Override
	public final int addObject(GraphicObject object) {
		int min = 0;
		int max = 0;
		if (objectTable.size() > 0) {
			max = objectTable.keyAt(objectTable.size() - 1);
		}
		int index = -1;
		for (int i = min; i <= max; i++) {
			if (objectTable.indexOfKey(i) >= 0) {
				if (objectTable.get(i) == null) {
					index = i;
					break;
				}
			} else {
				index = i;
				break;
			}
		}
		if (index < 0) {
			index = max + 1;
		}
		putObject(index, object);
		return index;
	}

	/**
	 * Overwrites any object at the handle; storing null frees the handle for addObject.
	 */
	@Override
	public final void putObject(int index, GraphicObject value) {
		objectTable.put(index, value);
	}

	@Override
	public final void setBkMode(int value) {
		bkMode = value;
	}

	@Override
	public final void setBkColorMode(int value) {
		bkColorMode = value;
	}

	private int bkColorMode;
	private int polyMode;

	@Override
	public final void setPolyMode(int value) {
		polyMode = value;
	}

	@Override
	public final void setWindowRect(Rect value) {
		windowRect = value;
	}

	@Override
	public final void setFillPaint(Paint value) {
		fillPaint = value;
		bitmapFillMode = false;
	}

	/**
	 * Bitmap mode is turned on even for null, in which case fillPath draws nothing.
	 */
	@Override
	public final void setFillBitmap(Bitmap value) {
		fillBitmap = value;
		bitmapFillMode = true;
	}

	@Override
	public final void setPath(Path value) {
		currentPath = value;
	}

	@Override
	public final void setFillType(Path.FillType value) {
		fillType = value;
	}

	@Override
	public final void markWindowDirty() {
		windowMappingPending = true;
	}

	@Override
	public final void setGraphicsMode(int value) {
		graphicsMode = value;
	}

	@Override
	public final void setMapMode(MapMode value) {
		mapMode = value != null ? value : MapMode.MM_TEXT;
	}

	/**
	 * Must be non-null before any fill or stroke is diverted to addClipPath.
	 */
	@Override
	public final void setPendingPath(Path path) {
		clipPath = path;
	}

	@Override
	public final void setTransform(Matrix value) {
		transformMatrix = value;
	}

	/**
	 * Sets clipEnabled, which, together with a non-null pending path, decides whether fills and
	 * strokes are diverted into the clip.
	 */
	@Override
	public final void setPathClosed(boolean value) {
		clipEnabled = value;
	}

	@Override
	public final void setStrokePaint(Paint value) {
		strokePaint = value;
	}

	private RasterOp rasterOp;
	private int textAlignFlags;
	private int textColor;
	private float escapement;
	private float orientation;

	@Override
	public final void setRasterOp(RasterOp value) {
		rasterOp = value;
	}

	@Override
	public final void setTextAlignFlags(int value) {
		textAlignFlags = value;
	}

	@Override
	public final void setTextColor(int value) {
		textColor = value;
	}

	@Override
	public final void setOrientation(float value) {
		orientation = value;
	}

	@Override
	public final void setTextPaint(TextPaint value) {
		textPaint = value;
	}

	@Override
	public final void setEscapement(float value) {
		escapement = value;
	}

	private Point windowOrg;
	private Rect windowExt;
	private Point viewportOrg;
	private Rect viewportExt;
	private Bitmap fillBitmap;
	private boolean bitmapFillMode;
	private int bkMode;
	private float scaleX;
	private float scaleY;

	@Override
	public final void setWindowOrg(Point value) {
		windowOrg = value;
	}

	/**
	 * Sets windowExt, which updateViewportTransform reads.
	 */
	@Override
	public final void writeValue(Rect value) {
		windowExt = value;
	}

	@Override
	public final void setViewportOrg(Point value) {
		viewportOrg = value;
	}

	/**
	 * Sets viewportExt, which updateViewportTransform reads.
	 */
	@Override
	public final void writeByte(Rect value) {
		viewportExt = value;
	}

	@Override
	public final void strokePath(Path path) {
		strokePath(path, false);
	}

	/**
	 * Uses the same clip rule as fillPath. A stroke colour of 0 (transparent) draws
	 * nothing.
	 */
	@Override
	public final void strokePath(Path path,
			boolean patternMode) {
		if (path == null) {
			Log3.warn("stroke: path is null!");
		} else if (!needsClipPass(path) || patternMode) {
			if (strokePaint.getColor() != 0) {
				if (transformMatrix != null) {
					path.transform(transformMatrix);
				}
				strokePaint.setStyle(Paint.Style.STROKE);
				strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
				strokePaint.setDither(false);
				int strokeColor = strokePaint.getColor();
				applyRasterOp(strokePaint);
				// A width of 0 is left alone, so Android draws a one-pixel hairline. When the
				// width times both scales is under 1 pixel, the width becomes 1 over the smaller
				// scale: width 0.2 with scales 2 and 3 becomes 0.5. The new width stays on the
				// paint afterwards.
				if (strokePaint.getStrokeWidth() > 0.0f) {
					float limit = 1.0f;
					float width = strokePaint.getStrokeWidth();
					canvas.getMatrix().getValues(matrixValues);
					if (matrixValues[Matrix.MSCALE_X] * width < limit
							&& matrixValues[Matrix.MSCALE_Y] * width < limit) {
						float scale =
							Math.min(matrixValues[Matrix.MSCALE_X],
									matrixValues[Matrix.MSCALE_Y]);
						strokePaint.setStrokeWidth(limit / scale);
					}
				}
				canvas.drawPath(path, strokePaint);
				// Puts back the colour that applyRasterOp may have replaced.
				strokePaint.setColor(strokeColor);
			}
		} else {
			addClipPath(path);
		}
	}

}
