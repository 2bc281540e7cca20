package com.quavevan.widget;

import java.util.List;

/**
 * 标签被选择
 *	该接口用来响应被选择小标签的事件
 */

public interface OnTagSelectListener {
	/**
	 * 选择后 改变标签的状态
	 * @param parent
	 * @param position 被选择的position，不包括disable的标签
	 * @param selectList
	 */
	void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectList);
}
