/*
 * Shows sort-name tags, each as "▪ " plus the name, from one of two lists chosen once by the
 * constructor's type: 1 selects MaterialsLibSort items and any other value selects
 * MaterialsLibSortMapSub items. Callers fill the list with onlyAddAll or subAddAll, matching that
 * type, and both refresh the view. Row 0 also shows a "全部" label whose click asks TypeListActivity
 * to reload with this adapter's sort id. Two separate indexes are kept: position answers
 * isSelectedPosition, and position1 only picks which row's text is black.
 */
package com.quavevan.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavevan.R;
import com.quavevan.model.MaterialsLibSort;
import com.quavevan.model.MaterialsLibSortMapSub;
import com.quavevan.ui.TypeListActivity;
import com.quavevan.widget.OnInitSelectedPosition;

import java.util.ArrayList;

/**
 * 标签
 */
public class TagAdapter<T> extends BaseAdapter implements OnInitSelectedPosition
{

	private final Context mContext;
	// 标签集合
	private ArrayList<MaterialsLibSort> mDataList;
	/**
	 * Index reported through isSelectedPosition and set by setSelected; it plays no part in
	 * drawing rows.
	 */
	public int position;
	/**
	 * Row whose text is drawn black; the default of -1 matches no row because positions start at
	 * 0.
	 */
	private int position1 = -1;

	public void setPosition1(int position1) {
		this.position1 = position1;
	}

	private int type;
	private String materialsLibSortId = "";
	
	private ArrayList<MaterialsLibSortMapSub> materialsLibSortMapSubList;
	
	/**
	 * Only the list for the given type is created and the other stays null, so every member that
	 * reads a list branches on type the same way.
	 */
	public TagAdapter(Context context, int type, String id)
	{
		this.mContext = context;
		this.type = type;
		this.materialsLibSortId = id;
		if (type == 1) {
			mDataList = new ArrayList<MaterialsLibSort>();
		} else {
			materialsLibSortMapSubList = new ArrayList<MaterialsLibSortMapSub>();
		}
	}

	@Override
	public int getCount()
	{
		return type == 1 ? mDataList.size() : materialsLibSortMapSubList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return type == 1 ? mDataList.get(position) : materialsLibSortMapSubList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return type == 1 ? position : position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{	
		// list-item布局
		View view = LayoutInflater.from(mContext).inflate(R.layout.flaw_item, null);
		// A new view is inflated on every call, so each row starts with the layout's default text
		// colour and only the position1 row is changed.
		TextView tvType = (TextView) view.findViewById(R.id.tv_tag);
		final TextView tvTypeQuan = (TextView) view.findViewById(R.id.tv_tag1);
		if(type == 1){
			if(position == 0){
				tvTypeQuan.setVisibility(View.VISIBLE);
				tvTypeQuan.setText("全部");
			}else{
				tvTypeQuan.setVisibility(View.GONE);
			}
			MaterialsLibSort recourseType_Sub = mDataList.get(position);
			tvType.setText("▪ "+recourseType_Sub.getSortName());
		}else{
			if(position == 0){
				tvTypeQuan.setVisibility(View.VISIBLE);
				tvTypeQuan.setText("全部");
			}else{
				tvTypeQuan.setVisibility(View.GONE);
			}
			MaterialsLibSortMapSub recourse = materialsLibSortMapSubList.get(position);
			tvType.setText("▪ "+recourse.getSortName());
		}
		
		// 设置当前选中项的文字颜色
		if (position == position1) {
			tvType.setTextColor(Color.BLACK);
		}
		
		//全部点击
		tvTypeQuan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Relies on TypeListActivity.getInstance() returning a live activity; it passes
				// the sort id, an empty string and 1, then calls getbort.
				TypeListActivity.getInstance().getDate(materialsLibSortId,"",1);
				TypeListActivity.getInstance().getbort();
			}
		});	
		return view;
	}

	/**
	 * 添加全部数据
	 * 
	 * @param datas
	 *            增加的数据
	 */
	public void onlyAddAll(ArrayList<MaterialsLibSort> datas)
	{
		// Only valid when type is 1, because otherwise mDataList is null.
		mDataList.addAll(datas);
		notifyDataSetChanged();
	}
	
	public void subAddAll(ArrayList<MaterialsLibSortMapSub> datas)
	{
		// Only valid when type is not 1, because otherwise this list is null.
		materialsLibSortMapSubList.addAll(datas);
		notifyDataSetChanged();
	}

	/**
	 * 设置选择项
	 * 
	 * @param selectedPosition
	 */
	public void setSelected(int selectedPosition)
	{
		position = selectedPosition;
	}

	@Override
	public boolean isSelectedPosition(int position)
	{
		return position == this.position;
	}

}
