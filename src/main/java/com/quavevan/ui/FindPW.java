/*
 * Lets the user set a new password for the account whose id arrives in the launching intent's
 * "userId" extra. check requires both fields to be non-empty and equal, then starts a worker
 * thread that sends the id and new password through ClientHelper.resetPassword. The worker reports
 * back through handler: message 1 when the reply matches the success text, and message 2 for any
 * other reply or a caught exception. On the main thread, handler shows a toast and, on success,
 * brings Login to the front. The checkbox switches both fields between masked and plain text.
 */
package com.quavevan.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ParseException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.quavevan.R;
import com.quavevan.util.ClientHelper;

import java.io.IOException;

import org.json.JSONException;

public class FindPW extends Activity {
	String qrmm;
	EditText newpw;
	EditText checkpw;// 确认密码
	String xmm;
	String userID;
	/**
	 * Copied once in onCreate from the "info" preferences; bt3click opens Login when it is 0 and
	 * Mine for any other value.
	 */
	int statu = 0;
	CheckBox show = null;
	/**
	 * Created with the activity on the main thread, so the worker posts results here instead of
	 * touching views itself.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Toast.makeText(FindPW.this, "重置密码成功", Toast.LENGTH_SHORT).show();
				Intent intent1 = new Intent();
				intent1.setClass(FindPW.this, Login.class);
				// REORDER_TO_FRONT moves an existing Login instance in the task to the top rather
				// than stacking a new one.
				intent1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent1);
				break;
			case 2:
				Toast.makeText(FindPW.this, "重置密码失败", Toast.LENGTH_SHORT).show();
				break;
			}
			super.handleMessage(msg);
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_find_pw);
		newpw = (EditText) findViewById(R.id.text1);
		checkpw = (EditText) findViewById(R.id.text2);
		SharedPreferences settings = getSharedPreferences("info", MODE_PRIVATE);
		statu = settings.getInt("statu", 0);
		show = (CheckBox) super.findViewById(R.id.checkBox1);
		show.setOnClickListener(new OnclickListenerImp());
		Intent intent = getIntent();
		// getExtras() is null for an intent without extras, so this screen must be started with
		// the "userId" extra, as ForgetPW does.
		userID = intent.getExtras().getString("userId");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.find_pw, menu);
		return true;
	}

	public void Bt_re(View v) {
		Intent intent1 = new Intent();
		intent1.setClass(this, ForgetPW.class);
		intent1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent1);

	}

	public void check(View v) {
		xmm = newpw.getText().toString();
		qrmm = checkpw.getText().toString();
		// The checks run in order: empty new password, then empty confirmation, then mismatch.
		// Only two equal, non-empty entries reach the network.
		if (xmm.equals("")) {
			Toast.makeText(getApplicationContext(), "请输入新密码", Toast.LENGTH_SHORT)
					.show();
		} else if (qrmm.equals("")) {
			Toast.makeText(getApplicationContext(), "请确认新密码",
					Toast.LENGTH_SHORT).show();
		} else if (xmm.equals(qrmm)) {
			// Each tap that passes validation starts its own thread running the shared runnable.
			new Thread(runnable).start();
		} else {
			Toast.makeText(getApplicationContext(), "密码不一致，请重新输入",
					Toast.LENGTH_SHORT).show();
		}
	}

	public void Bt_to_log(View v) {
		Intent intent1 = new Intent();
		intent1.setClass(this, Login.class);
		intent1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent1);
	}

	Runnable runnable = new Runnable() {

		public void run() {
			// Re-read here, so the value sent is whatever the field holds when the thread runs.
			xmm = newpw.getText().toString();
			Message msg = Message.obtain();
			try {
				String resetmes = ClientHelper.resetPassword(userID, xmm);
				// Success is exact equality with the same text that case 1 toasts. Any other reply
				// sends message 2.
				if (resetmes.equals("重置密码成功")) {
					msg.what = 1;
				} else {
					msg.what = 2;
				}
				handler.sendMessage(msg);
			} catch (ParseException e) {
				e.printStackTrace();
				handler.sendEmptyMessage(2);
			} catch (IOException e) {
				e.printStackTrace();
				handler.sendEmptyMessage(2);
			} catch (JSONException e) {
				e.printStackTrace();
				handler.sendEmptyMessage(2);
			}
		}
	};

	/**
	 * Finishing after the navigation removes this screen from the back stack; bt2click does the
	 * same.
	 */
	public void bt1click(View v) {
		Intent intent1 = new Intent();
		intent1.setClass(this, MainActivity.class);
		intent1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent1);
		this.finish();
	}

	public void bt2click(View v) {
		Intent intent1 = new Intent();
		intent1.setClass(this, Classify.class);
		intent1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent1);
		this.finish();
	}// 分类

	public void bt3click(View v) {
		String status = String.valueOf(statu);
		// A statu of 0 sends the user to Login and any other value to Mine; either way this screen
		// finishes.
		if (statu == 0) {
			Intent intent1 = new Intent();
			intent1.setClass(this, Login.class);
			intent1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent1);
			this.finish();
		} else {
			Intent intent1 = new Intent();
			intent1.setClass(this, Mine.class);
			intent1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent1);
			this.finish();
		}
	}

	/**
	 * Keeps both fields in the same mode. HideReturns shows plain text, and Password masks it.
	 */
	private class OnclickListenerImp implements View.OnClickListener {
		public void onClick(View v) {
			if (show.isChecked()) {
				newpw.setTransformationMethod(HideReturnsTransformationMethod
						.getInstance());
				checkpw
						.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
			} else {
				newpw.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
				checkpw.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
			}
		}
	}

}
