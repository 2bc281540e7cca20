/*
 * Checks the message screens reached from the Mine tab of HomeActivity, using the server's store.
 * start() builds home. Each test logs in through the real Login screen, then taps a button and
 * builds the activity from the intent home started. Course notices depend on bought courses, so
 * tests put them in the store for user 1, and stop() removes them after pausing, stopping and
 * destroying home. Paging is driven by swipeUp, which pulls the list up at its end, and screens
 * are read through StandIn.texts, one line per text.
 */
package com.quavevan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.quavevan.R;
import com.quavevan.StandIn;

import coursestub.CourseServer;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The message jobs from the Mine tab's buttons: course notices, system messages, a message's detail. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
	private CourseServer server;
	private ActivityController<HomeActivity> home;

	@Before
	public void start() throws Exception {
		server = StandIn.server();
		home = Robolectric.buildActivity(HomeActivity.class).setup();
	}

	@After
	public void stop() {
		home.pause().stop().destroy();
		// User 1 is the zhangsan account whose bought courses the notice tests set.
		server.store.bought.remove("1");
	}

	/** Logs in from the Mine tab as a user would; HomeActivity then shows the Mine tab. */
	private void logIn(String name, String pwd) throws Exception {
		// The log-in flow starts only after home's logoutmes preference reads 未登录.
		StandIn.waitFor(() -> "未登录".equals(home.get().getSharedPreferences("logoutmes", 0).getString("logoutmes", null)));
		home.get().findViewById(R.id.llSettings).performClick();
		// The Mine tab starts Login for a result. The same intent goes to receiveResult so home
		// matches the result to its request.
		Intent i = shadowOf(home.get()).getNextStartedActivityForResult().intent;
		Login login = Robolectric.buildActivity(Login.class, i).setup().get();
		((EditText) login.findViewById(R.id.text1)).setText(name);
		((EditText) login.findViewById(R.id.text2)).setText(pwd);
		login.findViewById(R.id.button_login).performClick();
		StandIn.waitFor(() -> login.isFinishing());
		shadowOf(home.get()).receiveResult(i, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
	}

	/** Taps a Mine-tab button and shows the screen it starts. */
	private <T extends Activity> T open(int button, Class<T> type) throws Exception {
		// The button may not exist yet right after the log-in result, so the test waits for it
		// first.
		StandIn.waitFor(() -> home.get().findViewById(button) != null);
		home.get().findViewById(button).performClick();
		Intent i = shadowOf(home.get()).getNextStartedActivity();
		assertEquals(type.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(type, i).setup().get();
	}

	private static String shown(Activity a) {
		return StandIn.texts(a.getWindow().getDecorView());
	}

	/** Swipes up over the list, as a finger would: at the list's end this pulls it up. */
	private static void swipeUp(View v) {
		// Starts 10 pixels above the bottom in the middle, moves up 300 pixels in 10-pixel steps
		// 10 ms apart, and lifts at 400 ms.
		int x = v.getWidth() / 2, y = v.getHeight() - 10;
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int d = 10; d <= 300; d += 10) v.dispatchTouchEvent(MotionEvent.obtain(t, t + d, MotionEvent.ACTION_MOVE, x, y - d, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, y - 300, 0));
	}

	/** What the list shows in a row (position 0 is the list's header). */
	private static String row(ListView list, int position) {
		// getView with a null convertView builds a fresh row for the position, so rows off screen
		// can be read too.
		return StandIn.texts(list.getAdapter().getView(position, null, list));
	}

	@Test
	public void courseNoticesPageByPage() throws Exception {
		server.store.bought.put("1", new HashSet<String>(Arrays.asList("c1", "c3")));
		logIn("zhangsan", "123456");
		CourseMessage m = open(R.id.imageView3, CourseMessage.class);
		// Notices come newest first, each shown as title, date and course name, one per line.
		StandIn.waitFor(() -> shown(m).contains("期中作业\n2024-04-12\n现代小说选读\n清明放假\n2024-04-05\n现代小说选读\n课件更新\n2024-03-30\nJava 编程入门\n"));
		ListView list = m.mPullRefreshListView.getRefreshableView();
		// With the header at position 0, positions 1 to 10 hold the first page of ten notices, so
		// row 10 is the last of them.
		assertEquals("第一章测验\n2024-03-08\n现代小说选读\n", row(list, 10));
		ShadowToast.reset();
		// The swipe is repeated until a toast appears after a pull-up.
		StandIn.waitFor(() -> {
			swipeUp(m.mPullRefreshListView);
			return ShadowToast.getTextOfLatestToast() != null;
		});
		StandIn.waitFor(() -> list.getCount() == 15);
		// Rows 11 and 12 are the first two notices of the second page.
		assertEquals("开课通知\n2024-03-02\nJava 编程入门\n开课通知\n2024-03-01\n现代小说选读\n", row(list, 11) + row(list, 12));
	}

	@Test
	public void aNoticesPageAskedForOnceTheSessionHasEndedAddsNothing() throws Exception {
		server.store.bought.put("1", new HashSet<String>(Arrays.asList("c1", "c3")));
		logIn("zhangsan", "123456");
		CourseMessage m = open(R.id.imageView3, CourseMessage.class);
		ListView list = m.mPullRefreshListView.getRefreshableView();
		StandIn.waitFor(() -> list.getCount() > 10);
		int rows = list.getCount();
		// Clearing the store's sessions ends the log-in on the server's side, so the next page
		// request is refused.
		server.store.sessions.clear();
		ShadowToast.reset();
		StandIn.waitFor(() -> {
			swipeUp(m.mPullRefreshListView);
			return ShadowToast.getTextOfLatestToast() != null;
		});
		// The extra 1.5 s gives any late answer time to add rows before the count is compared.
		long end = System.currentTimeMillis() + 1500;
		StandIn.waitFor(() -> System.currentTimeMillis() > end);
		assertEquals(rows, list.getCount());
	}

	@Test
	public void systemMessages() throws Exception {
		logIn("zhangsan", "123456");
		MyMessage m = open(R.id.imageView5, MyMessage.class);
		StandIn.waitFor(() -> shown(m).contains("密码安全提醒\n2024-04-01\n系统消息\n系统维护通知\n2024-03-10\n系统消息\n欢迎使用\n2024-02-20\n系统消息\n"));
	}

	/** A page's reply that comes once the list was pulled up past its last page says all is loaded. */
	@Test
	public void systemMessagesAnsweredAfterAPullPastTheirLastPageSayAllIsLoaded() throws Exception {
		logIn("zhangsan", "123456");
		MyMessage m = open(R.id.imageView5, MyMessage.class);
		StandIn.waitFor(() -> m.mPullRefreshListView.getRefreshableView().getCount() > 3);
		ShadowToast.reset();
		StandIn.waitFor(() -> {
			swipeUp(m.mPullRefreshListView);
			return ShadowToast.getTextOfLatestToast() != null;
		});
		// requestData is called directly, asking again past the last page the pull reached.
		m.requestData();
		StandIn.waitFor(() -> ShadowToast.showedToast("资料加载完了"));
	}

	@Test
	public void aMessagesDetail() throws Exception {
		logIn("zhangsan", "123456");
		MyMessage m = open(R.id.imageView5, MyMessage.class);
		ListView list = m.mPullRefreshListView.getRefreshableView();
		StandIn.waitFor(() -> list.getCount() > 3);
		// Position 2 is the second message after the header. Its row view is built and passed as
		// the clicked view.
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
		Intent i = shadowOf(m).getNextStartedActivity();
		assertEquals(MessageDital.class.getName(), i.getComponent().getClassName());
		MessageDital d = Robolectric.buildActivity(MessageDital.class, i).setup().get();
		assertTrue(shown(d).contains("系统维护通知\n2024-03-10\n"));
		WebView content = d.findViewById(R.id.content);
		// The detail hands the message's HTML body to loadDataWithBaseURL, and the data passed is
		// checked exactly.
		assertEquals("<p>3 月 12 日凌晨 2 点至 4 点系统维护，期间无法登录。</p>", shadowOf(content).getLastLoadDataWithBaseURL().data);
	}

	/** lisi has bought no course and got no system message. */
	@Test
	public void emptyListsSayThereIsNothing() throws Exception {
		logIn("lisi", "654321");
		CourseMessage c = open(R.id.imageView3, CourseMessage.class);
		StandIn.waitFor(() -> shown(c).contains("暂无消息"));
		MyMessage m = open(R.id.imageView5, MyMessage.class);
		StandIn.waitFor(() -> shown(m).contains("暂无系统消息"));
	}
}
