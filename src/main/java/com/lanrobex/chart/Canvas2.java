package com.lanrobex.chart;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Region;
import android.text.TextPaint;

/**
 * The canvas metafile records are played onto: drawing state (paints, paths, clip, mapping) and
 * the object table. While the path bracket is open (clip enabled with a clip path), drawn paths
 * are added to the clip path instead; closing the bracket makes that path the current one.
 */
public interface Canvas2 {
	FontResolver getFontResolver();

	BitmapConfigProvider getBitmapFactory();

	void addClipPath(Path path);

	void clipToRect(Rect rect);

	void drawText(TextRun textRun);

	void fillPath(Path path);

	/**
	 * patternMode draws even while the path bracket is open.
	 */
	void fillPath(Path path, boolean patternMode);

	int getBkMode();

	Bitmap getBitmap();

	Paint getFillPaint();

	Canvas getCanvas();

	Path getPath();

	Path.FillType getFillType();

	int getGraphicsMode();

	MapMode getMapMode();

	/**
	 * The path the open bracket gathers.
	 */
	Path getPendingPath();

	Matrix getTransform();

	void setBitmap(Bitmap bitmap);

	boolean isClipEnabled();

	GraphicObject getObject(int handle);

	void restoreClip();

	void updateViewportTransform();

	void restoreState();

	void saveState();

	int addObject(GraphicObject object);

	void putObject(int handle, GraphicObject object);

	void setBkMode(int mode);

	void setBkColorMode(int mode);

	void setPolyMode(int mode);

	void setWindowRect(Rect rect);

	void setFillPaint(Paint paint);

	void setFillBitmap(Bitmap bitmap);

	void setPath(Path path);

	void setFillType(Path.FillType fillType);

	void markWindowDirty();

	void setGraphicsMode(int mode);

	void setMapMode(MapMode mode);

	void setPendingPath(Path path);

	void setTransform(Matrix matrix);

	/**
	 * false ends the path bracket: paths are drawn again instead of gathered.
	 */
	void setPathClosed(boolean enabled);

	void setStrokePaint(Paint paint);

	void setRasterOp(RasterOp op);

	void setTextAlignFlags(int flags);

	void setTextColor(int color);

	void setOrientation(float degrees);

	void setTextPaint(TextPaint paint);

	void setEscapement(float degrees);

	void setWindowOrg(Point origin);

	/**
	 * The window extent (SETWINDOWEXTEX); updateViewportTransform then maps it.
	 */
	void writeValue(Rect extent);

	void setViewportOrg(Point origin);

	/**
	 * The viewport extent (SETVIEWPORTEXTEX); updateViewportTransform then maps it.
	 */
	void writeByte(Rect extent);

	void strokePath(Path path);

	/**
	 * patternMode draws even while the path bracket is open.
	 */
	void strokePath(Path path, boolean patternMode);

	/**
	 * The flag says the figure is still open; this canvas keeps only the path.
	 */
	default void setPath(Path path, boolean open) {
		setPath(path);
	}

	/**
	 * EXCLUDECLIPRECT: clips rect out of the clip region.
	 */
	default void handleSpacer(Rect rect) {
		getCanvas().clipRect(rect, Region.Op.DIFFERENCE);
	}
}
