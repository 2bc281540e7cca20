/*
 * The submit button checks the input and then calls the server on a new thread. That thread always
 * passes the server's reply, or null, to the handler. The handler shows the reply as a toast on
 * the main thread. The screen stays open after each try.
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
 * 充值: a recharge card's plain and secret code go to the server with the session
 * (ClientHelper.getChargeInfo, as BindFragment does), and its message is shown.
 */
public class Recharge extends Activity {

	private EditText etMing;
	private EditText etAn;
	private String jsessionID;

	/**
	 * Created on the main thread, so handleMessage runs there and can show toasts.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// obj is null when the call threw, and a null or empty reply falls back to a generic
			// failure message.
			String message = (String) msg.obj;
			Toast.makeText(Recharge.this, TextUtils.isEmpty(message) ? "充值失败，请稍后再试" : message,
					Toast.LENGTH_SHORT).show();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_recharge);
		// The session comes from the "info" preferences and is null if it was never saved there.
		jsessionID = getSharedPreferences("info", 0).getString("jsessionID", null);
		etMing = (EditText) findViewById(R.id.etming);
		etAn = (EditText) findViewById(R.id.etan);
		findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String ming = etMing.getText().toString();
				final String an = etAn.getText().toString();
				// Either code alone is enough; the form is refused only when both are empty.
				if (TextUtils.isEmpty(ming) && TextUtils.isEmpty(an)) {
					Toast.makeText(Recharge.this, "请输入明码或者暗码", Toast.LENGTH_SHORT).show();
					return;
				}
				// The network call runs off the main thread; its result comes back through the
				// handler.
				new Thread(new Runnable() {
					@Override
					public void run() {
						String message = null;
						try {
							message = ClientHelper.getChargeInfo(jsessionID, ming, an);
						} catch (Exception e) {
							e.printStackTrace();
						}
						// A message is sent even after an exception, so the user always gets a
						// toast.
						handler.obtainMessage(1, message).sendToTarget();
					}
				}).start();
			}
		});
	}

	public void Bt_re(View view) {
		finish();
	}
}
