/*
 * Renders a question's options for the result view, with the same row layout and letter labels as
 * the answering adapter. Each row's background comes from two flags on its QuestionModel,
 * ifCorrect and isSelect, so the correct option, a wrongly chosen option and an unchosen wrong
 * option each get their own style. Rows are recycled through a ViewHolder kept in the view's tag.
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

public class DoTestDetailAdapter extends BaseAdapter {

	/**
	 * Items are read for their flags on every getView, so flag changes show after
	 * notifyDataSetChanged.
	 */
	private List<QuestionModel> mlist;
	
	private Context mContext;
	
	private ArrayList<QuestionModel> answer = new ArrayList<QuestionModel>(); 
	
	private String id = "";
	
	private boolean isSingle = false;
	
	private boolean isDone = false;
	
	private int type;
	
	public DoTestDetailAdapter(List<QuestionModel> src,Context mContext, boolean isSingle,int type)
	{
		mlist = src;
		this.mContext = mContext;
		this.isSingle = isSingle;
		// Logging the size means src must not be null.
		Log.e("mlist.size===",":"+mlist.size());
		this.type = type;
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
		// Letters cover positions 0 to 5 only. A seventh option keeps the label of the recycled
		// view.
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
		
		
		// The correct option is styled as correct whether or not it was picked, so the three
		// branches cover every flag combination. Example: ifCorrect false with isSelect true gives
		// the wrong-answer style.
		if (model.ifCorrect) {
			holder.imageview.setBackgroundResource(R.drawable.answer);
		}else if(!model.ifCorrect && model.isSelect){
			holder.imageview.setBackgroundResource(R.drawable.answer_wrong);//解析错误答案的样式
		}else if(!model.isSelect && !model.ifCorrect){
			holder.imageview.setBackgroundResource(R.drawable.unanswered);
		}
		
		// Empty descriptions skip loading, leaving any HTML from the recycled row.
		if (!TextUtils.isEmpty(content)) {
			
			holder.content.loadDataWithBaseURL(null, content, "text/html", "utf-8",null);
		}
		
		return convertView;
	}

	public void setId(String id)
	{
		this.id = id;
	}
	
	class ViewHolder{
		Button imageview;
		MyWebView content;
	}
	
}
