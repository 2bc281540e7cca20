package com.quavevan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavevan.R;
import com.quavevan.StandIn;

import coursestub.CourseServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The account jobs from the Mine tab, against the course-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * One server for the whole JVM, shared by every test.
	 */
	private CourseServer server;
	/**
	 * The users list as it was before the test.
	 */
	private List<Map<String, String>> users;
	private ActivityController<HomeActivity> home;
	/**
	 * Set by openLogin and read by logIn to hand Login's result back.
	 */
	private int loginRequest;

	@Before
	public void start() throws Exception {
		server = StandIn.server();
		// Copied into a new list, because stop clears the store's own list before refilling it.
		users = new ArrayList<Map<String, String>>(server.store.rows("users"));
		home = Robolectric.buildActivity(HomeActivity.class).setup();
	}

	/** Registered users and new passwords are undone. */
	@After
	public void stop() {
		// The activity is torn down before the store is restored.
		home.pause().stop().destroy();
		server.store.rows("users").clear();
		server.store.rows("users").addAll(users);
	}

	private String shown() {
		return StandIn.texts(home.get().getWindow().getDecorView());
	}

	/** Mine tab while logged out: HomeActivity starts Login for a result. */
	private Login openLogin() throws Exception {
		// Waits for HomeActivity to record the logged-out marker, so the Mine tab is logged out
		// when it is clicked.
		StandIn.waitFor(() -> "未登录".equals(home.get().getSharedPreferences("logoutmes", 0).getString("logoutmes", null)));
		home.get().findViewById(R.id.llSettings).performClick();
		// Paused, as it would be under Login, so the resume in logIn matches it.
		home.pause();
		// Two separate records: the started intent and the for-result entry that gives the request
		// code.
		Intent i = shadowOf(home.get()).getNextStartedActivity();
		loginRequest = shadowOf(home.get()).getNextStartedActivityForResult().requestCode;
		assertEquals(Login.class.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(Login.class, i).setup().get();
	}

	/** Types name and password, taps login and, once Login is done, hands its result back to HomeActivity and resumes it. */
	private void logIn(Login login, String name, String pwd) throws Exception {
		ShadowToast.reset();
		type(login, R.id.text1, name);
		type(login, R.id.text2, pwd);
		login.findViewById(R.id.button_login).performClick();
		// Ends when Login finishes, on success, or shows a toast, on refusal; the reset above
		// keeps an older toast from ending the wait.
		StandIn.waitFor(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
		// On refusal Login stays open and HomeActivity stays paused.
		if (login.isFinishing()) {
			shadowOf(home.get()).callOnActivityResult(loginRequest,
					shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
			home.resume();
		}
	}

	private void logIn(String name, String pwd) throws Exception {
		logIn(openLogin(), name, pwd);
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Taps the view showing the text (the android:onClick views have no id). */
	private static void tap(Activity a, String text) {
		// Asserting here makes a label that is not on screen fail the test at once.
		assertEquals(true, tap(a.getWindow().getDecorView(), text));
	}

	private static boolean tap(View v, String text) {
		// Depth first: the first TextView with exactly this text is clicked, and performClick's
		// result is returned.
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v.performClick();
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			if (tap(((ViewGroup) v).getChildAt(i), text)) return true;
		}
		return false;
	}

	/** The next screen the activity starts, built and shown. */
	private static <T extends Activity> T next(Activity from, Class<T> type) {
		// Takes the started intent off the queue, so each call sees the next one.
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(type, i).setup().get();
	}

	private static String toastAfter(Activity a, String tapText) throws Exception {
		// Reset first, so the wait below sees only a toast raised by this tap.
		ShadowToast.reset();
		tap(a, tapText);
		StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void logInFromTheMineTab() throws Exception {
		logIn("zhangsan", "123456");
		String sid = home.get().getSharedPreferences("info", 0).getString("jsessionID", null);
		// The server's session table maps the stored session id to user id "1".
		assertEquals("1", server.store.sessions.get(sid));
		// Logging in stores no password in preferences.
		assertNull(home.get().getSharedPreferences("info", 0).getString("pwd", null));
		StandIn.waitFor(() -> shown().contains("张三"));
	}

	@Test
	public void registerThenLogIn() throws Exception {
		Login login = openLogin();
		tap(login, "注册");
		Regist regist = next(login, Regist.class);
		type(regist, R.id.text1, "wangwu");
		type(regist, R.id.text2, "wangwu@example.com");
		type(regist, R.id.text3, "abc123");
		type(regist, R.id.text4, "abc123");
		// Ticks the agreement before registering.
		tap(regist, "我已阅读并同意用户协议");
		assertEquals("注册成功", toastAfter(regist, "注册"));
		// After success Regist starts Login; the test goes on with the Login it already has.
		assertEquals(Login.class.getName(), shadowOf(regist).getNextStartedActivity().getComponent().getClassName());
		logIn(login, "wangwu", "abc123");
		StandIn.waitFor(() -> shown().contains("wangwu"));
	}

	@Test
	public void findAndResetAPasswordThenLogInWithIt() throws Exception {
		Login login = openLogin();
		tap(login, "忘记密码");
		ForgetPW forget = next(login, ForgetPW.class);
		type(forget, R.id.text1, "lisi");
		type(forget, R.id.text2, "lisi@example.com");
		tap(forget, "提交");
		// ForgetPW starts FindPW only after the server answers; peek leaves the intent in place
		// for next to take.
		StandIn.waitFor(() -> shadowOf(forget).peekNextStartedActivity() != null);
		FindPW find = next(forget, FindPW.class);
		// FindPW gets the user id the server matched to that name and email.
		assertEquals("2", find.getIntent().getStringExtra("userId"));
		type(find, R.id.text1, "newpw1");
		type(find, R.id.text2, "newpw1");
		assertEquals("重置密码成功", toastAfter(find, "确定"));
		assertEquals(Login.class.getName(), shadowOf(find).getNextStartedActivity().getComponent().getClassName());
		logIn(login, "lisi", "newpw1");
		StandIn.waitFor(() -> shown().contains("李四"));
	}

	@Test
	public void mineTabShowsMyProfile() throws Exception {
		logIn("zhangsan", "123456");
		StandIn.waitFor(() -> shown().contains("张三"));
		ImageView avatar = home.get().findViewById(R.id.image);
		// The avatar loads in the background; the wait ends when a 64-pixel-wide bitmap is shown.
		StandIn.waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 64);
		assertEquals("1", home.get().getSharedPreferences("info", 0).getString("userId", null));
		// the older screen, as the first version's bottom bars open it
		Mine mine = Robolectric.buildActivity(Mine.class).setup().get();
		// Mine, built on its own, also shows the logged-in name, read from the same stored login.
		StandIn.waitFor(() -> StandIn.texts(mine.getWindow().getDecorView()).contains("张三"));
	}

	@Test
	public void logOutReturnsToTheHomeTabLoggedOut() throws Exception {
		logIn("zhangsan", "123456");
		StandIn.waitFor(() -> shown().contains("张三"));
		String sid = home.get().getSharedPreferences("info", 0).getString("jsessionID", null);
		// Opens a confirm dialog, and its positive button logs out.
		home.get().findViewById(R.id.imageView4).performClick();
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		String course = server.store.rows("materials").get(0).get("materialName");
		// Logged out means the name is gone, the home tab shows the first material again, and the
		// server has dropped the session.
		StandIn.waitFor(() -> !shown().contains("张三") && shown().contains(course) && !server.store.sessions.containsKey(sid));
		// Opening Login again checks that the logged-out marker was stored.
		openLogin();
	}

	@Test
	public void logInRefusesAnEmptyFieldAndAWrongPassword() throws Exception {
		Login login = openLogin();
		// Each logIn resets the toast, so each assert reads the toast for that attempt.
		logIn(login, "zhangsan", "");
		assertEquals("用户名或密码不能为空", ShadowToast.getTextOfLatestToast());
		logIn(login, "zhangsan", "wrong");
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		// A refused login leaves Login open.
		assertFalse(login.isFinishing());
	}

	@Test
	public void registerAndResetRefuseATakenNameABadEmailPasswordsThatDifferAndNoAgreement() throws Exception {
		// Fields are changed one at a time, so each toast answers for one rule.
		Regist regist = Robolectric.buildActivity(Regist.class).setup().get();
		tap(regist, "我已阅读并同意用户协议");
		type(regist, R.id.text1, "zhangsan");
		type(regist, R.id.text2, "new@example.com");
		type(regist, R.id.text3, "abc123");
		type(regist, R.id.text4, "abc123");
		assertEquals("用户名已存在", toastAfter(regist, "注册"));
		type(regist, R.id.text1, "newname");
		type(regist, R.id.text2, "new@example");
		assertEquals("邮箱不合法", toastAfter(regist, "注册"));
		type(regist, R.id.text2, "new@example.com");
		type(regist, R.id.text4, "abc124");
		assertEquals("密碼输入不一致!", toastAfter(regist, "注册"));
		type(regist, R.id.text4, "abc123");
		// A second tap unticks the agreement, leaving it as the only rule broken.
		tap(regist, "我已阅读并同意用户协议");
		assertEquals("请先同意条约", toastAfter(regist, "注册"));
		// No refused attempt created the user.
		assertNull(server.store.row("users", "loginName", "newname"));
		FindPW find = Robolectric.buildActivity(FindPW.class, new Intent().putExtra("userId", "2")).setup().get();
		type(find, R.id.text1, "newpw1");
		type(find, R.id.text2, "newpw2");
		assertEquals("密码不一致，请重新输入", toastAfter(find, "确定"));
		// The mismatched reset left the stored password as it was.
		assertEquals("654321", server.store.row("users", "loginName", "lisi").get("password"));
	}
}
