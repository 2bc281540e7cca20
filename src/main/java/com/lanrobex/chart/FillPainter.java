package com.lanrobex.chart;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;

import java.util.List;

/**
 * Sets a paint up to paint a fill of the chart view model over a shape of the given size: a solid
 * colour, a gradient, or the fill's picture, stretched over the shape or tiled.
 */
public final class FillPainter {

	/**
	 * Sets paint up for fill over a shape of width and height: NoFill leaves it transparent, the
	 * others paint by their kind; an alpha (a percentage) is applied over the fill's own.
	 */
	public void apply(int shape, Paint paint, AxisSettings fill, ChartRenderContext renderCtx,
			ChartSettings2 settings, ImageLoader2 loader, float width, float height) {
		if (fill instanceof AxisSettings.NoFill) {
			paint.setColor(android.graphics.Color.TRANSPARENT);
		} else if (fill instanceof AxisSettings.ColorFill) {
			applyColorFill(paint, (AxisSettings.ColorFill) fill, renderCtx);
		} else if (fill instanceof AxisSettings.GradientFill) {
			applyGradientFill(paint, (AxisSettings.GradientFill) fill, renderCtx, width, height);
		} else if (fill instanceof AxisSettings.PictureFill) {
			applyPictureFill(shape, paint, (AxisSettings.PictureFill) fill, settings, loader, renderCtx);
		}
		if (fill.getAlpha() != null) {
			paint.setAlpha((int) (255 * (fill.getAlpha().getFraction() / 100.0)));
		}
	}

	/**
	 * Sets paint up for the fill a style reference gives (its colour as scheme resolves it); a
	 * reference to no fill leaves the paint transparent.
	 */
	public void apply(int shape, Paint paint, Colors colors, ColorScheme scheme, ChartRenderContext renderCtx,
			ChartSettings2 settings, ImageLoader2 loader, float width, float height) {
		AxisSettings fill = colors.getFill(scheme);
		if (fill == null) {
			paint.setColor(android.graphics.Color.TRANSPARENT);
		} else {
			apply(shape, paint, fill, renderCtx, settings, loader, width, height);
		}
	}

	public void applyColorFill(Paint paint, AxisSettings.ColorFill fill, ChartRenderContext renderCtx) {
		paint.setShader(null);
		paint.setColor(fill.getColor().getArgb());
	}

	/**
	 * Stops are paired by their order (a stop without a colour leaves the pairs short); positions
	 * are thousandths of a percent along the gradient. A linear gradient runs through the shape's
	 * centre at its angle (a:lin ang, 60000ths of a degree), a path gradient out from the centre.
	 * A single stop paints its colour.
	 */
	public void applyGradientFill(Paint paint, AxisSettings.GradientFill fill, ChartRenderContext renderCtx,
			float width, float height) {
		List<Float> positions = fill.getPositions();
		List<Color3> colors = fill.getColors();
		int n = Math.min(positions.size(), colors.size());
		if (n == 0) {
			return;
		}
		if (n == 1) {
			paint.setShader(null);
			paint.setColor(colors.get(0).getArgb());
			return;
		}
		int[] argb = new int[n];
		float[] stops = new float[n];
		for (int i = 0; i < n; i++) {
			argb[i] = colors.get(i).getArgb();
			stops[i] = positions.get(i) / 100000f;
		}
		float cx = width / 2;
		float cy = height / 2;
		Shader shader;
		if (fill instanceof AxisSettings.LinearGradientFill) {
			double radians = Math.toRadians(((AxisSettings.LinearGradientFill) fill).getAngle().intValue() / 60000.0);
			float dx = (float) Math.cos(radians) * width / 2;
			float dy = (float) Math.sin(radians) * height / 2;
			shader = new LinearGradient(cx - dx, cy - dy, cx + dx, cy + dy, argb, stops, Shader.TileMode.CLAMP);
		} else {
			float radius = Math.max(Math.max(width, height) / 2, 1);
			shader = new RadialGradient(cx, cy, radius, argb, stops, Shader.TileMode.CLAMP);
		}
		paint.setShader(shader);
	}

	/**
	 * The picture by its index as the loader has it (its placeholder until loaded; shape is the
	 * listener told when it is), repeated when tiled, else once with its edges drawn out (not yet scaled to the shape).
	 */
	public void applyPictureFill(int shape, Paint paint, AxisSettings.PictureFill fill, ChartSettings2 settings,
			ImageLoader2 loader, ChartRenderContext renderCtx) {
		Bitmap bitmap = loader.requestBitmap(shape, fill.image.getValue(), null, new Rect());
		if (bitmap == null) {
			return;
		}
		if (fill.tile != null) {
			paint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
		} else {
			paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		}
	}
}
