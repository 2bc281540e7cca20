/*
 * Always shows 12 cells, whatever the category count. Cells 0–10 show the category at the same
 * index, cell 11 is "All", and a null list is treated as empty. With 4 categories, cells 4–10 are
 * blank, disabled and return null from getItem. With 15 categories, only the first 11 appear, and
 * index 11 shows "All" instead of the twelfth category.
 */
package com.quavevan.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavevan.R;
import com.quavevan.model.MaterialsLibSort;
import com.quavevan.util.GlobalImageOptionSet;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

/**
 * 首页分类格子：位置 0-10 是分类（与列表同序），位置 11 固定为“全部”
 */
public class HomeMaterListAdapter extends BaseAdapter{
	private static final int ALL_POSITION = 11;
	private ArrayList<MaterialsLibSort> materialsLibsorts;
	private Context context;
	private DisplayImageOptions opt;

	public HomeMaterListAdapter(Context context, ArrayList<MaterialsLibSort> materialsLibsorts) {
		this.context = context;
		this.materialsLibsorts = materialsLibsorts == null ? new ArrayList<MaterialsLibSort>() : materialsLibsorts;
		opt = GlobalImageOptionSet.getActDetailsOption();
	}

	@Override
	public int getCount() {
		return ALL_POSITION + 1;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for the "All" cell and for blank cells, so click handlers have to check the
		// position rather than the item.
		return position < materialsLibsorts.size() && position != ALL_POSITION ? materialsLibsorts.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 分类不足 11 个时多出的格子为空，不可点击
	 */
	@Override
	public boolean isEnabled(int position) {
		return position == ALL_POSITION || position < materialsLibsorts.size();
	}

	@Override
	public boolean areAllItemsEnabled() {
		// Returning false makes the grid ask isEnabled for each cell.
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder hold;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_home_mater, null);
			hold = new Holder();
			hold.item_mater_img = (ImageView) convertView.findViewById(R.id.item_mater_img);
			hold.item_mater_name = (TextView) convertView.findViewById(R.id.item_mater_name);
			// The holder kept in the tag lets recycled cells skip findViewById.
			convertView.setTag(hold);
		} else {
			hold = (Holder) convertView.getTag();
		}
		if (position == ALL_POSITION) {
			hold.item_mater_img.setVisibility(View.VISIBLE);
			hold.item_mater_img.setImageResource(R.drawable.ic_type_all);
			hold.item_mater_name.setText("全部");
		} else if (position < materialsLibsorts.size()) {
			hold.item_mater_img.setVisibility(View.VISIBLE);
			GlobalImageOptionSet.showOnlineLiveImageView(opt, hold.item_mater_img, materialsLibsorts.get(position).getMaterialsLibSortImg());
			hold.item_mater_name.setText(materialsLibsorts.get(position).getSortName());
		} else {
			// INVISIBLE keeps the blank cell's space, so the grid stays aligned.
			hold.item_mater_img.setVisibility(View.INVISIBLE);
			hold.item_mater_name.setText("");
		}
		return convertView;
	}

	private class Holder{
		ImageView item_mater_img;
		TextView item_mater_name;
	}
}
