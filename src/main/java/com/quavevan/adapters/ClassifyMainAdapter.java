/*
 * Lists the top-level categories and highlights one row. selectItem starts at 0, so the first row
 * is highlighted before any choice is made. setSelectItem only stores the index, so the caller has
 * to call notifyDataSetChanged for the change to show.
 */
package com.quavevan.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavevan.R;
import com.quavevan.model.MaterialsLibSort;

import java.util.ArrayList;

/**
 * 分类左侧一级列表，选中项高亮
 */
public class ClassifyMainAdapter extends BaseAdapter{
	private Context context;
	private ArrayList<MaterialsLibSort> materialsLibsorts;
	private int selectItem = 0;

	public ClassifyMainAdapter(Context context, ArrayList<MaterialsLibSort> materialsLibsorts) {
		this.context = context;
		this.materialsLibsorts = materialsLibsorts;
	}

	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}

	@Override
	public int getCount() {
		return materialsLibsorts.size();
	}

	@Override
	public Object getItem(int position) {
		return materialsLibsorts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The row is inflated without a parent and is reused for every category.
			convertView = View.inflate(context, R.layout.item_classify, null);
		}
		TextView name = (TextView) convertView.findViewById(R.id.item_classify_name);
		name.setText(materialsLibsorts.get(position).getSortName());
		// Background and text colour are set in both branches, because a recycled row keeps
		// whatever colours it had last.
		if (position == selectItem) {
			convertView.setBackgroundColor(Color.WHITE);
			name.setTextColor(0xFF1E88E5);
		} else {
			convertView.setBackgroundColor(0xFFF2F2F2);
			name.setTextColor(0xFF333333);
		}
		return convertView;
	}
}
