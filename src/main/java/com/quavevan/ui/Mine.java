/*
 * Builds the logged-in user's home screen, with the course content fragment shown first. On each
 * resume, if the network is up, a worker thread checks the session and loads the profile into
 * shared fields, then signals a main-thread Handler that shows the name and avatar and either
 * refreshes the content fragment or shows its empty view. Logout runs on another worker thread
 * whose messages 5, 3 and 6 show the loading dialog, report the result and hide it again. An
 * expired session and a successful logout both reset "statu" in the "info" preferences and bring
 * up Login.
 */
package com.quavevan.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ParseException;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quavevan.BaseActivity;
import com.quavevan.Fragment.BindFragment;
import com.quavevan.Fragment.ContentFagment;
import com.quavevan.Fragment.LoadingFragment;
import com.quavevan.R;
import com.quavevan.util.ClientHelper;
import com.quavevan.util.ImageLoaderHelper;
import com.quavevan.util.MobileSystemHelper;
import com.quavevan.util.T;
import com.quavevan.widget.CircleImageView;

import java.io.IOException;

import org.json.JSONException;

/***
 * 我的界面：首先请求用户信息，请求成功后在handler中更新显示界面
 *
 */
public class Mine extends BaseActivity implements View.OnClickListener {

	public static final String KEY_ARTIST = "artist";
	static final String KEY_DURATION = "duration";
	static final String KEY_ID = "id";
	static final String KEY_SONG = "song";
	public static final String KEY_THUMB_URL = "thumb_url";
	public static final String KEY_TITLE = "title";

	int EndNum = 1;
	int cur1 = 1;
	int statu;
	boolean isRefreshing = false;
	// 声明界面名称以及头像显示界面
	private TextView name;
	private CircleImageView ImageView; // 用户头像
	int NUMBER = 0;
	private int size;
	/**
	 * Read once in initView and is null when "info" holds no session; every ClientHelper call here
	 * receives it as is.
	 */
	private String jsessionID;
	private String loginname, truename, isExistCourse, loginUserimageUrl,
			messageNum, userinfoid;

	/**
	 * Created only on the first account tap and then reused.
	 */
	private BindFragment bf = null;
	private ContentFagment cf = null;
	private TextView ivBack = null;
	private TextView ivLogout = null;

	public int setContentView() {
		return R.layout.activity_mine;
	}

	public void initView() {
		// The "info" file (mode 0, private) is the same store that the handler and the worker
		// thread later write.
		SharedPreferences settings = getSharedPreferences("info", 0);
		statu = settings.getInt("statu", 0);
		cf = new ContentFagment();
		getSharedPreferences("setcml", 0);
		// 声明界面名称以及头像显示界面
		jsessionID = settings.getString("jsessionID", null);
		name = (TextView) findViewById(R.id.name);
		ImageView = (CircleImageView) getView(R.id.image);
		// 记笔记
		getView(R.id.imageView3).setOnClickListener(this);
		// 我的消息
		getView(R.id.imageView5).setOnClickListener(this);
		// 账号
		getView(R.id.imageView2).setOnClickListener(this);
		// 选择课程
		ivBack = (TextView) getView(R.id.iv_back);
		ivBack.setOnClickListener(this);
		ivLogout = (TextView) getView(R.id.imageView4);
		ivLogout.setOnClickListener(this);
		// The content fragment is the first thing shown in frameLayout; the account and back
		// buttons later swap it with the bind fragment.
		getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, cf).commit();
		
		
	}

	public void requestData() {

	}



	public void requestSucess(String content) {

	}

	// 创建消息处理者处理，显示界面以及下载头像
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				name.setText(truename);
				// The avatar URL is SERVER_HOST, then "ICourseFiles/", then the relative path
				// taken from myInfo[4].
				ImageLoaderHelper.show(ImageView, ClientHelper.SERVER_HOST
						+ "ICourseFiles/" + loginUserimageUrl);
				// The literal goes first, so a null isExistCourse does not throw and falls through
				// to the empty view, as does any other text.
				if ("true".equals(isExistCourse)) {
					if (cf.ishasFresh) {
						cf.requestData();
					}

				} else {
					cf.showEmptyView();
				}

				break;
			case 2:
				Toast.makeText(Mine.this, "登录失效，请重新登陆", Toast.LENGTH_SHORT).show();
				SharedPreferences settings = getSharedPreferences("info", 0);
				SharedPreferences.Editor editor = settings.edit();
				// Only "statu" is reset here; the saved name and password are kept, unlike after a
				// logout.
				editor.putInt("statu", 0);
				editor.commit();
				Intent i = new Intent();
				i.setClass(Mine.this, Login.class);
				// REORDER_TO_FRONT brings an existing Login instance forward instead of stacking a
				// new one, and finish() removes this screen behind it.
				i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(i);
				finish();
				break;
			case 3:
				if (dialog != null && dialog.isVisible()) {
					dialog.dismiss();
				}
				// runnable3 sends message 3 only for non-empty text, and only the exact reply
				// "successful" counts as a logout.
				if (logoutmes.equals("successful")) {
					Toast.makeText(Mine.this, "退出成功", Toast.LENGTH_SHORT).show();
					SharedPreferences settings1 = getSharedPreferences("info", 0);
					SharedPreferences.Editor editor1 = settings1.edit();
					editor1.putInt("statu", 0);
					editor1.putString("name", "");
					editor1.putString("pwd", "");
					editor1.commit();
					Intent i1 = new Intent();
					i1.setClass(Mine.this, Login.class);
					i1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(i1);
					finish();
				}else {
					Toast.makeText(Mine.this, "退出失败", Toast.LENGTH_SHORT).show();
				}
				
				break;
			case 5:
				// A single loading dialog is created lazily and reused for every logout attempt.
				if (dialog == null) {
					dialog = new LoadingFragment();
				}
				if (!dialog.isVisible()) {
					dialog.show(getSupportFragmentManager(), "tag");
				}
				break;

			case 6:
				T.showShort(Mine.this, "注销失败,请稍后再试");
				// dialog is non-null here because runnable3 always sends 5 before 6, and the
				// handler processes messages in the order they were sent.
				if (dialog.isVisible()) {
					dialog.dismiss();
				}
				break;
			}
			super.handleMessage(msg);
		}

	};

	// 判断是否有用户未登录
	private String logoutmes;
	/**
	 * Expected to hold at least five entries: true name, login name, course flag, user id and
	 * avatar path, in that order.
	 */
	private String[] myInfo;

	/**
	 * Runs off the main thread on every resume. It first checks the session; no reply ends it,
	 * and an answer of "未登录" sends message 2. Otherwise it loads the profile (no profile ends it)
	 * and sends message 1, so views are only touched by the handler.
	 */
	Runnable runnable = new Runnable() {
		public void run() {
			// 请求用户信息接口
			try {
				logoutmes = ClientHelper.checkLogout(jsessionID);
				if (logoutmes == null) {
					return;
				}
				if (logoutmes.equals("未登录")) {
					Message msg = Message.obtain();
					msg.what = 2;
					handler.sendMessage(msg);
				} else {
					try {
						myInfo = ClientHelper.getMyPersonalInfo(jsessionID);
						messageNum = ClientHelper.getNewMessageNumber(jsessionID);

					} catch (IOException e) {
						e.printStackTrace();
						return;
					} catch (JSONException e) {
						e.printStackTrace();
						return;
					}
					if (myInfo == null) {
						return;
					}
					// 处理json
					truename = myInfo[0];
					loginname = myInfo[1];
					isExistCourse = myInfo[2];
					userinfoid = myInfo[3];
					SharedPreferences settings;
					// 储存用户id到本地
					settings = getSharedPreferences("info", 0);
					SharedPreferences.Editor editor = settings.edit();
					// The user id is saved to "info" so that later reads of "userId" find it.
					editor.putString("userId", userinfoid);
					editor.commit();
					loginUserimageUrl = myInfo[4];
					// Sent only after every field is assigned, so the handler reads a complete
					// profile.
					handler.sendEmptyMessage(1);
				}

			} catch (ParseException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	};

	/**
	 * Logout worker: it shows the loading dialog first, then makes the blocking logout call and
	 * reports the result through the handler.
	 */
	Runnable runnable3 = new Runnable() {
		public void run() {
			try {
				handler.sendEmptyMessage(5);
				logoutmes = ClientHelper.logout(jsessionID);
				// A null or empty reply and a thrown exception all end in message 6; any other
				// text goes to message 3.
				if (TextUtils.isEmpty(logoutmes)) {
					handler.sendEmptyMessage(6);
				} else {
					Message msg = Message.obtain();
					msg.what = 3;
					handler.sendMessage(msg);
				}

			} catch (IOException e) {
				e.printStackTrace();
				handler.sendEmptyMessage(6);
			} catch (JSONException e) {
				e.printStackTrace();
				handler.sendEmptyMessage(6);
			}

		}
	};

	// 按返回键直接退出程序
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back ends the whole process instead of only finishing this activity.
			System.exit(0);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	protected void onResume() {
		super.onResume();
		// When offline, no thread starts, so the screen keeps whatever the previous load showed.
		if (MobileSystemHelper.isConnect(getApplicationContext())) {
			new Thread(runnable).start();
		} else {
			Toast.makeText(getApplicationContext(), "net not connected",
					Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onClick(View v) {
		Intent i;
		switch (v.getId()) {
		case R.id.imageView3: {
			// 跳转到记笔记界面
			i = new Intent();
			i.setClass(this, CourseMessage.class);
			i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(i);
			break;
		}
		case R.id.imageView5: {
			// 跳转到我的消息界面
			i = new Intent();
			i.setClass(this, MyMessage.class);
			i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(i);
			break;
		}
		case R.id.imageView2: {
			// 账号绑定
			ivBack.setVisibility(View.VISIBLE);
			if (bf == null) {
				bf = new BindFragment();
			}

			// The transaction is skipped when the bind fragment is already on screen.
			if (!bf.isVisible()) {
				getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, bf).commit();
			}
			break;
		}
		case R.id.iv_back: {
			ivBack.setVisibility(View.GONE);
			if (cf == null) {
				cf = new ContentFagment();
			}
			if (!cf.isVisible()) {
				getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, cf).commit();
			}
			break;
		}
		case R.id.imageView4: {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle("确认退出？")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// 执行注销
									new Thread(runnable3).start();
								}
							})

					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

								}
							});
			dialog.show();
			break;
		}
		}

	}

	public void refreshList() {
		if (cf == null) {
			cf = new ContentFagment();
		}
		// cf.refresh() is called only while the content fragment is not visible.
		if (!cf.isVisible()) {
			cf.refresh();
		}
	}

	@Override
	public void releseSource() {

	}

}
