/*
 * Shows a course's detail screen to a user who is not logged in: its title, its HTML description
 * in a WebView and its picture. The picture is downloaded by an AsyncTask and replaces a
 * placeholder image. Title, picture URL and description come from the launching intent's extras,
 * and the login status comes from the "info" preferences. Bt_to_log opens Login, and the footer
 * buttons work as on the logged-in detail screen.
 */
package com.quavevan.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavevan.R;
import com.quavevan.data.ImageLoader;
import com.quavevan.util.HttpClientUtil;
import com.quavevan.util.ViewUtil;

public class Course_nologin extends Activity {
	int statu;
	private WebView WebView;
	public TextView textView = null;
	public TextView textView2 = null;
	public ImageLoader imageLoader;
	public ImageView ImageView = null;
	public TextView textView3 = null;
	String URL = null;
	String newhtmlStyle;
	String newhtml;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_course_nologin);

		textView = (TextView) findViewById(R.id.chapter);
		textView2 = (TextView) findViewById(R.id.textView2);
		ImageView = (ImageView) findViewById(R.id.imageView1);
		WebView = (WebView) findViewById(R.id.webView1);

		Intent intent = this.getIntent();
		Bundle getB = intent.getExtras();
		SharedPreferences preferences = this.getSharedPreferences("info",
				MODE_PRIVATE);
		statu = preferences.getInt("statu", 0);

		textView.setText(getB.getString("coursetitle"));
		URL = getB.getString("appPicUrl");
		newhtml = getB.getString("content");
		// The WebView is configured by ViewUtil before any HTML is loaded into it.
		ViewUtil.optimizeWebView(WebView, this);
		// The content extra must be present, since equals is called on it directly. An empty
		// description shows the placeholder text.
		if (getB.getString("content").equals("")) {
			WebView.loadDataWithBaseURL(null, "无简介", "text/html", "utf-8", null);
		} else {
			WebView.loadDataWithBaseURL(null, newhtml, "text/html", "utf-8",
					null);
		}

		// This placeholder stays unless MYTask gets a non-null bitmap.
		ImageView.setImageResource(R.drawable.p414_horizontal);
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
		getMenuInflater().inflate(R.menu.course_nologin, menu);
		return true;
	}

	/**
	 * Brings MainActivity forward but, unlike bt1click, keeps this screen on the back stack.
	 */
	public void Bt_re(View view) {
		Intent intent = new Intent();
		intent.setClass(this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);

	}

	/**
	 * This screen is not finished, so back from Login returns here.
	 */
	public void Bt_to_log(View view) {
		Intent intent = new Intent();
		intent.setClass(this, Login.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
	}

	/** 点击事件所对应的方法 */
	public void bt1click(View view) {
		Intent intent = new Intent();
		intent.setClass(this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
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
		// A value of 0 means not logged in and opens Login; any other value opens Mine. Either way
		// this screen is finished.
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
			// params[0] is the appPicUrl extra read in onCreate; a null result leaves the
			// placeholder in place.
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
