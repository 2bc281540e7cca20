package com.lanrobex.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * The drawables the engine draws with, by id: the selection handles (1 start, 2 end, 3 cursor,
 * 7 the handle a view reserves room for), the end-of-paragraph mark ParagraphLayout draws after a
 * paragraph's last run (4: a blank, as wide as a selection reaching the paragraph's end shows it),
 * a picture that is loading (5), the caret
 * (8), the loupe (9) and its bubble (10). Each call gives a new drawable of its intrinsic size.
 * Also the texts the views show, by id: the progress dialog's title and message of a relayout
 * (9, 10) and of a zoom (11, 12), and an edit's refusal (its error code, 14 a locked range).
 */
public final class DrawableFactory {
	private static final int HANDLE_COLOR = 0xFF3F7FDF;

	public static Drawable getDrawable(Context context, int id) {
		float dp = context.getResources().getDisplayMetrics().density;
		GradientDrawable d = new GradientDrawable();
		switch (id) {
		case 1:
		case 2:
		case 3:
		case 7:
			d.setShape(GradientDrawable.OVAL);
			d.setColor(HANDLE_COLOR);
			d.setSize(Math.round(22 * dp), Math.round(22 * dp));
			break;
		case 4:
			d.setColor(Color.TRANSPARENT);
			d.setSize(Math.round(6 * dp), Math.round(16 * dp));
			break;
		case 5:
			d.setColor(Color.LTGRAY);
			d.setStroke(Math.round(dp), Color.GRAY);
			d.setSize(Math.round(32 * dp), Math.round(32 * dp));
			break;
		case 8:
			d.setColor(Color.BLACK);
			d.setSize(Math.max(1, Math.round(2 * dp)), Math.round(20 * dp));
			break;
		case 9:
			d.setColor(Color.WHITE);
			d.setStroke(Math.round(dp), Color.GRAY);
			d.setCornerRadius(8 * dp);
			d.setSize(Math.round(120 * dp), Math.round(60 * dp));
			break;
		case 10:
			d.setColor(0x40000000);
			d.setCornerRadius(10 * dp);
			d.setSize(Math.round(124 * dp), Math.round(64 * dp));
			break;
		default:
			throw new IllegalArgumentException("no drawable " + id);
		}
		d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		return d;
	}

	public static String getText(int id) {
		switch (id) {
		case 9:
			return "Layout";
		case 10:
			return "Laying out the document\u2026";
		case 11:
			return "Zoom";
		case 12:
			return "Laying out the document at the new size\u2026";
		case 14:
			return "This part of the document is locked.";
		default:
			return "";
		}
	}
}
