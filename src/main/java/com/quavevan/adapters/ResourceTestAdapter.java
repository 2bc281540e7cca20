/*
 * Binds a list of TestInfo self-test records to rows showing a title and a one-line summary of
 * allowed attempts and test dates. Each new row stores a ViewHolder in its tag, so recycled rows
 * get their two TextViews back without searching the layout again. The summary shows the attempt
 * count, or a fixed no-limit label when the count is 0, then the formatted begin date, followed by
 * either the end date or a "starts" wording, depending on whether endDate is set.
 */
package com.quavevan.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavevan.R;
import com.quavevan.model.TestInfo;
import com.quavevan.util.DateUtil;

import java.util.ArrayList;

public class ResourceTestAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<TestInfo> data;

	public ResourceTestAdapter(Activity activity, ArrayList<TestInfo> data) {
		this.context = activity;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public TestInfo getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// The holder is built and tagged only with a new row; the else branch relies on that tag
		// being present on every recycled row.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.test_item, null);
			viewHolder = new ViewHolder();
			viewHolder.tvTitle = (TextView) convertView
					.findViewById(R.id.tv_test_title);
			viewHolder.tvInfo = (TextView) convertView
					.findViewById(R.id.tv_test_info);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		TestInfo testinfo = getItem(position);
		viewHolder.tvTitle.setText(testinfo.selfExamTitle);
		String repeat;
		// A repeatNumber of 0 means no limit; any other value, for example 3, is shown as the text
		// "3".
		if (testinfo.repeatNumber == 0){
			repeat="无限制";
		}
		else{
			repeat=testinfo.repeatNumber +"";
		}	
		// beginDate must be non-null, since both branches call getTime on it.
		if(testinfo.endDate != null){
			viewHolder.tvInfo.setText("答题次数：" + repeat +"    自测时间：" + DateUtil.getyyyy_MM_dd(testinfo.beginDate.getTime()) 
					+ "至" +  DateUtil.getyyyy_MM_dd(testinfo.endDate.getTime()));
		}else{
			viewHolder.tvInfo.setText("答题次数：" + repeat +"    自测时间：" + DateUtil.getyyyy_MM_dd(testinfo.beginDate.getTime()) + "开始");
		}
		
			
		return convertView;
	}

	/**
	 * Caches the title and info TextViews for a row.
	 */
	private class ViewHolder {
		public TextView tvTitle;
		public TextView tvInfo;
	}
}
