/*
 * Shows a document through WordViewController with three rating labels under it, and keeps their
 * vote counts in step with the server. initViews wires the labels and starts runnable, which
 * fetches the counts on a worker thread. onClick stores a score and starts runnable2 to submit it.
 * Both runnables write shared fields and then post to handler, which updates the labels, or shows
 * the reply and fetches again. A failed request only prints its stack trace, so the labels keep
 * their last text.
 */
package com.quavevan.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quavevan.AgentApplication;
import com.quavevan.R;
import com.quavevan.util.ClientHelper;
import com.lanrobex.sdk.InternalCopyListener;
import com.lanrobex.sdk.SelectionListener;
import com.lanrobex.sdk.WordViewController;

import java.io.File;

import org.json.JSONObject;

public class WordActivity extends BaseDocumentActivity implements View.OnClickListener{
	private TextView niceView;		//好评
	private TextView goodView;		//一般
	private TextView badView;		//无用
	private String resourceInfoId;	//资源Id
	private String jsessionID;		//session
	private String score = null;		
	private String message;
	int highScore = 0;				
	int middleScore = 0;
	int lowScore = 0;
	
	@Override
	protected void onCreate(File file) {
		super.onCreate(file);
	}

	@Override
	protected void initViews() {
		super.initViews();
		niceView = (TextView) findViewById(R.id.niceId);
		goodView = (TextView) findViewById(R.id.goodId);
		badView = (TextView) findViewById(R.id.badId);
		//设置监听事件
		niceView.setOnClickListener(this);
		goodView.setOnClickListener(this);
		badView.setOnClickListener(this);
		//获得传递过来的数据
		resourceInfoId = getIntent().getExtras().getString("resourceInfoId");
		jsessionID = AgentApplication.getmApplication().sessionId;
		
		// Counts load off the main thread, and the labels change only when handler gets message 0.
		new Thread(runnable).start();
		
	}
	
	@Override
	protected void initDocument(File file) {
		super.initDocument(file);
		final WordViewController word = (WordViewController)docViewController;
		word.setRevisingStyle(WordViewController.RevisingStyle.FinalStat);
		word.setInternalCopyListener(new InternalCopyListener() {
			
			@Override
			public void onCopy(String copyText) {
				// Each internal copy shows the copied text in a short toast.
				Toast.makeText(WordActivity.this, copyText, Toast.LENGTH_SHORT).show();
			}
		});
		
		word.setSelectionListener(new SelectionListener() {
			
			@Override
			public void onSelectionChanged() {
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
					     int start = word.getSelectionStart();
						    int end = word.getSelectionEnd();
					}
				});
			}
		});
	}
	@Override
	protected String copyTextInternal() {
		//Retrieve start and end from WordViewController
		WordViewController word = (WordViewController)docViewController;
		int start = word.getSelectionStart();
		int end = word.getSelectionEnd();
		// A start after the end gives the placeholder text, while equal ends still go to
		// getPlainText.
		if(start > end){
			return "(No Selection)";
		}
		else
			return word.getPlainText(start, end);
	}

	/**
	 *  监听事件
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.niceId:
			// The score is set before the thread starts, so runnable2 reads this value.
			score = "5";
			new Thread(runnable2).start();
			// After the first vote all three labels stop taking clicks, and nothing in this class
			// makes them clickable again, so one score is sent per screen.
			niceView.setClickable(false);
			goodView.setClickable(false);
			badView.setClickable(false);
			break;
			
		case R.id.goodId:
			score = "3";
			new Thread(runnable2).start();
			niceView.setClickable(false);
			goodView.setClickable(false);
			badView.setClickable(false);
			break;
	
		case R.id.badId:
			score = "0";
			new Thread(runnable2).start();
			niceView.setClickable(false);
			goodView.setClickable(false);
			badView.setClickable(false);
			break;
		
		}

	}
	/*
	 * 从服务器获取评分的信息
	 */
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			Message msg = Message.obtain();
			try {
				String result = ClientHelper.getComment(resourceInfoId, jsessionID);
				JSONObject temp = new JSONObject(result);
				// Each count arrives as a JSON string and is parsed to int. A missing key or a
				// non-numeric value throws into the catch, and then no message reaches handler.
				highScore = Integer.parseInt(temp.getString("highScore"));
				middleScore = Integer.parseInt(temp.getString("middleScore"));
				lowScore = Integer.parseInt(temp.getString("lowScore"));
				msg.what = 0;
				// The counts are written before the send, so handler reads the new values.
				handler.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	/*
	 * 提交评分信息到服务器
	 */
	Runnable runnable2 = new Runnable() {

		@Override
		public void run() {
			Message msg = Message.obtain();
			try {
				String result = ClientHelper.score(resourceInfoId, jsessionID, score);
				Log.e("result ", "result: " + result);
				JSONObject temp = new JSONObject(result);
				// The reply's message text is kept for the toast in handler case 1.
				message = temp.getString("message");
				msg.what = 1;
				handler.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	/*
	 * handler方法中根据msg.what 的值来判定其调用的内容
	 */
	
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Handler() binds to the looper of the thread that builds the activity, which is the
			// main thread, so these label and toast changes run there and not on the worker
			// threads.
			switch (msg.what) {
			case 0:						//从服务器获取评分信息
				// With highScore 12, middleScore 3 and lowScore 0, the labels read 好评(12), 一般(3)
				// and 无用(0).
				niceView.setText("好评(" + String.valueOf(highScore) + ")");				// 显示好评的数目
				goodView.setText("一般(" + String.valueOf(middleScore) + ")");  			//显示一般得数目
				badView.setText("无用(" + String.valueOf(lowScore) + ")");				//显示无用的数目
				break;
			case 1:					//提交评分信息到服务器
				Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();			//提示信息
				// After a submit, the counts are fetched again so the labels include the new vote.
				new Thread(runnable).start();
				break;
			}
			super.handleMessage(msg);
		}

	};
}
