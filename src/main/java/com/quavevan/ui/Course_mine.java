/*
 * Shows one course's detail screen: its title, its HTML description in a WebView and its picture.
 * The picture is downloaded by an AsyncTask and replaces a placeholder image. Title, course id,
 * picture URL and description come from the launching intent's extras, while login status and user
 * id come from the "info" preferences. Bt_to_learn passes the course id and title on to Chapter.
 * The footer buttons bring another screen forward and finish this one, and bt3click chooses Login
 * or Mine from the login status.
 */
package com.quavevan.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavevan.R;
import com.quavevan.data.ImageLoader;
import com.quavevan.util.HttpClientUtil;

public class Course_mine extends Activity {
	/**
	 * A value of 0 sends bt3click to Login; any other value sends it to Mine.
	 */
	int statu;/*登陆状态抽取出来*/
	private WebView WebView;
	public TextView textView = null; /*定义文本控件显示课程*/
	public ImageLoader imageLoader;
	public ImageView ImageView = null;/*显示课程图片的控件*/
	String newhtml;
	String URL = null;
	String courseInfoId = null;
	String userId = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_course_mine);
		textView = (TextView) findViewById(R.id.chapter);
		ImageView = (ImageView) findViewById(R.id.imageView1);
		WebView = (WebView) findViewById(R.id.webView1);
		Intent intent = this.getIntent();
		// Used without a null check, so this screen must be started with extras. Any key missing
		// from them yields null.
		Bundle bundle = intent.getExtras();
		SharedPreferences preferences = this.getSharedPreferences("info",
				MODE_PRIVATE);
		statu = preferences.getInt("statu", 0);/* 获取登录状态信息 */
		textView.setText(bundle.getString("coursetitle"));
		courseInfoId = bundle.getString("courseInfoId");
		userId = preferences.getString("userId", null);
		URL = bundle.getString("appPicUrl");
		 newhtml = bundle
				.getString("content");
		
		
		
		
		// A null or empty description shows the fixed placeholder text instead of a blank page.
		if(TextUtils.isEmpty(newhtml))
		{
			 WebView.loadDataWithBaseURL(null, "无简介", "text/html",  
			            "utf-8", null);  
		}else{
			 WebView.loadDataWithBaseURL(null, newhtml, "text/html",  
			            "utf-8", null); 
		}



		// This placeholder stays when the download returns null.
		ImageView.setImageResource(R.drawable.p414_horizontal);
		// MYTask fetches the bitmap in doInBackground and sets it in onPostExecute; this thread
		// only starts the task.
		Thread th = new Thread(new Runnable() {

			@Override
			public void run() {

				new MYTask().execute(URL);

			}
		});
		th.start();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu;
		// this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.course, menu);
		return true;
	}

	public void Bt_re(View view) {
		super.onBackPressed();

	}

	public void Bt_to_learn(View view) {
		// 跳转到显示章节课程页面
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putCharSequence("courseInfoId", courseInfoId);
		// The title is read back from the text view, which was filled from the coursetitle extra.
		bundle.putString("title", textView.getText().toString());
		intent.putExtras(bundle);
		intent.setClass(this, Chapter.class);
		// REORDER_TO_FRONT brings an existing Chapter instance forward instead of stacking a new
		// one.
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
	}

	/** 点击事件 */
	public void bt1click(View view) {
		Intent intent = new Intent();
		intent.setClass(this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
		// Finishing removes this detail screen, so back does not return to it.
		this.finish();
	}

	public void bt2click(View view) {
		Intent intent = new Intent();
		intent.setClass(this, Classify.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
		this.finish();
	}

	public void bt3click(View view) {
		String xxx = String.valueOf(statu);
		Log.v("debug", "dianjile");
		Log.v("debug", xxx);
		if (statu == 0) {
			Intent intent = new Intent();
			intent.setClass(this, Login.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
			this.finish();
		} else {
			Intent intent = new Intent();
			intent.setClass(this, Mine.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
			this.finish();
		}
	}

	public class MYTask extends AsyncTask<String, Void, Bitmap> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Bitmap doInBackground(String... params) {
			// params[0] is the appPicUrl extra captured in onCreate.
			Bitmap bm = HttpClientUtil.getBitmap(params[0]);
			return bm;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			if (result != null) {
				ImageView.setImageBitmap(result);
			}
		}

	}

}
