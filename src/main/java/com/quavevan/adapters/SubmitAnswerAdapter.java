/*
 * Draws one numbered cell per question, taking the data from the isDone list that was passed in,
 * and chooses its background from that question's status.
 */
package com.quavevan.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavevan.R;

import java.util.ArrayList;

/**
 * 答题卡：每题一个题号格子，isDone 中 2 为已答，1 为未答
 */
public class SubmitAnswerAdapter extends BaseAdapter {

	private ArrayList<Integer> isDone;

	private Context mContext;

	public SubmitAnswerAdapter(ArrayList<Integer> isDone, Context mContext) {
		this.isDone = isDone;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		return isDone.size();
	}

	@Override
	public Object getItem(int position) {
		return isDone.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A reused view is cast straight to TextView, so the root of item_question_number must be
		// a TextView.
		TextView number = (TextView) convertView;
		if (number == null) {
			number = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_question_number, parent, false);
		}
		// Numbers start at 1: position 0 shows "1".
		number.setText(String.valueOf(position + 1));
		// Only the value 2 counts as answered; 1 or any other value is shown as unanswered.
		number.setBackgroundResource(isDone.get(position) == 2 ? R.drawable.answered : R.drawable.unanswered);
		return number;
	}
}
