/*
 * Backs a two-level chapter tree whose groups come from groupList and whose children are looked up
 * in srcMap by the group's id. A child whose id has a non-empty list in thirdClassList is drawn as
 * a nested ExpandableListView with a ThirdClassAdapter, so it can open a third level; other
 * children are plain text rows. Clicks on a group's arrow go to the listener given to
 * setOnClickListener, with the group position as the arrow's tag. That listener decides whether to
 * expand or collapse. The nested lists toggle their own groups inside getChildView.
 */
package com.quavevan.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavevan.R;
import com.quavevan.model.CourseBean;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 课程章节树：组为一级节点，子项为 srcMap 中该组的二级节点。二级节点若在 thirdClassList 中有三级节点，
 * 子项就是一个嵌套的 ExpandableListView（ThirdClassAdapter），否则是一行文字，点击由 Chapter 处理。
 */
public class MyExpandableListAdapter extends BaseExpandableListAdapter {

	private Context mContext;
	private List<CourseBean> groupList;
	private Map<String, List<CourseBean>> srcMap;
	private Map<String, List<CourseBean>> thirdClassList;
	private View.OnClickListener listener;

	public MyExpandableListAdapter(Context context, List<CourseBean> groupList,
			Map<String, List<CourseBean>> srcMap, Map<String, List<CourseBean>> thirdClassList) {
		this.mContext = context;
		this.groupList = groupList;
		this.srcMap = srcMap;
		this.thirdClassList = thirdClassList;
	}

	/** 组箭头的点击监听，箭头的 tag 为组位置 */
	public void setOnClickListener(View.OnClickListener listener) {
		this.listener = listener;
	}

	@Override
	public int getGroupCount() {
		return groupList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every group id must have a list in srcMap, even an empty one; a missing key makes get
		// return null and size() throw.
		return srcMap.get(groupList.get(groupPosition).getId()).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return srcMap.get(groupList.get(groupPosition).getId()).get(childPosition);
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
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating with a null parent means the layout's root layout parameters are not
			// applied; the list supplies its own.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.chapter_list, null);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.chapter);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.selectdid);
		textView.setText("      " + groupList.get(groupPosition).getName());
		// A row view may be reused from a group that had children, so the arrow is both hidden and
		// stripped of its listener here, not only left alone.
		if (getChildrenCount(groupPosition) == 0) {
			imageView.setVisibility(View.INVISIBLE);
			imageView.setOnClickListener(null);
		} else {
			imageView.setVisibility(View.VISIBLE);
			// The tag lets one shared listener know which group's arrow was pressed.
			imageView.setTag(groupPosition);
			imageView.setOnClickListener(listener);
		}
		// The arrow turns downward while the group is open and points right while it is closed.
		imageView.setImageResource(isExpanded ? R.drawable.todown : R.drawable.toright);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		CourseBean child = (CourseBean) getChild(groupPosition, childPosition);
		List<CourseBean> third = thirdClassList.get(child.getId());
		// No third level: a plain text row 40 dp high, e.g. 80 px at density 2.0. A new view is
		// made each time and convertView is not used in either branch.
		if (third == null || third.isEmpty()) {
			TextView view = new TextView(mContext);
			view.setHeight((int) (40 * mContext.getResources().getDisplayMetrics().density));
			view.setGravity(Gravity.CENTER_VERTICAL);
			view.setText("               " + child.getName());
			return view;
		}
		// 有三级节点：嵌套一个只含该二级节点的列表，展开后列出三级节点
		final ExpandableListView inner = new FullHeightListView(mContext);
		inner.setGroupIndicator(null);
		inner.setPadding((int) (20 * mContext.getResources().getDisplayMetrics().density), 0, 0, 0);
		// The inner adapter has exactly one group, the child itself, so any position read in
		// onClick below is 0.
		ThirdClassAdapter adapter = new ThirdClassAdapter(mContext, Collections.singletonList(child));
		adapter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The arrow's tag is read as a group position in the inner list and toggles that
				// group.
				int position = Integer.parseInt(v.getTag().toString());
				if (inner.isGroupExpanded(position)) {
					inner.collapseGroup(position);
				} else {
					inner.expandGroup(position);
				}
			}
		});
		inner.setAdapter(adapter);
		return inner;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/** 嵌套在列表行中的列表：按全部内容的高度测量 */
	private static class FullHeightListView extends ExpandableListView {

		FullHeightListView(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// AT_MOST with a very large bound lets the list take the height of all its rows.
			// Shifting right by 2 keeps the size inside the 30 bits that MeasureSpec leaves free
			// beside its two mode bits.
			super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
		}
	}
}
