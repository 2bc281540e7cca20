/*
 * Registration form that validates a username, an email address and a typed-twice password on the
 * main thread. Only if every check passes does it send them to the server from a worker thread.
 * The worker turns the server's reply into a message code. The handler then shows the matching
 * toast and, on success, brings the login screen forward and closes this one. One checkbox
 * switches both password fields between masked and plain text. The back and login buttons just
 * close the screen.
 */
package com.quavevan.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.quavevan.R;
import com.quavevan.util.ClientHelper;
import com.quavevan.util.RegExpValidatorUtils;

public class Regist extends Activity implements View.OnClickListener{
	EditText username,emailText;
	EditText pwd;
	EditText pwd2;
	
	int statu=0;
	CheckBox show =null;
	 CheckBox agreementCheckBox= null ;
	 boolean agreestatu = false;
	String name;
	String passwords;
	String passwords2;
	String email;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_regist);
		// `statu` is loaded from the `info` preferences, with 0 when absent. No code in this class
		// reads it afterwards.
		statu=getSharedPreferences("info", MODE_PRIVATE).getInt("statu", 0);
		username=(EditText)findViewById(R.id.text1);
		emailText=(EditText)findViewById(R.id.text2);
		pwd=(EditText)findViewById(R.id.text3);
		pwd2=(EditText)findViewById(R.id.text4);
		findViewById(R.id.back).setOnClickListener(listener);
		findViewById(R.id.button_login).setOnClickListener(listener);
		show = (CheckBox) findViewById(R.id.checkBox1) ;
		show.setOnClickListener(new OnclickListenerImp());
		/*同意条约*/
		agreementCheckBox = (CheckBox) super. findViewById(R.id.agreementcheck);
		// The agreement box shares the show-password listener. That listener checks only `show`,
		// so tapping the agreement box just reapplies the current masking.
		agreementCheckBox.setOnClickListener(new OnclickListenerImp());
		Button RegistButton = (Button) findViewById(R.id.button_regist);
		RegistButton.setOnClickListener(this);
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.regist, menu);
		return true;
	}
	private class OnclickListenerImp implements android.view.View.OnClickListener {
	        @Override
	        public void onClick(View v) {
	            // Both password fields are switched together, so they are always masked or shown
	            // alike.
	            if (show.isChecked()) {
	            	pwd.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());
	            	pwd2.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());
	            } else {
	            	pwd.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
	            	pwd2.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
	            }
	        }
	  
	  
	  
	}

	String result;

	@Override
	
	
	public void onClick(View v) {
		// The checks run in a fixed order: empty fields, username characters, email format,
		// matching passwords, then agreement. Only the first failure is reported.
		switch (v.getId()) {
		case R.id.button_regist:
			name = username.getText().toString();
			passwords = pwd.getText().toString();
			passwords2 = pwd2.getText().toString();
			email =emailText.getText().toString();
			if (TextUtils.isEmpty(name)) {
				Toast.makeText(getApplicationContext(),"用户名不能为空", Toast.LENGTH_SHORT).show();
				break;
			}if (TextUtils.isEmpty(email)) {
				Toast.makeText(getApplicationContext(),"邮箱不能为空", Toast.LENGTH_SHORT).show();
				break;
			}if (TextUtils.isEmpty(passwords)) {
				Toast.makeText(getApplicationContext(),"密码不能为空", Toast.LENGTH_SHORT).show();
				break;
			}if (TextUtils.isEmpty(passwords2)) {
				Toast.makeText(getApplicationContext(),"确认密码不能为空", Toast.LENGTH_SHORT).show();
				break;
			}if (!name.matches("[0-9a-zA-Z]*")) {
				Toast.makeText(getApplicationContext(),"用户名不合法", Toast.LENGTH_SHORT).show();
				break;
			}if (!RegExpValidatorUtils.isEmail(email)) {
				Toast.makeText(getApplicationContext(),"邮箱不合法", Toast.LENGTH_SHORT).show();
				break;
			}if (!passwords.equals(passwords2)) {
				Toast.makeText(getApplicationContext(),"密碼输入不一致!", Toast.LENGTH_SHORT).show();
				break;
			}if (!agreementCheckBox.isChecked()) {
				Toast.makeText(getApplicationContext(),"请先同意条约", Toast.LENGTH_SHORT).show();
				break;
			}
			// The worker reads the `name`, `passwords` and `email` fields captured just above.
			// Each tap that passes validation starts another request.
			new Thread(runnable).start();
			break;
		default:
			break;
		}
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:Toast.makeText(Regist.this,"用户名已存在", Toast.LENGTH_SHORT).show();break;
			case 2:Toast.makeText(Regist.this,"邮箱已存在", Toast.LENGTH_SHORT).show();break;
			case 3:Toast.makeText(Regist.this,"注册成功", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent();
			intent.setClass(Regist.this, Login.class);
			// `REORDER_TO_FRONT` brings an existing login screen in this task to the front instead
			// of stacking a new one.
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
			finish();
			break;
			case 4:
				Toast.makeText(Regist.this,result, Toast.LENGTH_SHORT).show();break;
			}
			super.handleMessage(msg);
		}
	};

	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			Message msg = Message.obtain();
			try {

				// A reply of "0" means the username exists, "1" means the email exists, and
				// "successful" means success. Any other reply is shown verbatim through code 4.
				result = ClientHelper.registCheck(name,passwords,email);
				// A null reply throws here and lands in the catch, which reports the network
				// failure text with code 4.
				if (result.equals("0")) {
					msg.what=1;
				}else if(result.equals("1")){
					msg.what=2;
				}else if (result.equals("successful")) {
					msg.what=3;
				}else {
					msg.what=4;
				}
			} catch (Exception e) {
				e.printStackTrace();
				result = "注册失败，请检查网络";
				msg.what=4;
			}
			// Exactly one message is sent per attempt, whether the request succeeded, was refused
			// or threw.
			handler.sendMessage(msg);
		}

	};
	/**
	 * Both the back button and the login button use this listener, which only closes the screen.
	 */
	private View.OnClickListener listener =new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	
	

}
