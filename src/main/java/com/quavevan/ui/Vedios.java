/*
 * Shows a video resource's rating counts and lets the user rate it once with 0, 3 or 5. onCreate
 * loads the session and login state from preferences, takes the path and resource ID from the
 * launching intent, wires the score buttons and starts runnable on a worker thread to fetch the
 * counts. Worker threads write results into shared fields and post a message, and handler reads
 * those fields to update the views. After a score reply, handler starts runnable again so the
 * counts refresh.
 */
package com.quavevan.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ParseException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.quavevan.R;
import com.quavevan.util.ClientHelper;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class Vedios extends Activity {
	/**
	 * Login flag from the "info" preferences; bt3click treats 0 as logged out and any other value
	 * as logged in.
	 */
	int statu = 0;
	/**
	 * Seeded from the "data" preferences in onCreate, then overwritten by runnable from the server
	 * reply before handler displays it.
	 */
	int highScore = 0;
	int middleScore = 0;
	int lowScore = 0;
	String VideoPath1 = "cm";
	String VideoPath2 = "/storage/sdcard0/Video/bestme.mp3";
	private VideoView video1;
	private String jsessionID;
	/**
	 * Set to "0", "3" or "5" by the clicked button just before runnable2 starts, which sends it
	 * unchanged.
	 */
	private String score = null;// 分数
	private String resourceInfoId;// 视频资源标识
	private String result;
	private String message;
	MediaController mediaco;
	TextView highScoreView;
	TextView middleScoreView;
	TextView lowScoreView;
	Button scoreZeroButton;
	Button scoreThreeButton;
	Button scoreFiveButton;

	/**
	 * Built when the activity is constructed, so its messages run on the UI thread and may touch
	 * views; what 0 means the counts are ready, and what 1 means a score reply arrived.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 获取评论
			case 0:
				Log.e("!!!!!!!!!!!!!!", "case 0");
				highScoreView.setText(String.valueOf(highScore));
				middleScoreView.setText(String.valueOf(middleScore));
				lowScoreView.setText(String.valueOf(lowScore));
				break;
			// 给分
			case 1:
				Log.e("!!!!!!!!!!!!!!", "case 1");
				// runnable2 set message before sending what 1, so this shows the server's reply
				// text.
				Toast toast3=Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
		    	toast3.show();
		    	// Refetches the counts so the views include the score just given; the answer
		    	// arrives as another what 0.
		    	new Thread(runnable).start();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			Log.e("!!!!!!!!!!!!!!", "进入runnable");
			// 定义消息
			Message msg = Message.obtain();
			try {
				String result = ClientHelper.getComment(resourceInfoId, jsessionID);
				Log.e("!!!!!!!!!!!!!!", "result" + result);
				// Expects highScore, middleScore and lowScore as numeric strings, e.g. "4" gives
				// highScore 4. A JSON error skips sendMessage, so the views keep their old
				// numbers.
				JSONObject temp = new JSONObject(result);
				highScore = Integer.parseInt(temp.getString("highScore"));
				middleScore = Integer.parseInt(temp.getString("middleScore"));
				lowScore = Integer.parseInt(temp.getString("lowScore"));

				msg.what = 0;
				handler.sendMessage(msg);

			} catch (ParseException e1) {
				e1.printStackTrace();
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

		}
	};

	Runnable runnable2 = new Runnable() {

		@Override
		public void run() {
			Log.e("!!!!!!!!!!!!!!", "进入runnable");
			// 定义消息
			Message msg = Message.obtain();
			try {
				// Sends the chosen score for this resource under the current session; result keeps
				// the raw reply.
				result = ClientHelper.score(resourceInfoId, jsessionID, score);
				Log.e("!!!!!!!!!!!!!!", "result" + result);
				JSONObject temp = new JSONObject(result);
				message = temp.getString("message");
				Log.e("========EEEE=========", message);
				// Reached only when the reply parses and has a message field; otherwise no toast
				// and no refresh follow.
				msg.what = 1;
				handler.sendMessage(msg);

			} catch (ParseException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设定不显示标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_vedios);
		// Mode 0 is MODE_PRIVATE.
		SharedPreferences info = getSharedPreferences("info", 0);
		statu = info.getInt("statu", 0);
		jsessionID = info.getString("jsessionID", null);
		// 不把会话标识写进日志
		Log.e("dfdfdfdfsdfdsdfd", jsessionID == null ? "jsessionID absent" : "jsessionID present");

		SharedPreferences sharedata = getSharedPreferences("data", 0);
		highScore = sharedata.getInt("a", 0);
		// These defaults apply only when "data" lacks the key; middleScore falls back to 1 while
		// the other two fall back to 0.
		middleScore = sharedata.getInt("b", 1);
		lowScore = sharedata.getInt("c", 0);

		// 接收从其他界面发过来的路径
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// A missing extras bundle throws here; the catch prints it and leaves VideoPath1 and
		// resourceInfoId at their earlier values.
		try {
			VideoPath1 = bundle.getString("url");
			resourceInfoId = (String) bundle.get("ID");

		} catch (Exception e2) {
			e2.printStackTrace();
		}
		Log.e("ididididididididdidi", String.valueOf(resourceInfoId));

		mediaco = new MediaController(this);

		highScoreView = (TextView) findViewById(R.id.highscore);
		middleScoreView = (TextView) findViewById(R.id.middlescore);
		lowScoreView = (TextView) findViewById(R.id.lowscore);
		scoreZeroButton = (Button) findViewById(R.id.button1);
		scoreThreeButton = (Button) findViewById(R.id.button2);
		scoreFiveButton = (Button) findViewById(R.id.button3);

		// 给分按钮监听
		scoreZeroButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				score = "0";
				new Thread(runnable2).start();
				// Disabling all three buttons after the first click limits the screen to one score
				// submission.
				scoreZeroButton.setClickable(false);
				scoreThreeButton.setClickable(false);
				scoreFiveButton.setClickable(false);
			}
		});

		scoreThreeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				score = "3";
				new Thread(runnable2).start();
				scoreZeroButton.setClickable(false);
				scoreThreeButton.setClickable(false);
				scoreFiveButton.setClickable(false);
			}
		});

		scoreFiveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				score = "5";
				new Thread(runnable2).start();
				scoreZeroButton.setClickable(false);
				scoreThreeButton.setClickable(false);
				scoreFiveButton.setClickable(false);
			}
		});

		// 读取视频
		File videoFile = new File(VideoPath1);

		// The preference-seeded counts are never shown by themselves; the views change only when
		// handler receives what 0.
		new Thread(runnable).start();
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void Bt_re(View view) {
		// Same effect as the system back key.
		super.onBackPressed();
	}

	public void bt1click(View view) {
		Intent intent = new Intent();
		intent.setClass(this, MainActivity.class);
		// REORDER_TO_FRONT brings an existing MainActivity forward instead of stacking a new one,
		// and finish then removes this screen.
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

		String i = String.valueOf(statu);
		Log.v("debug", "dianjile");
		Log.v("debug", i);

		// statu 0 leads to Login; any other value leads to Mine.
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

	public void bt_play(View view) {

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("oneshot", 0);
		intent.putExtra("configchange", 0);
		Uri uri2 = Uri.fromFile(new File(VideoPath1));
		intent.setDataAndType(uri2, "video/*");
		Log.e("======", "msg");
		startActivity(intent);
	}
	
	public void onBackPressed() {
		super.onBackPressed();
	}


}
