/*
 * Shows one row per image-text message: the row title comes from the first page, and a tappable
 * line is added below it for each page. Rows are rebuilt on every getView, and each page line
 * reports its index together with the whole message to the listener given to
 * setChildItemClickListener.
 */
package com.quavevan.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavevan.R;
import com.quavevan.model.ImageTextList;

import java.util.ArrayList;

/**
 * 图文资源列表的适配器：每行一条图文消息，标题下列出它的各页标题；点击某页时把页下标和该消息交给
 * OnItemClickListener。
 */
public class ResourceRTFAdapter extends BaseAdapter {

	/** 图文页的点击回调，position 为页下标 */
	public interface OnItemClickListener {
		void onItemClick(int position, ImageTextList models);
	}

	private Activity activity;
	private ArrayList<ImageTextList> data;
	private OnItemClickListener childItemClickListener;

	public ResourceRTFAdapter(Activity activity, ArrayList<ImageTextList> data) {
		this.activity = activity;
		this.data = data;
	}

	public void setChildItemClickListener(OnItemClickListener listener) {
		this.childItemClickListener = listener;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public ImageTextList getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = activity.getLayoutInflater().inflate(R.layout.item_resource_rtf, null);
		TextView title = (TextView) convertView.findViewById(R.id.tv_rtf_title);
		LinearLayout pages = (LinearLayout) convertView.findViewById(R.id.ll_rtf_pages);

		final ImageTextList model = getItem(position);
		// Each message must have at least one page; an empty page list makes get(0) throw.
		title.setText(model.imageTextMessagePageList.get(0).imageTextMessageTitle);
		// A reused row still holds the page lines of the message it showed before, so they are
		// cleared first.
		pages.removeAllViews();
		float density = activity.getResources().getDisplayMetrics().density;
		for (int i = 0; i < model.imageTextMessagePageList.size(); i++) {
			// The loop index is copied to a final local so the click listener captures this page's
			// index.
			final int page = i;
			TextView tv = new TextView(activity);
			// Padding is given in dp and turned into px, e.g. 15 dp at density 2.0 is 30 px.
			tv.setPadding((int) (15 * density), (int) (8 * density), 0, (int) (8 * density));
			tv.setText(model.imageTextMessagePageList.get(i).pageTitle);
			tv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The listener is called without a null check, so setChildItemClickListener
					// must be called before any page can be tapped.
					childItemClickListener.onItemClick(page, model);
				}
			});
			pages.addView(tv);
		}
		return convertView;
	}
}
