/*
 * Renders the answer options of one question on the answering screen, one row per QuestionModel
 * with a letter button and an HTML description. The selection style depends on the question type
 * given to the constructor: types 1 and 5 mark the row whose id matches the one from setId, other
 * types show each row's isSelect flag. The owning fragment changes the id or the flags and then
 * calls notifyDataSetChanged to redraw.
 */
package com.quavevan.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.quavevan.R;
import com.quavevan.model.QuestionModel;
import com.quavevan.widget.MyWebView;

import java.util.ArrayList;
import java.util.List;

public class DoTestAdapter extends BaseAdapter {

	/**
	 * Held by reference, so flag changes made on its items show on the next redraw.
	 */
	private List<QuestionModel> mlist;
	
	private Context mContext;
	
	private ArrayList<QuestionModel> answer = new ArrayList<QuestionModel>(); 
	
	private String id = "";
	
	private boolean isSingle = false;
	
	private boolean isDone = false;
	
	private int type;
	
	
	public DoTestAdapter(List<QuestionModel> src,Context mContext, boolean isSingle,int type)
	{
		mlist = src;
		this.mContext = mContext;
		this.isSingle = isSingle;
		this.type = type;
		// The size is logged here, so src must not be null.
		Log.e("mlist.size===",":"+mlist.size());
	}
	
	@Override
	public int getCount() {
		return mlist.size();
	}

	@Override
	public Object getItem(int position) {
		return mlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public boolean isDone(){
		return isDone;
				
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		if (convertView == null) 
		{
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_dotestlist, null);
			holder = new ViewHolder();
			holder.imageview = (Button) convertView.findViewById(R.id.imageviewid);
			holder.content = (MyWebView) convertView.findViewById(R.id.questionviewid);
			holder.content.setBackgroundColor(0);
			holder.content.setEnabled(false);
			convertView.setTag(holder);
			
		}
		else 
		{
			holder = (ViewHolder) convertView.getTag();
		}
		//对应的XHTML的选项
		switch (position) {
		case 0:
			holder.imageview.setText("A");
			break;
		case 1:
			holder.imageview.setText("B");
			break;
		case 2:
			holder.imageview.setText("C");
			break;
		case 3:
			holder.imageview.setText("D");
			break;	
		case 4:
			holder.imageview.setText("E");
			break;
		case 5:
			holder.imageview.setText("F");
			break;
		default:
			break;
		}
		

		
		QuestionModel model = mlist.get(position);
		String content =model.testQuestionAnswerDescription;
		
		// Single-choice types mark a row by matching its id with the one passed to setId, ignoring
		// isSelect.
		if(type ==1|| type == 5){
			
			if (id.equals(model.testQuestionAnswerId)) {
				holder.imageview.setBackgroundResource(R.drawable.answered);
			}else{
				holder.imageview.setBackgroundResource(R.drawable.unanswered);
			}
			//单选
		}else{
			if(model.isSelect){
				holder.imageview.setBackgroundResource(R.drawable.mulchoice_selected);
			}else{
				holder.imageview.setBackgroundResource(R.drawable.mulchoice_unselected);
			}
			//多选
		}
		
		// An empty description skips loading, so a recycled row keeps its previous HTML.
		if (!TextUtils.isEmpty(content)) {
			
			holder.content.loadDataWithBaseURL(null, content, "text/html", "utf-8",null);
		}
		
		return convertView;
	}

	/**
	 * Takes effect on the next redraw; callers follow it with notifyDataSetChanged or setAdapter.
	 */
	public void setId(String id)
	{
		this.id = id;
	}
	
	class ViewHolder{
		Button imageview;
		MyWebView content;
	}
	
}
