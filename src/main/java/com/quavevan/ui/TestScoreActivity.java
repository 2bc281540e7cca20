/*
 * Shows a finished test's total score from the launching intent and a grid of the questions held
 * by the application object, and opens a detail screen on request. onCreate reads the extras once
 * and keeps the id and title in fields so onClick can pass them on.
 */
package com.quavevan.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.quavevan.AgentApplication;
import com.quavevan.R;
import com.quavevan.adapters.CheckAnswerAdapter;
import com.quavevan.model.DoTestInfo;
import com.quavevan.widget.MyGridView;
import com.quavevan.widget.ScoreView;

import java.util.ArrayList;

public class TestScoreActivity extends Activity implements View.OnClickListener{
	private ScoreView scoreView=null;
	private MyGridView gridView=null;
	private String id=null;
	private String title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent=getIntent();
		// requestWindowFeature has to run before setContentView, because Android throws once
		// content has been added to the window.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_testscore_layout);	
		scoreView=(ScoreView) findViewById(R.id.sv_score);
		// A missing "tatalScore" extra shows as a score of 0.
		scoreView.setScore(intent.getIntExtra("tatalScore", 0));
		id=intent.getStringExtra("stuSelfExamInfoId");
		title=intent.getStringExtra("title");
		((TextView)findViewById(R.id.tv_title)).setText(title);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.next).setOnClickListener(this);
		gridView=(MyGridView) findViewById(R.id.gridviewId);
		findViewById(R.id.checkdetail).setOnClickListener(this);
		ArrayList<DoTestInfo> infos=AgentApplication.getmApplication().getQuestions();
		// The grid gets an adapter only when the application holds at least one question;
		// otherwise it stays empty.
		if(infos!=null&&!infos.isEmpty())
		    gridView.setAdapter(new CheckAnswerAdapter(infos,this)); 
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();			
			break;
		case R.id.checkdetail: //查看具体成绩
			Intent intent=new Intent(this,DoTestDetailActivity.class);
			intent.putExtra("title", title);
			// The score is read again from the launching intent, with the same key and default as
			// in onCreate.
			intent.putExtra("score", getIntent().getIntExtra("tatalScore", 0));
			intent.putExtra("type", 1);
			intent.putExtra("stuSelfExamInfoId", id);
	    	startActivity(intent);			
			break;

		default:
			break;
		}
		
	}

}
