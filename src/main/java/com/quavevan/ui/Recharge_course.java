/*
 * Sends a code for one course to the server on a background thread and passes the reply to a
 * handler on the main thread. A null reply means the call failed, "0" means the code was refused,
 * and any other reply counts as bought and closes the screen.
 */
package com.quavevan.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.quavevan.R;
import com.quavevan.util.ClientHelper;

/**
 * 购买课程: buys the course of the extras courseInfoId/userId (from Course) with a code, through
 * ClientHelper.isPayCodeOfCourse. "0" means the code was refused; any other answer, bought.
 */
public class Recharge_course extends Activity {

	private EditText etCode;
	private String courseInfoId;
	private String userId;
	private String jsessionID;

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			// null is what the thread sends when the call threw or returned nothing.
			if (result == null) {
				Toast.makeText(Recharge_course.this, "购买失败，请稍后再试", Toast.LENGTH_SHORT).show();
			} else if (result.equals("0")) {
				Toast.makeText(Recharge_course.this, "充值码无效", Toast.LENGTH_SHORT).show();
			} else {
				// Only a success closes the screen; a failure leaves it open so the user can try
				// again.
				Toast.makeText(Recharge_course.this, "购买成功", Toast.LENGTH_SHORT).show();
				finish();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_recharge_course);
		// Both extras are read as they are and are null if the caller did not put them in the
		// Intent.
		courseInfoId = getIntent().getStringExtra("courseInfoId");
		userId = getIntent().getStringExtra("userId");
		jsessionID = getSharedPreferences("info", 0).getString("jsessionID", null);
		etCode = (EditText) findViewById(R.id.et_code);
		findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The code is trimmed, so input made only of spaces counts as empty.
				final String code = etCode.getText().toString().trim();
				if (TextUtils.isEmpty(code)) {
					Toast.makeText(Recharge_course.this, "请输入充值码", Toast.LENGTH_SHORT).show();
					return;
				}
				new Thread(new Runnable() {
					@Override
					public void run() {
						String result = null;
						try {
							result = ClientHelper.isPayCodeOfCourse(courseInfoId, userId, code, jsessionID);
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Sent whether the call succeeded or not, so the handler always decides
						// what to show.
						handler.obtainMessage(1, result).sendToTarget();
					}
				}).start();
			}
		});
	}

	public void Bt_re(View view) {
		finish();
	}
}
