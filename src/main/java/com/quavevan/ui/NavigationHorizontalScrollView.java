/*
 * Holds a horizontal LinearLayout filled with views from an adapter, and reports taps by their
 * position. The two arrow views given to setImageView have their visibility refreshed after each
 * scroll, layout and adapter change.
 */
package com.quavevan.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The department strip of Classify: one row of the adapter's views that scrolls sideways. The
 * two arrows show while more entries lie to the left or to the right.
 */
public class NavigationHorizontalScrollView extends HorizontalScrollView {

	public interface OnItemClickListener {
		void click(int position);
	}

	private LinearLayout container;
	private ImageView preView;
	private ImageView nextView;
	private OnItemClickListener listener;

	public NavigationHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The arrows take the place of a scrollbar.
		setHorizontalScrollBarEnabled(false);
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.HORIZONTAL);
		// WRAP_CONTENT width lets the row grow wider than the view, which is what makes it scroll.
		addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setImageView(ImageView pre, ImageView next) {
		preView = pre;
		nextView = next;
		// The arrows are updated at once so they match the current scroll.
		updateArrows();
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	/** Replaces the entries with one view per adapter item; a click reports its position. */
	public void setAdapter(BaseAdapter adapter) {
		container.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			// Each item is made fresh with a null convertView, and its click handler is replaced
			// by the one below.
			View item = adapter.getView(i, null, container);
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener is read at click time, so it can be set before or after
					// setAdapter.
					if (listener != null) {
						listener.click(position);
					}
				}
			});
			container.addView(item);
		}
		// New content always starts scrolled to the left end.
		scrollTo(0, 0);
		updateArrows();
	}

	/**
	 * Has the same effect as setAdapter.
	 */
	public void resetAadpter(BaseAdapter adapter) {
		setAdapter(adapter);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		updateArrows();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// The row's width is known only after layout, so the arrows are checked again here.
		updateArrows();
	}

	private void updateArrows() {
		if (preView == null || nextView == null) {
			return;
		}
		// For example, with a view 480 wide and a row 800 wide: at scrollX 0, only the next arrow
		// shows; at scrollX 320, 320+480 = 800 is not less than 800, so only the previous arrow
		// shows.
		preView.setVisibility(getScrollX() > 0 ? View.VISIBLE : View.INVISIBLE);
		nextView.setVisibility(getScrollX() + getWidth() < container.getWidth() ? View.VISIBLE : View.INVISIBLE);
	}
}
