/*
 * Login screen that rejects empty credentials, calls ClientHelper.login on a background thread and
 * reacts on the main thread through handler message codes. The worker sends 3 first to show the
 * loading dialog, then 1 on success, 0 on a rejected login, or 4 when the call throws. A
 * successful login stores the session id in AgentApplication and in the "info" preferences, then
 * closes the screen with a result code chosen by utype. The result and lf fields are shared
 * between the worker and the handler.
 */
package com.quavevan.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.quavevan.AgentApplication;
import com.quavevan.Fragment.LoadingFragment;
import com.quavevan.R;
import com.quavevan.util.ClientHelper;
import com.quavevan.util.T;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("ShowToast")
public class Login extends FragmentActivity implements View.OnClickListener
{
    private EditText username;
    private EditText pwd;
    int statu = 0;
    /**
     * Reply from ClientHelper.login: index 0 holds the status text, shown to the user on failure,
     * and index 1 holds the session id. The worker thread writes it and the handler reads it.
     */
    private String[] result;
    Message msg;
    /**
     * 1 sends the result back toward the course detail screen; any other value goes toward the
     * home screen.
     */
    private int utype;
    private LoadingFragment lf = null;
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);
        // Falls back to the field's current value, 0, when the extra is absent.
        utype =getIntent().getIntExtra("utype", utype);
        username = (EditText)findViewById(R.id.text1);
        pwd = (EditText)findViewById(R.id.text2);
        // Prefills the form from the "info" preferences; a successful login removes the "pwd" key,
        // so usually only the name comes back.
        SharedPreferences info = getSharedPreferences("info", MODE_PRIVATE);
        statu = info.getInt("statu", 0);
        username.setText(info.getString("name", ""));
        pwd.setText(info.getString("pwd", ""));
        Button loginButton = (Button)findViewById(R.id.button_login);
        loginButton.setOnClickListener(this);
    }

    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.login, menu);
        return true;
    }

    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.button_login:


                String name = username.getText().toString();
                String passwords = pwd.getText().toString();
                // An empty name or password never reaches the network.
                if(name.equals("")||passwords.equals("")){
                    Toast.makeText(Login.this, "用户名或密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                userLogin(name,passwords);
                break;
        }

    }
    /**
     * Runs the network call off the main thread. Both the normal and the exception paths sleep 800
     * ms before posting, which keeps the loading dialog up a little longer.
     */
    public void userLogin(final String userName, final String password)
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                Message msg = Message.obtain();
                try
				{
					// Sent before the call, so case 3 creates lf first; one handler processes its
					// messages in order, which is why cases 0 and 1 use lf without a null check.
					handler.sendEmptyMessage(3);
					result = ClientHelper.login(userName, password);
					// Success needs "successful" at index 0 and a non-empty index 1; otherwise
					// case 0 shows index 0 as the message.
					if (result[0].equals("successful") && !TextUtils.isEmpty(result[1]))
					{
						msg.what = 1;
					} else
					{
						msg.what = 0;
					}
					try {
						Thread.sleep(800);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					handler.sendMessage(msg);
				}catch (Exception e)
				{
					try {
						Thread.sleep(800);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					handler.sendEmptyMessage(4);
				}
            }
        }).start();

    }
    /**
     * Created during activity construction on the main thread, so it runs on that looper and may
     * touch views.
     */
    Handler handler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case 0:
                    if (lf.isVisible()){
                        lf.dismiss();
                    }
                    Toast.makeText(Login.this, result[0], Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    if (lf.isVisible()){
                        lf.dismiss();
                    }
                    if (result != null)
                    {
                        SharedPreferences settings = getSharedPreferences("info", MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                        // statu 1 marks the user as logged in for screens that read "info"; the
                        // password is removed from storage while the name is kept.
                        editor.putInt("statu", 1);
                        AgentApplication.getmApplication().sessionId = result[1];
                        editor.putString("jsessionID", result[1]);
                        editor.putString("name", username.getText().toString());
                        editor.remove("pwd");
                        editor.commit();
                        Toast.makeText(Login.this, "登录成功！", Toast.LENGTH_SHORT).show();
                        // utype 1 returns result code 1 and posts the integer 4 on EventBus; any
                        // other utype returns result code 2.
                        if(utype==1) {
                            Intent intent=new Intent(Login.this, CourseDetailActivity.class);
                            setResult(1, intent);
                            finish();
                            EventBus.getDefault().post(4);
                        }else{
                            Intent intent=new Intent(Login.this, HomeActivity.class);
                            setResult(2, intent);
                            finish();
                        }
                    }
                    break;
				case 3:
                    // Created once and reused across login attempts; it is shown only if not
                    // already visible.
                    if (lf == null)
                        lf = new LoadingFragment();
                    if (!lf.isVisible())
                        lf.show(getSupportFragmentManager(), "qq");
                    break;
				case 4:
                    if (lf != null && lf.isVisible()){
                        lf.dismiss();
                    }
                    T.showShort(Login.this, "当前网络状态不佳，"+" 请稍后再试");
					break;
                // Case 5 only dismisses the loading dialog.
                case 5:
                    if (lf.isVisible()){
                        lf.dismiss();
                    }
                    break;
            }
        }

    };

    public void Bt_re(View view)
    {
        finish();
    }
    public void Bt_to_fpw(View view)
    {
        Intent intent=new Intent();
        intent.setClass(Login.this, ForgetPW.class);
        // REORDER_TO_FRONT brings an existing instance of that screen forward instead of stacking
        // a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        this.startActivity(intent);
    }
    public void Bt_to_rig(View view)
    {
        Intent intent=new Intent();
        intent.setClass(Login.this, Regist.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        this.startActivity(intent);
    }

    /**
     * Dismisses the loading dialog when the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (lf!=null){
            if (lf.isVisible()){
                lf.dismiss();
            }
        }
    }
}
