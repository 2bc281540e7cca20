/*
 * Lists the sub-categories of one top-level category, named by sortName. selectItem starts at -1,
 * so no row is highlighted at first. Clicking a row highlights it, redraws the list, and opens
 * TypeListActivity for that sub-category.
 */
package com.quavevan.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavevan.R;
import com.quavevan.model.MaterialsLibSortMapSub;
import com.quavevan.ui.TypeListActivity;

import java.util.ArrayList;

/**
 * 分类右侧二级列表：点击高亮并进入该分类的资料列表
 */
public class ClassifyMoreAdapter extends BaseAdapter{
	private Context context;
	private String sortName;
	private ArrayList<MaterialsLibSortMapSub> materialsLibSortMapSubList;
	private int selectItem = -1;

	public ClassifyMoreAdapter(Context context, String sortName, ArrayList<MaterialsLibSortMapSub> materialsLibSortMapSubList) {
		this.context = context;
		this.sortName = sortName;
		this.materialsLibSortMapSubList = materialsLibSortMapSubList;
	}

	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}

	@Override
	public int getCount() {
		return materialsLibSortMapSubList.size();
	}

	@Override
	public Object getItem(int position) {
		return materialsLibSortMapSubList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_classify, null);
		}
		TextView name = (TextView) convertView.findViewById(R.id.item_classify_name);
		name.setText(materialsLibSortMapSubList.get(position).getSortName());
		// Only the text colour marks the selection here, and the background is left untouched.
		name.setTextColor(position == selectItem ? 0xFF1E88E5 : 0xFF333333);
		// A new listener is set on every bind and captures this call's final position, so a
		// recycled row opens the entry it currently shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setSelectItem(position);
				notifyDataSetChanged();
				// 二级分类：标题为一级分类名，标签为同级分类，选中当前项（type 不传，TypeListActivity 用二级列表）
				Intent intent = new Intent(context, TypeListActivity.class);
				// sortName holds the parent category and sortName1 the clicked sub-category.
				// position is the clicked row's index in the list passed with it.
				intent.putExtra("materialsLibSortId", materialsLibSortMapSubList.get(position).getMaterialsLibSortId());
				intent.putExtra("materialNameSearch", "");
				intent.putExtra("sortName", sortName);
				intent.putExtra("sortName1", materialsLibSortMapSubList.get(position).getSortName());
				intent.putExtra("position", position);
				// The ArrayList is put as a Serializable extra, so its elements have to be
				// serializable when the intent is sent.
				intent.putExtra("materialsLibSortMapSubList", materialsLibSortMapSubList);
				context.startActivity(intent);
			}
		});
		return convertView;
	}
}
