/*
 * Shows a course's intro page and chooses between the learn and buy buttons. onCreate fills the
 * title and the HTML description from intent extras and reads the session, user id and login state
 * from the "info" preferences. It then starts two threads. One asks ClientHelper.isPayCourse about
 * the course and reports back through handler; the other runs MYTask to download the banner from
 * appPicUrl. The remaining click methods move to chapters, to recharge, or to the bottom-bar
 * screens.
 */
package com.quavevan.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavevan.R;
import com.quavevan.util.ClientHelper;
import com.quavevan.util.HttpClientUtil;
import com.quavevan.util.ViewUtil;

public class Course extends Activity {

	private WebView WebView;
	public TextView tvTitle = null;
	public TextView textView2 = null;
	public ImageView ImageView = null;
	public TextView tvLearn = null;
	public TextView tvCharge = null;
	/**
	 * The pay-check reply, written by the background runnable and read by handler only after
	 * message 1.
	 */
	String result;
	int statu;
	String URL = null;
	String newhtml;
	String jsessionID;
	String courseInfoId = null;
	String userId = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_course);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
		tvTitle = (TextView) findViewById(R.id.tv_title);
		ImageView = (ImageView) findViewById(R.id.iv_banner);
		WebView = (WebView) findViewById(R.id.webView1);
		tvLearn = (TextView) findViewById(R.id.btn_learn);
		tvCharge = (TextView) findViewById(R.id.btn_buy);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		SharedPreferences preferences = this.getSharedPreferences("info",
				MODE_PRIVATE);
		statu = preferences.getInt("statu", 0);
		jsessionID = preferences.getString("jsessionID", null);

		tvTitle.setText(bundle.getString("coursetitle"));
		courseInfoId = bundle.getString("courseInfoId");
		userId = preferences.getString("userId", null);
		URL = bundle.getString("appPicUrl");
		ViewUtil.optimizeWebView(WebView, this);
		newhtml = bundle.getString("content");
		
		Log.e("dddddd", URL);
		Log.e("dddddd", newhtml);
		// The "content" extra must be present, because equals is called on it; an empty string
		// shows the placeholder 无简介 instead.
		if (bundle.getString("content").equals("")) {
			WebView.loadDataWithBaseURL(null, "无简介", "text/html", "utf-8", null);
		} else {
			WebView.loadDataWithBaseURL(null, newhtml, "text/html", "utf-8",
					null);
		}

		// Placeholder banner that stays until MYTask delivers a bitmap; a null download leaves it
		// in place.
		ImageView.setImageResource(R.drawable.p414_horizontal);
		new Thread(runnable).start();
		Thread th = new Thread(new Runnable() {

			@Override
			public void run() {
				new MYTask().execute(URL);

			}
		});
		th.start();
		
		
		
	}
	

	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			Message msg = Message.obtain();
			try {
				result = ClientHelper.isPayCourse(courseInfoId, userId,
						jsessionID);
				// Message 1 is sent only when isPayCourse returns without throwing; after an
				// exception both buttons keep their layout visibility.
				msg.what = 1;
				handler.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 1:
				// A reply of "0" shows the buy button and hides learn; any other reply, for
				// example "1", shows learn and hides buy.
				if (result.equals("0")) {
					tvCharge.setVisibility(View.VISIBLE);
					tvLearn.setVisibility(View.GONE);
				} else {
					tvLearn.setVisibility(View.VISIBLE);
					tvCharge.setVisibility(View.GONE);
				}
				break;
			}
			super.handleMessage(msg);
		}

	};

	public class MYTask extends AsyncTask<String, Void, Bitmap> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Bitmap doInBackground(String... arg0) {

			// Downloads the single URL passed to execute, off the UI thread.
			return HttpClientUtil.getBitmap(arg0[0]);

		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			// onPostExecute runs on the UI thread, so the banner is set directly; a null bitmap is
			// ignored.
			if (result != null) {
				ImageView.setImageBitmap(result);
			}
		}
	}

	public void Bt_re(View view) {
		super.onBackPressed();
	}

	public void Bt_to_learn(View view) {

		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putCharSequence("courseInfoId", courseInfoId);
		intent.setClass(this, Chapter.class);
		intent.putExtras(bundle);
		startActivity(intent);

	}

	/**
	 * Passes both the course id and the user id to Recharge_course; userId is null when none is
	 * stored.
	 */
	public void Bt_to_recharge(View view) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putCharSequence("courseInfoId", courseInfoId);
		bundle.putCharSequence("userId", userId);
		intent.setClass(this, Recharge_course.class);
		intent.putExtras(bundle);
		startActivity(intent);

	}

	public void bt1click(View view) {

		Intent intent = new Intent();
		intent.setClass(this, MainActivity.class);
		// REORDER_TO_FRONT reuses an existing MainActivity instance, and finish drops this screen
		// from the stack.
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

		startActivity(intent);
		finish();

	}

	public void bt2click(View view) {

		Intent intent = new Intent();
		intent.setClass(this, Classify.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

		startActivity(intent);
		finish();

	}

	public void bt3click(View view) {
		String s = String.valueOf(statu);
		Log.v("debug", "dianjile");
		Log.v("debug", s);
		// A stored statu of 0 opens Login; any other value opens Mine.
		if (statu == 0) {

			Intent intent = new Intent();
			intent.setClass(this, Login.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

			startActivity(intent);
			finish();

		} else {
			Intent intent = new Intent();
			intent.setClass(this, Mine.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

			startActivity(intent);
			finish();

		}

	}
}
