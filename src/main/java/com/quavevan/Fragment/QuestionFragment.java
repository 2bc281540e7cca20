/*
 * Shows one test question: its HTML text in a WebView header and its options in a list backed by
 * DoTestAdapter, and records which options the user picks. setData may arrive before or after
 * onCreateView; it stores the info and binds whichever views already exist, and onCreateView
 * replays it. Row clicks update the ids list and the isSelect flags on the option models, then
 * getAnswerString turns the ids into the submitted answer string.
 */
package com.quavevan.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quavevan.R;
import com.quavevan.adapters.DoTestAdapter;
import com.quavevan.model.DoTestInfo;
import com.quavevan.model.QuestionModel;

import java.util.ArrayList;

public class QuestionFragment extends Fragment {
	
	
	private DoTestInfo info = null;
	private WebView webView = null;
	private ListView listView = null;
	/**
	 * Set by setData: true for question types 1 and 5, false for every other type.
	 */
	private boolean isSingle = false;
	public int type =0;
	
	private DoTestAdapter adapter = null;
	
	private String id = "";
	
	/**
	 * Chosen option ids in click order; holds at most one entry in single-choice mode.
	 */
	private ArrayList<String> ids = new ArrayList<String>();
	
	private String answer = "";
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.question_layout, null, true);
		// Built in code rather than found in the layout, because it is added as the list header so
		// the question text scrolls with the options.
		webView = new WebView(getActivity());
		webView.setBackgroundColor(0);
	    listView = (ListView) view.findViewById(R.id.listviewid);
	    
	 
	    
	    listView.addHeaderView(webView);
	    
	    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long itemId) {
				// The list has a header, so the position is resolved through the list rather than
				// used as an index into the adapter's own list.
				QuestionModel m = (QuestionModel) parent.getItemAtPosition(position);
				if (isSingle) 
				{
					// Single choice: the adapter highlights by id, so both the stored id and every
					// model's isSelect flag are reset to the new pick.
					id = m.testQuestionAnswerId;
					adapter.setId(id);
					
					ids.clear();
					ids.add(m.testQuestionAnswerId);
					
					
					for (QuestionModel model : info.getAnswer()) {
							model.isSelect = false;
					}
					
					m.isSelect = true;
					
				}
				else 
				{
					// Multiple choice: flips the flag, then adds or removes the id so that ids
					// matches the selected rows.
					m.isSelect = !m.isSelect;
					if (m.isSelect)
					{
						ids.add(m.testQuestionAnswerId);
						m.isSelect = true;
					}
					else 
					{
						
						ids.remove(m.testQuestionAnswerId);
						m.isSelect = false;
					}
					
					
					
				}
				adapter.notifyDataSetChanged();
				
				
			}
		});
	    
	    // Replays data that setData received before the views existed.
	    if (info != null)
	    	setData(info);
	    
	    
		return view;
	}
	
	
	

	@Override
	public void onDestroy() {
		super.onDestroy();
	}




	public void setData(DoTestInfo info)
	{
		if (info == null){
			return ;
		}
		
		this.info = info;
		
		Log.d("queston id","===="+info.getBasicQuestionTypesId());
		type = this.info.getBasicQuestionTypesId();
		
		if (info.getBasicQuestionTypesId() == 1) 
		{
			isSingle = true;
		}
		else if (info.getBasicQuestionTypesId() == 2)
		{
			isSingle = false;
		}else if(info.getBasicQuestionTypesId() == 5){
			isSingle = true;
		}
		else
			isSingle = false;
		
		
		
		// Each view is bound only if it already exists; passing the stored id to the new adapter
		// keeps an earlier single-choice pick highlighted after rebinding.
		if (webView != null) 
		{
			
			webView.loadDataWithBaseURL(null,info.getQuestion(), "text/html", "utf-8",null);
			
		}
		if (getActivity() != null)
		{
			adapter = new DoTestAdapter(info.getAnswer(), getActivity(), isSingle,info.getBasicQuestionTypesId());
		}
		
		if (listView != null) 
		{
			listView.setAdapter(adapter);
			adapter.setId(id);
		}
		
	}
	
	
	@Override
	public void onDetach() {
		super.onDetach();
		
	}
	
	
	

	/**
	 * Returns null when nothing is picked or no question is set. Example: score 5, question id q7
	 * and picks a1 then a3 give "5:q7:a1-a3".
	 */
	public String getAnswerString(){
		if (!ids.isEmpty() && info != null)
		{
			StringBuilder  builder = new StringBuilder(String.valueOf(info.questionScore));
			builder.append(":");
			builder.append(info.testQuestionsId).append(":");
			for (int i = 0; i < ids.size(); i++)
			{
				builder.append(ids.get(i));
				if (i + 1 < ids.size())
				{
					builder.append("-");
				}
			}
			return builder.toString();
		}
		
		return null;
	}
	
	

	/**
	 * Requires setData to have been called with a non-null info first.
	 */
	public String getQuestionId(){
		return info.testQuestionsId;
	}
	
}
