package com.lanrobex.chart;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextPaint;

/**
 * What a metafile canvas's saveState keeps and restoreState puts back: paints, matrices, clip
 * bounds and path, and fill type.
 */
public final class GraphicsState {
	Paint fillPaint;
	Paint strokePaint;
	TextPaint textPaint;
	Matrix matrix;
	Rect clipBounds;
	Path clipPath;
	Matrix transformMatrix;
	Path.FillType fillType;

	void setFillPaint(Paint paint) {
		fillPaint = paint;
	}
}
