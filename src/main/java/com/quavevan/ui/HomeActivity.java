/*
 * Hosts the home, category and mine tabs as fragments in flContainer; setChioceItem hides every
 * created fragment and adds or shows the chosen one. onCreate clears the login state in the "info"
 * preferences, then shows tab 0. onResume and event 2 start a worker that calls
 * ClientHelper.checkLogout with jsessionID and caches the reply in the "logoutmes" preferences,
 * removing it on failure. Tapping Mine reads that cache to either show the Mine tab or launch
 * Login for a result. Integer events 1 to 4 received through EventBus reload the login fields and
 * switch tabs. Two back presses within two seconds clear the state and end the process.
 */
package com.quavevan.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.quavevan.Fragment.HomePageFragment;
import com.quavevan.Fragment.MineFragment;
import com.quavevan.Fragment.TypeFragment;
import com.quavevan.R;
import com.quavevan.util.ClientHelper;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

public class HomeActivity extends BaseFragmentActiviy implements
		View.OnClickListener {

	private HomePageFragment fg1;
	private TypeFragment fg2;
	private MineFragment fg3;
	private FragmentManager fragmentManager;
	private LinearLayout llChat;
	private LinearLayout llFriends;
	private LinearLayout llSettings;
	private ImageView ivChat;
	private ImageView ivFriends;
	private ImageView ivSettings;
	/**
	 * Mirrors "statu" from the "info" preferences; it is refreshed only by events and by
	 * onActivityResult.
	 */
	private int statu;// 登录状态（0没登陆，1登陆）
	/**
	 * Starts as null, so the check launched by the first onResume sends null; events 1, 2 and 4
	 * and onActivityResult load it from preferences.
	 */
	private String jsessionID;
	public static final int LOGOUT = 1;
	/**
	 * Request code for the Login screen launched from the Mine tab; onActivityResult matches on
	 * it.
	 */
	public static final int LOGTWO = 2;
	public static final int LOGTHREE = 3;
	public static final int LOGFOUR = 4;
	private String logoutmes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Paired with unregister in onDestroy, so events are received for the activity's whole
		// life.
		EventBus.getDefault().register(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_main);
		// 重置登录状态信息
		SharedPreferences settings = getSharedPreferences("info",
				Context.MODE_PRIVATE);
		settings.edit();
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("statu", 0);
		editor.putString("jsessionID", "");
		editor.putString("userId", "");
		// commit writes synchronously, so any screen reading "info" afterwards sees the cleared
		// state.
		editor.commit();

		fragmentManager = getSupportFragmentManager();
		initView();
		setChioceItem(0);
		IsAppUpdate.getInstance(this).getVersion(true, 1);
	}

	// 检查登录状态
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the foreground, refreshing the cached reply that the Mine tab
		// consults.
		new Thread(runnable).start();
	}

	/**
	 * 初始化控件，并为控件设置监听
	 */
	private void initView() {
		llChat = (LinearLayout) findViewById(R.id.llChat);
		llFriends = (LinearLayout) findViewById(R.id.llFriends);
		llSettings = (LinearLayout) findViewById(R.id.llSettings);
		ivChat = (ImageView) findViewById(R.id.ivChat);
		ivFriends = (ImageView) findViewById(R.id.ivFriends);
		ivSettings = (ImageView) findViewById(R.id.ivSettings);
		llChat.setOnClickListener(this);
		llFriends.setOnClickListener(this);
		llSettings.setOnClickListener(this);
	}

	/**
	 * 当某个按钮被选中时，被选中的显示选中图标，其他两个变成灰色
	 * 
	 * @param index
	 *            0首页 1分类 2我的
	 */
	private void setChioceItem(int index) {
		// Example: the first tap on llFriends hides fg1, creates fg2 and adds it; later taps only
		// show fg2. An index outside 0 to 2 leaves every tab hidden and every icon gray.
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		clearChioce();
		hideFragments(fragmentTransaction);
		switch (index) {
		case 0:
			ivChat.setImageResource(R.drawable.abook_icon_home);
			if (fg1 == null) {
				fg1 = new HomePageFragment();
				fragmentTransaction.add(R.id.flContainer, fg1);
			} else {
				fragmentTransaction.show(fg1);
			}
			break;
		case 1:
			ivFriends.setImageResource(R.drawable.abook_icon_list);
			if (fg2 == null) {
				fg2 = new TypeFragment();
				fragmentTransaction.add(R.id.flContainer, fg2);
			} else {
				fragmentTransaction.show(fg2);
			}
			break;
		case 2:
			ivSettings.setImageResource(R.drawable.abook_icon_mine);
			if (fg3 == null) {
				fg3 = new MineFragment();
				fragmentTransaction.add(R.id.flContainer, fg3);
			} else {
				fragmentTransaction.show(fg3);
			}
			break;
		}
		// Allowing state loss lets the switch commit even when it runs after the state has been
		// saved, for example from an event or a returning result.
		fragmentTransaction.commitAllowingStateLoss();
	}

	// 将三个ImageView全部设置为灰色的图片
	private void clearChioce() {
		ivChat.setImageResource(R.drawable.abook_icon_home_gray);
		ivFriends.setImageResource(R.drawable.abook_icon_list_gray);
		ivSettings.setImageResource(R.drawable.abook_icon_mine_gray);

	}

	/**
	 * 隐藏所有已添加的Fragment
	 * 
	 * @param fragmentTransaction
	 */
	private void hideFragments(FragmentTransaction fragmentTransaction) {
		if (fg1 != null)
			fragmentTransaction.hide(fg1);
		if (fg2 != null)
			fragmentTransaction.hide(fg2);
		if (fg3 != null)
			fragmentTransaction.hide(fg3);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llChat:
			setChioceItem(0);
			break;
		case R.id.llFriends:
			setChioceItem(1);
			break;
		case R.id.llSettings:
			SharedPreferences logoutp = getSharedPreferences("logoutmes",
					Context.MODE_PRIVATE);
			logoutmes = logoutp.getString("logoutmes", null);
			// A null value, meaning no check has finished or the last check failed, is treated the
			// same as the literal "未登录" reply. Both clear the login preferences and open Login for
			// a result.
			if (logoutmes == null || logoutmes.equals("未登录")) {
				SharedPreferences settings = getSharedPreferences("info",
						Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				editor.putInt("statu", 0);
				editor.putString("userId", "");
				editor.putString("jsessionID", "");
				editor.commit();
				Intent intent = new Intent(this, Login.class);
				// utype 2 is passed for the Login screen to read; only LOGTWO brings control back
				// to onActivityResult here.
				intent.putExtra("utype", 2);
				startActivityForResult(intent, LOGTWO);
			} else {
				setChioceItem(2);
			}
			break;
		}
	}

	private long currentBackPressedTime = 0;
	private static final int BACK_PRESSED_INTERVAL = 2000;

	@Override
	public void onBackPressed() {
		// Example: a press at t stores t and shows the toast. A press at t+1500 is within 2000 ms
		// and exits, while one at t+2500 restarts the window.
		if (System.currentTimeMillis() - currentBackPressedTime > BACK_PRESSED_INTERVAL) {
			currentBackPressedTime = System.currentTimeMillis();
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
		} else {
			SharedPreferences settings = getSharedPreferences("info",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("statu", 0);
			editor.putString("jsessionID", "");
			editor.commit();
			finish();
			// The preferences are committed before this point, so the cleared statu and jsessionID
			// are stored before the process ends.
			System.exit(0);
		}
	}

	@Subscribe
	public void onEventMainThread(Integer type) {
		// Integer events work as follows. 1 reloads the login fields and shows Mine. 2 reloads
		// them, re-runs the logout check and shows Home. 3 only shows Home. 4 reloads them, shows
		// Mine and then posts 1.
		if (type == 1) {
			SharedPreferences settingsl = getSharedPreferences("info",
					Context.MODE_PRIVATE);
			statu = settingsl.getInt("statu", 0);
			jsessionID = settingsl.getString("jsessionID", null);
			setChioceItem(2);
			// fg3 is non-null here because setChioceItem(2) has just created it if it was missing.
			fg3.setCurrentItem();

		} else if (type == 2) {
			// 获取登录状态信息
			SharedPreferences settingsl = getSharedPreferences("info",
					Context.MODE_PRIVATE);
			statu = settingsl.getInt("statu", 0);
			jsessionID = settingsl.getString("jsessionID", null);
			new Thread(runnable).start();
			setChioceItem(0);

		} else if (type == 3) {
			setChioceItem(0);
		} else if (type == 4) {
			// 获取登录状态信息
			SharedPreferences settingsl = getSharedPreferences("info",
					Context.MODE_PRIVATE);
			statu = settingsl.getInt("statu", 0);
			jsessionID = settingsl.getString("jsessionID", null);
			setChioceItem(2);
			// This activity is itself subscribed to Integer, so this post also reaches the type 1
			// branch above.
			EventBus.getDefault().post(1);

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case LOGTWO:
			SharedPreferences settingsl = getSharedPreferences("info",
					Context.MODE_PRIVATE);
			statu = settingsl.getInt("statu", 0);
			jsessionID = settingsl.getString("jsessionID", null);
			// A statu other than 0 means the login succeeded. Dropping fg3 makes setChioceItem add
			// a new MineFragment built after the login.
			if (statu != 0) {
				if (fg3 != null) {
					fg3 = null;
				}
				setChioceItem(2);
			}
			break;
		default:
			break;
		}
	}

	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			try {
				// The reply is stored for onClick's Mine check. Either caught exception removes
				// the key instead, which makes the Mine tab route to Login.
				logoutmes = ClientHelper.checkLogout(jsessionID);
				SharedPreferences logoutp = getSharedPreferences("logoutmes",
						Context.MODE_PRIVATE);
				SharedPreferences.Editor editors = logoutp.edit();
				editors.putString("logoutmes", logoutmes);
				editors.commit();

			} catch (IOException e) {
				e.printStackTrace();
				getSharedPreferences("logoutmes", Context.MODE_PRIVATE).edit()
						.remove("logoutmes").commit();
			} catch (JSONException e) {
				e.printStackTrace();
				getSharedPreferences("logoutmes", Context.MODE_PRIVATE).edit()
						.remove("logoutmes").commit();
			}

		}
	};

}
