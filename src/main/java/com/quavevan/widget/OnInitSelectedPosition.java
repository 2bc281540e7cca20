/*
 * Answers, per position, whether that item should be treated as selected.
 */
package com.quavevan.widget;

public interface OnInitSelectedPosition {

	boolean isSelectedPosition(int position);
}
