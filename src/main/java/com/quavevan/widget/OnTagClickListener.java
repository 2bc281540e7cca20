package com.quavevan.widget;

import android.view.View;

/**
 * 标签被单击
 * 方法接口 该接口用来直接响应小标签被单击事件
 */
public interface OnTagClickListener {
	/**
	 * 单击后 改变标签的状态
	 * @param parent
	 * @param view 被单击的View
	 * @param position 被选择的position
	 */
	public void onItemClick(FlowTagLayout parent, View view, int position);
}
