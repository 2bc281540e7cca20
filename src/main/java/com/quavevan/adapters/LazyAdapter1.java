/*
 * Binds course rows from CursorModel objects into the mselist layout. Views are cached in a Holder
 * stored in each row's tag. The cover image is loaded through the Universal Image Loader
 * singleton, using the options from GlobalImageOptionSet.getActDetailsOption that the constructor
 * fetched once. data is not null-checked, so getCount fails on a null list.
 */
package com.quavevan.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavevan.R;
import com.quavevan.model.CursorModel;
import com.quavevan.util.GlobalImageOptionSet;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 我的课程列表：封面、课程名、报名时间；getItem 返回该行的 CursorModel
 */
public class LazyAdapter1 extends BaseAdapter {
	private Activity activity;
	private ArrayList<CursorModel> data;
	private DisplayImageOptions opt;

	public LazyAdapter1(Activity a, ArrayList<CursorModel> d) {
		activity = a;
		data = d;
		opt = GlobalImageOptionSet.getActDetailsOption();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder hold;
		if (convertView == null) {
			// Inflated without a parent, so the row's root layout params from XML are not applied.
			convertView = activity.getLayoutInflater().inflate(R.layout.mselist, null);
			hold = new Holder();
			hold.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
			hold.chapter = (TextView) convertView.findViewById(R.id.chapter);
			hold.textView2 = (TextView) convertView.findViewById(R.id.textView2);
			convertView.setTag(hold);
		} else {
			hold = (Holder) convertView.getTag();
		}
		CursorModel model = data.get(position);
		// picUrl 已带服务器前缀，是完整地址
		ImageLoader.getInstance().displayImage(model.getPicUrl(), hold.imageView1, opt);
		// courseTitle and applyDateTime are read as fields, and the cover comes from getPicUrl.
		hold.chapter.setText(model.courseTitle);
		hold.textView2.setText(model.applyDateTime);
		// Every bind sets all three views, so nothing from a recycled row's earlier course is left
		// showing.
		return convertView;
	}

	private class Holder {
		ImageView imageView1;
		TextView chapter, textView2;
	}
}
