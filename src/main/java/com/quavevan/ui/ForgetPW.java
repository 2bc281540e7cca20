/*
 * Takes a user name and email, asks the server for a password-check message and a user id, and
 * forwards to FindPW when an id comes back. get_yzm shows a loading dialog and starts a worker
 * thread. The worker fills result and userId, then posts 0, or posts 1 if a caught exception
 * occurs. The handler toasts, dismisses the dialog and, for a non-empty id, opens FindPW with it.
 */
package com.quavevan.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ParseException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.quavevan.Fragment.LoadingFragment;
import com.quavevan.R;
import com.quavevan.util.ClientHelper;

import java.io.IOException;

import org.json.JSONException;

public class ForgetPW extends FragmentActivity {

	EditText username;
	EditText email;
	EditText yzm;
	/**
	 * Created on first request and reused; whether it is added serves as the busy flag that makes
	 * a second tap return early.
	 */
	private LoadingFragment lf = null;
	int statu = 0;
	String name;
	String emails;
	/**
	 * Both fields are written by the worker before it posts 0 and read by the handler after that.
	 */
	String result;
	String userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_forget_pw);
		username = (EditText) findViewById(R.id.text1);
		email = (EditText) findViewById(R.id.text2);
		yzm = (EditText) findViewById(R.id.text3);
		SharedPreferences settings = getSharedPreferences("info", MODE_PRIVATE);
		statu = settings.getInt("statu", 0);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.forget_pw, menu);
		return true;
	}

	public void Bt_re(View v) {
		this.finish();
	}

	public void get_yzm(View v) {
		name = username.getText().toString();
		emails = email.getText().toString();
		if (emails.equals("")) {
			emails = "";
		}
		if (name.equals("")) {
			name = "";
		}
		if (lf == null) {
			lf = new LoadingFragment();
		}
		if (lf.isAdded() == false) {
			lf.show(getSupportFragmentManager(), "qq");
			// Runs the show transaction now, so isAdded is already true if the user taps again
			// before the transaction would otherwise run.
			getSupportFragmentManager().executePendingTransactions();
		} else {
			return;
		}
		new Thread(runnable).start();
	}

	public void Bt_to_log(View v) {
		this.finish();
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Shows the server's text as is, placed 200 px below the top edge.
				Toast toast = Toast.makeText(ForgetPW.this, result,
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.TOP, 0, 200);
				toast.show();
				if (lf.isAdded() == true) {
					lf.dismiss();
				}
				// A null or empty id stops the flow at the toast, and FindPW is not opened.
				if (!TextUtils.isEmpty(userId)) {
					Intent intent = new Intent(ForgetPW.this, FindPW.class);
					intent.putExtra("userId", userId);
					startActivity(intent);
				}
				break;
			// Reached with message 1 from any caught exception in the worker.
			default:
				Toast.makeText(ForgetPW.this, "当前网络状态不佳，请稍后再试", Toast.LENGTH_SHORT).show();
				if (lf.isAdded() == true) {
					lf.dismiss();
				}
				break;
			}
			super.handleMessage(msg);
		};
	};

	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			try {
				// The two calls run in sequence. If the second throws, result is already set but
				// message 1 is sent, so the text is not shown.
				result = ClientHelper.passWordCheck(name, emails);
				userId = ClientHelper.getUserID(name, emails);
				handler.sendEmptyMessage(0);
			} catch (ParseException e) {
				e.printStackTrace();
				handler.sendEmptyMessage(1);
			} catch (IOException e) {
				e.printStackTrace();
				handler.sendEmptyMessage(1);
			} catch (JSONException e) {
				e.printStackTrace();
				handler.sendEmptyMessage(1);
			}

		}
	};

}
