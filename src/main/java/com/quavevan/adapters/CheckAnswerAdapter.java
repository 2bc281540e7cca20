/*
 * Fills a grid with one cell per question, numbered from 1, and chooses each cell's background
 * from that question's isCorrect.
 */
package com.quavevan.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavevan.R;
import com.quavevan.model.DoTestInfo;

import java.util.ArrayList;

/**
 * 成绩页的题号格子：答对与答错（含未答）各用一种底色
 */
public class CheckAnswerAdapter extends BaseAdapter {

	private ArrayList<DoTestInfo> infos;

	private Context mContext;

	public CheckAnswerAdapter(ArrayList<DoTestInfo> infos, Context mContext) {
		this.infos = infos;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		return infos.size();
	}

	@Override
	public DoTestInfo getItem(int position) {
		return infos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The recycled view is cast directly, so the root of item_question_number has to be a
		// TextView.
		TextView number = (TextView) convertView;
		if (number == null) {
			number = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_question_number, parent, false);
		}
		// Position 0 shows "1".
		number.setText(String.valueOf(position + 1));
		// Both backgrounds are set explicitly because a recycled cell would otherwise keep the
		// previous question's colour.
		number.setBackgroundResource(getItem(position).isCorrect ? R.drawable.answer : R.drawable.answer_wrong);
		return number;
	}
}
