/*
 * Drives HomeActivity under Robolectric against the server that StandIn.server() returns, and
 * changes that server's store directly to set up each case. start() builds the home screen and
 * waits for its course grid to fill, so each test begins with the course list loaded. stop()
 * destroys the activity and clears the courses that buy() gave user 2. Logging in goes through the
 * real Login screen: the Mine tab starts Login for a result, Login runs with that intent, and its
 * result is handed back with receiveResult. Tests then follow clicks from screen to screen with
 * BrowseTest.open and check text with BrowseTest.shows.
 */
package com.quavevan.ui;

import static com.quavevan.ui.BrowseTest.open;
import static com.quavevan.ui.BrowseTest.shows;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.quavevan.R;
import com.quavevan.StandIn;
import com.quavevan.scanner.CaptureActivity;
import com.quavevan.util.ClientHelper;

import coursestub.CourseApi;
import coursestub.CourseServer;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** A course from the home screen: banner, detail, log in / bind / learn, my courses, binding a card. */
@RunWith(RobolectricTestRunner.class)
public class CourseTest {
	/**
	 * Key in the store's bought map for the account that logInWith signs in as. Purchases filed
	 * under it show on screen once that user has logged in.
	 */
	private static final String USER_ID = "2";
	private CourseServer server;
	private ActivityController<HomeActivity> started;
	private HomeActivity home;

	@Before
	public void start() throws Exception {
		server = StandIn.server();
		// setup() takes the activity through create, start and resume to visible, so its views
		// exist and its first requests have been sent.
		started = Robolectric.buildActivity(HomeActivity.class).setup();
		home = started.get();
		// Clicking item 0 needs at least one course row, so the test polls until the grid's
		// adapter reports one.
		StandIn.waitFor(() -> ((AdapterView<?>) home.findViewById(R.id.home_grid)).getCount() > 0);
	}

	@After
	public void stop() {
		started.destroy();
		// Purchases live in the server's store, which outlives this test. Without this removal, a
		// later test would find user 2 already owning courses.
		server.store.bought.remove(USER_ID);
	}

	@Test
	public void bannerOpensItsPage() throws Exception {
		// The pager is the first child of ad_view. It gets its pages only after the banners load,
		// hence the wait before clicking page 0.
		ViewGroup pager = (ViewGroup) ((ViewGroup) home.findViewById(R.id.ad_view)).getChildAt(0);
		StandIn.waitFor(() -> pager.getChildCount() > 0);
		pager.getChildAt(0).performClick();
		AdvertActivity advert = open(home, AdvertActivity.class);
		// The clicked page is compared with the first row of the store's banners table. The advert
		// screen must show that row's name and load a URL ending in its jumpUrl.
		Map<String, String> banner = server.store.rows("banners").get(0);
		shows(advert, banner.get("advertisementName"));
		String url = shadowOf((WebView) advert.findViewById(R.id.advert_details)).getLastLoadedUrl();
		assertTrue(url, url.endsWith("/" + banner.get("jumpUrl")));
	}

	@Test
	public void boughtCourseOpensItsChapters() throws Exception {
		logIn();
		buy("c1");
		((AdapterView<?>) home.findViewById(R.id.home_grid)).performItemClick(null, 0, 0);
		CourseDetailActivity detail = open(home, CourseDetailActivity.class);
		shows(detail, "现代小说选读", "开始学习");
		detail.findViewById(R.id.button_go1).performClick();
		shows(open(detail, Chapter.class), "第一讲 小说的叙事");
		// a course that does not load (an unknown id) opens nothing
		CourseDetailActivity unknown = Robolectric.buildActivity(CourseDetailActivity.class,
				new Intent().putExtra("materialsLibTeachingId", "none")).setup().get();
		// Anything the unknown course's screen started while being set up is dropped, so the null
		// check below sees only what this click starts.
		shadowOf(unknown).clearNextStartedActivities();
		unknown.findViewById(R.id.button_go1).performClick();
		assertNull(shadowOf(unknown).getNextStartedActivity());
	}

	@Test
	public void detailAsksToLogInOrToBind() throws Exception {
		((AdapterView<?>) home.findViewById(R.id.home_grid)).performItemClick(null, 0, 0);
		CourseDetailActivity detail = open(home, CourseDetailActivity.class);
		shows(detail, "登录");
		detail.findViewById(R.id.button_go1).performClick();
		ShadowActivity.IntentForResult login = shadowOf(detail).getNextStartedActivityForResult();
		// The detail screen sends utype 1 with its log-in request. getIntExtra falls back to 0, so
		// a missing extra fails the check.
		assertEquals(1, login.intent.getIntExtra("utype", 0));
		Login l = logInWith(login.intent);
		// Login's result goes back to the detail screen as it would on a device. The detail then
		// finishes, and home comes forward on its bind page.
		shadowOf(detail).receiveResult(login.intent, shadowOf(l).getResultCode(), shadowOf(l).getResultIntent());
		assertTrue(detail.isFinishing());
		shows(home, "扫一扫");

		home.findViewById(R.id.llChat).performClick();
		// The test waits for the bind page's text to leave the window before it uses the other
		// tab's material grid.
		StandIn.waitFor(() -> !StandIn.texts(home.getWindow().getDecorView()).contains("扫一扫"));
		((AdapterView<?>) home.findViewById(R.id.home_mater_grid)).performItemClick(null, 0, 0);
		TypeListActivity list = open(home, TypeListActivity.class);
		StandIn.waitFor(() -> ((AdapterView<?>) list.findViewById(R.id.type_grid)).getCount() > 0);
		((AdapterView<?>) list.findViewById(R.id.type_grid)).performItemClick(null, 0, 0);
		detail = open(list, CourseDetailActivity.class);
		shows(detail, "绑定课程");
		detail.findViewById(R.id.button_go1).performClick();
		// Binding from a detail reached through the type list closes both the detail and the list,
		// leaving home on its bind page again.
		assertTrue(detail.isFinishing() && list.isFinishing());
		shows(home, "扫一扫");
	}

	@Test
	public void myCoursesPageAndOpenChapters() throws Exception {
		// With a page size of N, N + 1 purchases give one full first page and a second page
		// holding a single course.
		for (int i = 1; i <= CourseApi.MY_PAGE_SIZE + 1; i++) buy("c" + i);
		logIn();
		PullToRefreshListView list = home.findViewById(R.id.list);
		ListView rows = list.getRefreshableView();
		StandIn.waitFor(() -> courses(rows) == CourseApi.MY_PAGE_SIZE);
		// a pull-up whose request fails ends its spinner, and the next pull-up asks for that page again
		String host = ClientHelper.SERVER_HOST;
		// Appending to the host makes the next request fail. SERVER_HOST is static, so the finally
		// block restores it even if the wait throws.
		ClientHelper.SERVER_HOST = host + "gone";
		try {
			ShadowToast.reset();
			BrowseTest.pull(list, true);
			StandIn.waitFor(() -> "加载数据失败，稍后再试".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			ClientHelper.SERVER_HOST = host;
		}
		// With the host restored, the next pull-up must ask for the page that failed, bringing the
		// count to one more than a page.
		BrowseTest.pull(list, true);
		StandIn.waitFor(() -> courses(rows) == CourseApi.MY_PAGE_SIZE + 1);
		// getHeaderViewsCount() is the position of the first course row, just past the list's
		// header views.
		rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
		Course_mine course = open(home, Course_mine.class);
		shows(course, "现代小说选读");
		course.findViewById(R.id.button_go1).performClick();
		shows(open(course, Chapter.class), "第一讲 小说的叙事");
	}

	@Test
	public void cardIsRefusedAndEmptyFieldsAsked() throws Exception {
		logIn();
		home.findViewById(R.id.imageView2).performClick();
		shows(home, "扫一扫");
		home.findViewById(R.id.tv_tv3).performClick();
		// This toast is checked without a wait, so the empty-field check happens on the click
		// itself.
		assertEquals("请输入明码或者暗码", ShadowToast.getTextOfLatestToast());
		((EditText) home.findViewById(R.id.etming)).setText("CARD-2024");
		((EditText) home.findViewById(R.id.etan)).setText("123456");
		home.findViewById(R.id.tv_tv3).performClick();
		StandIn.waitFor(() -> "卡号或密码错误，绑定失败".equals(ShadowToast.getTextOfLatestToast()));
		// stop() removed any bought set, so a refused card leaves user 2 with no entry at all.
		assertNull(server.store.bought.get(USER_ID));
	}

	@Test
	public void scannerAnswersTheCardCode() throws Exception {
		logIn();
		home.findViewById(R.id.imageView2).performClick();
		shows(home, "扫一扫");
		home.findViewById(R.id.sao).performClick();
		ShadowActivity.IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
		CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
		// The capture screen's private camera field is read so that the test can feed preview
		// frames to it directly.
		Camera camera = ReflectionHelpers.getField(capture, "camera");
		Camera.Size size = camera.getParameters().getPreviewSize();
		// A frame of width*height brightness bytes, followed by half as many colour bytes, is the
		// size of an NV21 preview frame. For example, 640x480 gives 460800 bytes.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		Arrays.fill(frame, (byte) 255);
		// An all-white frame holds no code, so the capture screen must stay open. A clone is
		// passed, so the buffer drawn on below is not the one the scanner was handed.
		shadowOf(camera).invokePreviewCallback(frame.clone());
		assertFalse(capture.isFinishing());
		BitMatrix code = new QRCodeWriter().encode("CARD-2024", BarcodeFormat.QR_CODE, 200, 200);
		for (int y = 0; y < 200; y++) {
			for (int x = 0; x < 200; x++) {
				// Dark modules are written as 0 into the brightness plane, centred with row offset
				// (height-200)/2 and column offset (width-200)/2. For example, a 640x480 preview
				// puts the code from column 220 and row 140.
				if (code.get(x, y)) frame[(y + (size.height - 200) / 2) * size.width + x + (size.width - 200) / 2] = 0;
			}
		}
		shadowOf(camera).invokePreviewCallback(frame);
		assertTrue(capture.isFinishing());
		// The capture result goes back to home, which puts the decoded text into the card number
		// field.
		shadowOf(home).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
		assertEquals("CARD-2024", ((TextView) home.findViewById(R.id.etming)).getText().toString());
	}

	private static int courses(ListView rows) {
		// Counts only course rows, leaving out the header and footer views that the list adds.
		return rows.getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
	}

	private void buy(String course) {
		// computeIfAbsent creates the set on the first purchase. Buying the same course twice
		// still leaves one entry.
		server.store.bought.computeIfAbsent(USER_ID, k -> new HashSet<String>()).add(course);
	}

	/** Logs in as lisi from the Mine tab, as a user would; the Mine tab then shows. */
	private void logIn() throws Exception {
		home.findViewById(R.id.llSettings).performClick();
		ShadowActivity.IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
		Login l = logInWith(login.intent);
		shadowOf(home).receiveResult(login.intent, shadowOf(l).getResultCode(), shadowOf(l).getResultIntent());
		shows(home, "李四");
	}

	private static Login logInWith(Intent intent) throws Exception {
		// Login is built from the intent it was started with, so extras such as utype reach it.
		// The caller reads its result code and intent after it finishes.
		Login l = Robolectric.buildActivity(Login.class, intent).setup().get();
		((EditText) l.findViewById(R.id.text1)).setText("lisi");
		((EditText) l.findViewById(R.id.text2)).setText("654321");
		l.findViewById(R.id.button_login).performClick();
		StandIn.waitFor(l::isFinishing);
		return l;
	}
}
