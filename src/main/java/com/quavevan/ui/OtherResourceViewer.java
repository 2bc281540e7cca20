/*
 * Shows one course resource in a WebView and lets the user rate it. onCreate reads the session id
 * from the "info" preferences and the resource details from the launching intent, reports a start
 * to NetEngine, and then sets up the WebView according to the "end" extra. Paths ending in ".txt"
 * are downloaded by MyThread and passed to the handler as GBK text. Any other path is loaded into
 * the WebView directly. Rating counts are fetched on a worker thread by runnable and shown on the
 * three buttons by the handler. A rating click runs runnable2, whose reply is toasted and followed
 * by a fresh count fetch. onDestroy reports an end to NetEngine and sets isFinish, so a text
 * download that finishes late is not posted.
 */
package com.quavevan.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;
import android.widget.ZoomButtonsController;

import com.quavevan.R;
import com.quavevan.util.ClientHelper;
import com.quavevan.util.NetEngine;
import com.quavevan.util.ViewUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class OtherResourceViewer extends Activity {
	private VideoView video;
	int statu = 0;
	MediaController mediaco;

	/**
	 * Rating totals shown on the three buttons. They are seeded from the "data" preferences and
	 * then overwritten by runnable with the server's values.
	 */
	int highCount = 0, middleCount = 0, lowCount = 0;
	/**
	 * VideoPath1 is replaced by the "url" extra in onCreate and is the path that actually gets
	 * loaded or downloaded.
	 */
	String VideoPath1 = "cm", VideoPath2 = "/storage/sdcard0/Video/bestme.mp3";
	private String resourceInfoId;
	private TextView descView;
	private String jsessionID;
	/**
	 * Set to "0", "3" or "5" by a button click just before runnable2 starts and reads it.
	 */
	private String score = null;
	private Button buttonGood;
	private Button buttonNormal;
	private Button buttonUseless;
	/**
	 * Written by runnable2 on its worker thread and read by the handler's case 1 on the UI thread.
	 */
	private String message;
	private String mend;
	private String murl;
	private TextView titleView;
	private String miaoshu;
	private String resourceName;
	private String nodename;
	private String downloadScan;
	private String id1;
	private String id2;
	private String id3;

	/**
	 * Created during field initialisation on the main thread, so handleMessage runs on the UI
	 * thread. The worker threads post to it instead of touching views themselves.
	 */
	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 4:
				String temp = msg.obj.toString();
				Log.i("info", temp);
				// The downloaded text is shown as HTML with no base URL and a "gbk" encoding,
				// which matches how MyThread decoded it.
				webView.loadDataWithBaseURL(null, msg.obj.toString(), "text/html", "gbk", null);
				break;
			case 0:
				buttonGood.setText("好评(" + String.valueOf(highCount) + ")");
				buttonNormal.setText("一般(" + String.valueOf(middleCount) + ")");
				buttonUseless.setText("无用(" + String.valueOf(lowCount) + ")");
				break;
			case 1:
				Toast toast3 = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
				toast3.show();
				// After a rating is accepted, the counts are fetched again so the button labels
				// include the new vote.
				new Thread(runnable).start();
				break;

			}
			super.handleMessage(msg);
		}

	};

	/**
	 * Fetches the counts through ClientHelper.getComment and parses the highScore, middleScore and
	 * lowScore strings as ints. Any failure (network, JSON or number parsing) is only printed, so
	 * no message is sent and the labels keep their earlier counts.
	 */
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			Message msg = Message.obtain();
			try {

				String result = ClientHelper.getComment(resourceInfoId, jsessionID);

				JSONObject temp = new JSONObject(result);
				highCount = Integer.parseInt(temp.getString("highScore"));
				middleCount = Integer.parseInt(temp.getString("middleScore"));
				lowCount = Integer.parseInt(temp.getString("lowScore"));

				msg.what = 0;
				handler.sendMessage(msg);
			}

			catch (Exception e) {
				e.printStackTrace();

			}

		}

	};

	/**
	 * Sends the chosen score and keeps the reply's "message" text. A message with what = 1 is sent
	 * only if that parsing succeeds.
	 */
	Runnable runnable2 = new Runnable() {

		@Override
		public void run() {
			Message msg = Message.obtain();
			try {

				String result = ClientHelper.score(resourceInfoId, jsessionID, score);

				JSONObject temp = new JSONObject(result);
				message = temp.getString("message");

				msg.what = 1;
				handler.sendMessage(msg);
			}

			catch (Exception e) {
				e.printStackTrace();

			}

		}

	};

	private WebView webView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.webview_viewer);
		// Mode 0 is Context.MODE_PRIVATE.
		SharedPreferences info = getSharedPreferences("info", 0);
		this.statu = info.getInt("statu", 0);
		this.jsessionID = info.getString("jsessionID", null);
		id1 = getIntent().getStringExtra("id1");
		id2 = getIntent().getStringExtra("id2");
		id3 = getIntent().getStringExtra("id3");
		// Paired with NetEngine.end in onDestroy, which uses the same three ids.
		NetEngine.start(getApplicationContext(), id1, id2, id3, new AsyncHttpResponseHandler());
		SharedPreferences sharedata = getSharedPreferences("data", 0);
		highCount = sharedata.getInt("a", 0);
		// Until the server replies, the buttons show the stored values, or 0, 1, 0 when nothing is
		// stored.
		middleCount = sharedata.getInt("b", 1);
		lowCount = sharedata.getInt("c", 0);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// If reading the extras throws, the exception is only printed and the remaining fields
		// keep their defaults or null.
		try {
			VideoPath1 = bundle.getString("url");
			resourceInfoId = bundle.getString("resourceInfoId");
			mend = bundle.getString("end");
			miaoshu = bundle.getString("MS");
			resourceName = bundle.getString("title");
			nodename = intent.getStringExtra("nodename");
			downloadScan = intent.getStringExtra("download_scan");
		} catch (Exception e) {
			e.printStackTrace();
		}

		mediaco = new MediaController(this);

		descView = (TextView) findViewById(R.id.text3);
		 webView = (WebView) findViewById(R.id.webView1);
		titleView = (TextView) findViewById(R.id.titleName);
		String ms = miaoshu;
		// View setup errors are swallowed. Title, node name and download text are set only when
		// they are non-null.
		try {
			descView.setText(ms);
			if (resourceName != null)
				((TextView) findViewById(R.id.tv_title)).setText(resourceName);
			if (nodename != null)
				titleView.setText(nodename);
			if (downloadScan != null)
				((TextView) findViewById(R.id.tv_download_scan)).setText(downloadScan);
		} catch (Exception e) {
		}

		buttonGood = (Button) findViewById(R.id.button1);
		buttonNormal = (Button) findViewById(R.id.button2);
		buttonUseless = (Button) findViewById(R.id.button3);

		// For mp3 and mp4, murl is built by concatenation. For example, url "a.mp3" gives the
		// asset audio page with url=SERVER_HOST + "ICourseFiles/a.mp3".
		if (mend.equals("mp3")) {
			murl = "file:///android_asset/ISAudioPlayer.html?url=" + ClientHelper.SERVER_HOST + "ICourseFiles/"
					+ VideoPath1;
		} else if (mend.equals("mp4")) {
			// Video content stretches the WebView to fill its parent.
			LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
			linearParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
			linearParams.height = LinearLayout.LayoutParams.MATCH_PARENT;

			webView.setLayoutParams(linearParams);
			murl = "file:///android_asset/ISVideoPlayer.html?url=" + ClientHelper.SERVER_HOST + "ICourseFiles/"
					+ VideoPath1;
		} else {
			ViewUtil.optimizeWebView(webView, this);
			
			// Plain-text content is also stretched to fill the parent.
			if(VideoPath1.endsWith(".txt")){
				LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
				linearParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
				linearParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
				webView.setLayoutParams(linearParams);
			}

			// Returning true after loadUrl keeps any link the user follows inside this WebView.
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);

					return true;
				}

			});
			murl = ClientHelper.SERVER_HOST + "ICourseFiles/" + VideoPath1;
		}
		int height = webView.getContentHeight();

		// Text files are fetched manually and decoded as GBK
		if(VideoPath1.endsWith(".txt")){
			webView.getSettings().setDefaultTextEncodingName("gbk");
			// MyThread performs an HTTP GET on VideoPath1 and hands the body to the handler with
			// what = 4.
			new MyThread(VideoPath1).start();
		}
		else{
			webView.loadUrl(VideoPath1);
		}

		buttonUseless.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				score = "0";

				// All three buttons are disabled after one click, so only one rating can be sent
				// per screen. Nothing in this class turns them back on.
				new Thread(runnable2).start();
				buttonGood.setClickable(false);
				buttonNormal.setClickable(false);
				buttonUseless.setClickable(false);
			}
		});

		buttonNormal.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				score = "3";
				new Thread(runnable2).start();
				buttonGood.setClickable(false);
				buttonNormal.setClickable(false);
				buttonUseless.setClickable(false);
			}
		});

		buttonGood.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				score = "5";
				new Thread(runnable2).start();
				buttonGood.setClickable(false);
				buttonNormal.setClickable(false);
				buttonUseless.setClickable(false);
			}
		});
		// Initial count fetch, which fills in the button labels once the server replies.
		new Thread(runnable).start();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void Bt_re(View v) {
		super.onBackPressed();
		finish();

	}

	public void bt_play(View v) {
		// 隐式启动
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		intent.putExtra("oneshot", 0);

		intent.putExtra("configchange", 0);

		Uri uri = Uri.fromFile(new File(VideoPath1));

		intent.setDataAndType(uri, "video/*");

		startActivity(intent);

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	/**
	 * Reads the response body in 1024-char chunks, decoding it as GBK. It checks isFinish only
	 * after the request returns, so nothing is posted once onDestroy has run. The client's
	 * connection manager is shut down in finally, on success or failure.
	 */
	private class MyThread extends Thread {

		public String url = null;

		// --- construct method ---
		public MyThread(String url) {
			this.url = url;
		}

		public void run() {
			super.run();
			HttpGet httpGet = new HttpGet(url);
			HttpClient httpClient = new DefaultHttpClient();
			try {
				HttpResponse executeResponse = httpClient.execute(httpGet);
				if (!isFinish) {
					HttpEntity etity = executeResponse.getEntity();
					StringBuilder builder = new StringBuilder();
					InputStream is = etity.getContent();
					BufferedReader reader = new BufferedReader(new InputStreamReader(is,"gbk"));
					char[] buffer = new char[1024];
					int l;
					// read returns -1 at end of stream, which ends the loop. A zero-length read
					// just appends nothing.
					while ((l = reader.read(buffer)) >= 0) {
						builder.append(buffer, 0, l);
					}
					reader.close();
					Message message = Message.obtain();
					message.what = 4;
					message.obj = builder.toString();
					handler.sendMessage(message);
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				httpClient.getConnectionManager().shutdown();
			}

		}

	}

	/**
	 * Uses reflection to put a new ZoomButtonsController, with its zoom controls hidden, into
	 * WebView's private mZoomButtonsController field. If the field does not exist,
	 * getDeclaredField throws and the outer catch ignores it.
	 */
	public void setZoomControlGone(View view) {
		Class<?> classType;
		Field field;
		try {
			classType = WebView.class;
			field = classType.getDeclaredField("mZoomButtonsController");
			field.setAccessible(true);
			ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(
					view);
			mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
			try {
				field.set(view, mZoomButtonsController);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Set on the UI thread in onDestroy and read by MyThread to decide whether to post its result.
	 */
	private boolean isFinish=false;
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Sends the end report for the ids passed to NetEngine.start in onCreate.
		NetEngine.end(getApplicationContext(), id1, id2, id3, new AsyncHttpResponseHandler());
		isFinish=true;

	}
}
