package com.lanrobex.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The small menu a WordView draws over its page (copy, cut, paste, ...): a row of labelled items
 * laid out where showAt puts it, in the view's page coordinates, and drawn by the view itself; a
 * tap on an item (tap) runs it and hides the menu.
 */
public final class ContextMenu extends View {
	private final WordView view;
	private final List<String> labels = new ArrayList<String>();
	private final List<Runnable> actions = new ArrayList<Runnable>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float padding;

	public ContextMenu(Context context, WordView view) {
		super(context);
		this.view = view;
		final float density = context.getResources().getDisplayMetrics().density;
		this.padding = 12 * density;
		paint.setTextSize(15 * density);
		setVisibility(View.GONE);
	}

	public final void clear() {
		labels.clear();
		actions.clear();
	}

	public final void add(String label, Runnable action) {
		labels.add(label);
		actions.add(action);
	}

	private float itemWidth(int index) {
		return paint.measureText(labels.get(index)) + 2 * padding;
	}

	/**
	 * Lays the menu out with its top at top, centred on the part of the page the view shows.
	 */
	public final void showAt(int top) {
		float width = 0;
		for (int i = 0; i < labels.size(); i++) {
			width += itemWidth(i);
		}
		final int w = (int) Math.ceil(width);
		final int h = (int) Math.ceil(paint.getFontSpacing() + 2 * padding);
		final int left = Math.max(0, view.getScrollX() + (view.getWidth() - w) / 2);
		measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
		layout(left, top, left + w, top + h);
	}

	/**
	 * Whether the menu is shown and (x, y), page coordinates, is on it.
	 */
	public final boolean contains(int x, int y) {
		return getVisibility() == View.VISIBLE && x >= getLeft() && x < getRight() && y >= getTop()
				&& y < getBottom();
	}

	/**
	 * Runs the item at (x, y), page coordinates, and hides the menu; false when the menu is hidden
	 * or (x, y) is outside it.
	 */
	public final boolean tap(int x, int y) {
		if (!contains(x, y)) {
			return false;
		}
		float right = getLeft();
		for (int i = 0; i < labels.size(); i++) {
			right += itemWidth(i);
			if (x < right) {
				view.hideContextMenu();
				actions.get(i).run();
				break;
			}
		}
		return true;
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		canvas.save();
		canvas.translate(getLeft(), getTop());
		paint.setColor(0xE0303030);
		canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), padding / 2, padding / 2,
				paint);
		paint.setColor(Color.WHITE);
		float x = 0;
		final float baseline = padding - paint.ascent();
		for (int i = 0; i < labels.size(); i++) {
			canvas.drawText(labels.get(i), x + padding, baseline, paint);
			x += itemWidth(i);
		}
		canvas.restore();
	}
}
