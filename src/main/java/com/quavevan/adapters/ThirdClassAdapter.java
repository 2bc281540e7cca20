/*
 * Drives a two-level expandable chapter list: groups come from the list passed in, and each
 * group's children are looked up by the group's id in the shared Chapter.thirdClassList map.
 * Tapping a group row or a child row opens the Resource activity with that item's id as treeId,
 * its name, and Chapter.courseInfoId. Each group row's arrow icon is shown only when the group has
 * children. It is tagged with the group position, wired to the listener set by setOnClickListener,
 * and switches between the down and right images as the group expands and collapses.
 */
package com.quavevan.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavevan.R;
import com.quavevan.model.CourseBean;
import com.quavevan.ui.Chapter;
import com.quavevan.ui.Resource;

import java.util.List;
import java.util.Map;

public class ThirdClassAdapter extends BaseExpandableListAdapter {

	private Context mContext;
	
	private List<CourseBean> groupList;
	private Map<String, List<CourseBean>> thirdClassList;
	public View.OnClickListener listener;

	public ThirdClassAdapter(Context mContext2, List<CourseBean> groupList) {
		this.mContext = mContext2;
		this.groupList = groupList;
		// Keeps the map object Chapter holds, so later changes to that map appear here; every
		// group id needs an entry, since a missing key makes get return null and the size and
		// child lookups then fail.
		this.thirdClassList = Chapter.thirdClassList;
	}
	
	/**
	 * Must be set before group views are built, because getGroupView hands the current value to
	 * each arrow icon; the listener can read the group index from the clicked view's tag.
	 */
	public void setOnClickListener(View.OnClickListener listener){
		this.listener=listener;  
	}
	
	@Override
	public int getGroupCount() {
		return groupList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return thirdClassList.get(groupList.get(groupPosition).getId()).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return thirdClassList.get(groupList.get(groupPosition).getId()).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		GroupViewHolder holder;
		// Group rows are recycled through the holder stored in the view's tag, so every visible
		// property below is set again on each bind.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.chapter_list, null);
			holder = new GroupViewHolder();
			holder.textview = (TextView) convertView.findViewById(R.id.chapter);
			holder.imageView = (ImageView) convertView.findViewById(R.id.selectdid);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		//设置名字
		final CourseBean bean = groupList.get(groupPosition);
		holder.textview.setText("      "+bean.getName());
		
		if(thirdClassList.get(groupList.get(groupPosition).getId()).size() == 0) { 
			holder.imageView.setVisibility(View.INVISIBLE);
		} else {
			holder.imageView.setVisibility(View.VISIBLE);
			//动态设置监听事件
			holder.imageView.setTag(groupPosition);
			holder.imageView.setOnClickListener(listener);
		}
		
		if (isExpanded) {
			holder.imageView.setImageResource(R.drawable.todown);
		} else {
			holder.imageView.setImageResource(R.drawable.toright);
		}

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final Intent intent = new Intent();
				Bundle b = new Bundle();
				b.putCharSequence("treeId", bean.getId());
				b.putCharSequence("courseInfoId", Chapter.courseInfoId);
				b.putCharSequence("name", bean.getName());
				intent.setClass(mContext, Resource.class);
				intent.putExtras(b);
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	public class GroupViewHolder {
		public TextView textview;
		public ImageView imageView;
	}

	private class GridAdapter extends BaseAdapter {

		public List<CourseBean> mList;

		public GridAdapter(List<CourseBean> tempList) {
			mList = tempList;
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView view = new TextView(mContext);
			view.setHeight((int) (40 * mContext.getResources().getDisplayMetrics().density));
			view.setGravity(Gravity.CENTER_VERTICAL);
			view.setText("               "+mList.get(position).getName());
			return view;
		}
	}

	/**
	 * 二级列表
	 */
	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {

		TextView view_tv = new TextView(mContext);
		// Converts 40 dp to pixels: with density 2.0 the row is 80 px tall, and the cast drops
		// fractions, so 40 × 1.33 = 53.2 becomes 53.
		view_tv.setHeight((int) (40 * mContext.getResources().getDisplayMetrics().density));
		view_tv.setGravity(Gravity.CENTER_VERTICAL);
		view_tv.setText("               "+thirdClassList.get(groupList.get(groupPosition).getId()).get(childPosition).getName());

		view_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Looks the child up again at click time from the captured indices, so it reads
				// whatever the map holds at that moment.
				CourseBean bean = thirdClassList.get(groupList.get(groupPosition).getId()).get(childPosition);
				String treeid = bean.getId();
				String name = bean.getName();
				final Intent intent = new Intent();
				Bundle b = new Bundle();
				b.putCharSequence("treeId", treeid);
				b.putCharSequence("courseInfoId", Chapter.courseInfoId);
				b.putCharSequence("name", name);
				b.putCharSequence("courseInfoId", Chapter.courseInfoId);
				intent.setClass(mContext, Resource.class);
				intent.putExtras(b);
				mContext.startActivity(intent);
			}
		});
		return view_tv;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
