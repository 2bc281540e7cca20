/*
 * Configures a Paint for stroking an outline from line properties and a fill style. It sets the
 * cap, join, miter limit, width and dash pattern, then the color or shader from the fill, then the
 * alpha. Fill work goes to the owned FillPainter, whose color, gradient or picture methods set
 * what the paint draws with.
 */
package com.lanrobex.chart;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

public final class StrokePainter {

	FillPainter pen;

	public StrokePainter() {
		super();
		pen = new FillPainter();
	}

	public void applyStroke(int shape, Paint AD, LineProperty cls,
								AxisSettings style, ChartRenderContext renderCtx,
							ChartSettings2 wr, ImageLoader2 bl, float width, float height) {
		// Without a fill style, the stroke is made invisible and no other line property is
		// applied.
		if (style == null) {
			AD.setColor(Color.TRANSPARENT);
		} else {
			if (cls.getCap() != null) {
				Paint.Cap cap;
				// Enum values not listed here throw IllegalStateException, and the join switch
				// below does the same.
				switch ((LineEnums.LineCap) cls.getCap().getValue()) {
				case Flat:
					cap = Paint.Cap.BUTT;
					break;
				case Round:
					cap = Paint.Cap.ROUND;
					break;
				case Square:
					cap = Paint.Cap.SQUARE;
					break;
				default:
					throw new IllegalStateException();
				}
				AD.setStrokeCap(cap);
			}
			if (cls.getLineJoin() != null) {

				Paint.Join join;
				switch ((LineEnums.LineJoin) cls.getLineJoin().getValue()) {
				case Round:
					join = Paint.Join.ROUND;
					break;
				case Bevel:
					join = Paint.Join.BEVEL;
					break;
				case Miter:
					join = Paint.Join.MITER;
					break;
				default:
					throw new IllegalStateException();
				}
				AD.setStrokeJoin(join);
			}
			if (cls.getLineJoinMiterLimit() != null) {
				AD.setStrokeMiter((float) cls.getLineJoinMiterLimit().getFraction());
			}
			// The converted width also scales every dash length below, so dash patterns stay in
			// proportion to the line thickness.
			float bugffereddwidth = UnitConverter.convertUnits(cls.getWidth());
			AD.setStrokeWidth(bugffereddwidth);

			DashPathEffect pathEffect = null;
			LineDash dashproperty = cls.getDash();
			// Hairline and solid dashes, recognized by their class, need no path effect.
			if (dashproperty != null
					&& !LineDash.HAIRLINE.getClass().isInstance(
							dashproperty)
					&& !LineDash.SOLID.getClass().isInstance(
							dashproperty)) {
				if (cls.getCap() != null
						&& cls.getCap().getValue() == LineEnums.LineCap.Round
						&& LineDash.SHORT_DASH.getClass().isInstance(dashproperty)) {
					// round caps turn short dashes into dots
					pathEffect = new DashPathEffect(new float[] {
							0.05f * bugffereddwidth, 1.5f * bugffereddwidth },
							2);
				} else {
					// Dash lengths are multiples of the stroke width; for example, width 2 with
					// dashes {4, 3} gives 8 on and 6 off.
					int[] fordash = dashproperty.getDashes();
					float[] bufferedfordash = new float[fordash.length];
					for (int i = 0; i != fordash.length; i++) {
						bufferedfordash[i] = bugffereddwidth * fordash[i];
					}
					pathEffect = new DashPathEffect(bufferedfordash,
							bufferedfordash.length);
				}
			}

			cls.getCompoundType().getValue();
			if (pathEffect != null) {
				AD.setPathEffect(pathEffect);
			}

			// Fill types not listed here leave the paint's color unchanged.
			if (AxisSettings.NoFill.class.isInstance(style)) {
				AD.setColor(Color.TRANSPARENT);
			} else if (AxisSettings.ColorFill.class.isInstance(style)) {
				pen.applyColorFill(AD, (AxisSettings.ColorFill) style, renderCtx);
			} else if (AxisSettings.GradientFill.class.isInstance(style)) {
				pen.applyGradientFill(AD, (AxisSettings.GradientFill) style, renderCtx, width, height);
			} else if (AxisSettings.PictureFill.class.isInstance(style)) {
				pen.applyPictureFill(shape, AD, (AxisSettings.PictureFill) style, wr, bl, renderCtx);
			}
			if (style.getAlpha() != null) {
				// The alpha is read as a percentage: 50 gives 127 (127.5 truncated), and 100 gives
				// 255.
				int alpha = (int) ((255 * (style.getAlpha().getFraction() / 100.0)));
				AD.setAlpha(alpha);
			}
		}

	}
}
