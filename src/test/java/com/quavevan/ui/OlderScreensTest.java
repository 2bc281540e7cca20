/*
 * Reaches the older screens by building each activity from the intent the previous screen started,
 * against the server that StandIn.server() returns. start() makes sure that server is there before
 * building, next() starts whatever the last click launched, and clickText taps views by their
 * text. logIn() writes into the info preferences what Login would keep, so screens find a session
 * without going through Login. The Wallpaper shadow replaces WallpaperManager for every test in
 * the class. undo() takes course c1 back from user 1, because one test gives it.
 */
package com.quavevan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.IWallpaperManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.SearchView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quavevan.R;
import com.quavevan.StandIn;
import com.quavevan.util.ClientHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The older screens, reached by the bottom bar (首页 / 分类 / 我的) of the screens that have it,
 * e.g. Resource2 from a course's resource list: course list home, departments, course intro and
 * purchase by code, recharge, options.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OlderScreensTest.Wallpaper.class)
public class OlderScreensTest {

	/** Robolectric's own WallpaperManager shadow can't load on SDK 35; Classify's rows ask it for their width. */
	@Implements(WallpaperManager.class)
	public static class Wallpaper {
		@Implementation
		protected void __constructor__(IWallpaperManager service, Context context, Handler handler) {
		}

		@Implementation
		protected int getDesiredMinimumWidth() {
			// Classify's rows get this fixed width.
			return 480;
		}
	}

	@After
	public void undo() throws Exception {
		// computeIfAbsent keeps the removal from failing when user 1 has no bought set yet.
		StandIn.server().store.bought.computeIfAbsent("1", k -> ConcurrentHashMap.newKeySet()).remove("c1");
	}

	@Test
	public void bottomBarOpensTheCourseListWhoseCourseOpensItsIntro() throws Exception {
		Activity grid = start(Resource2.class, new Intent().putExtra("courseInfoId", "c3").putExtra("treeId", "0"));
		// Resource2's bottom-bar 首页 starts MainActivity, the course list.
		MainActivity home = (MainActivity) next(grid, "首页");
		StandIn.waitFor(() -> shown(home).contains("现代小说选读"));
		// Each course row shows its teacher line and its start date line.
		assertTrue(shown(home).contains("负责人：王老师\n课程日期：2024-03-01"));
		// Position 2 is the second course, past the header at 0. It opens 散文写作's intro.
		home.mPullRefreshListView.getRefreshableView().performItemClick(null, 2, 0);
		Activity intro = next(home);
		assertEquals(Course_nologin.class, intro.getClass());
		assertTrue(shown(intro).contains("散文写作"));
	}

	@Test
	public void courseListPagesUpToTheLastPageAndNoFurther() throws Exception {
		MainActivity home = start(MainActivity.class, new Intent());
		AbsListView list = home.mPullRefreshListView.getRefreshableView();
		// Pages hold ten courses: 10 rows, then 20, then the last 5 for 25.
		StandIn.waitFor(() -> rows(list) == 10);
		pullUp(home.mPullRefreshListView);
		StandIn.waitFor(() -> rows(list) == 20);
		pullUp(home.mPullRefreshListView);
		StandIn.waitFor(() -> rows(list) == 25);
		pullUp(home.mPullRefreshListView);
		// A pull past the last page is answered by a toast and no new rows.
		StandIn.waitFor(() -> ShadowToast.showedToast("暂无新资源了"));
		// pulled up again, past the last page, it is not left refreshing
		pullUp(home.mPullRefreshListView);
		pullUp(home.mPullRefreshListView);
		// pullUp waits for refreshing to end before each drag, so these two pulls would hang if
		// the list were left refreshing. The count stays at 25.
		assertEquals(25, rows(list));
	}

	@Test
	public void departmentsShowTheirCoursesAndOpenASubDepartment() throws Exception {
		Classify departments = start(Classify.class, new Intent());
		View strip = departments.findViewById(R.id.horizontal_scrollview);
		View courses = departments.findViewById(R.id.pullToRefreshGridView1);
		// Both checks sit in one condition, so the strip and the grid are read only once both have
		// loaded.
		StandIn.waitFor(() -> shown(strip).equals("小说教研室\n散文教研室\n") && shown(courses).contains("唐宋散文"));
		// nameList holds the names of the courses loaded into the grid, in order.
		assertEquals("[现代小说选读, 散文写作, 唐宋散文]", departments.nameList.toString());
		clickText(strip, "散文教研室");
		StandIn.waitFor(() -> !shown(courses).contains("现代小说选读") && shown(courses).contains("唐宋散文"));
		// Waits for Classify's threads to end before the tree is expanded.
		StandIn.waitForNoThreadIn(Classify.class);
		ExpandableListView tree = departments.findViewById(R.id.list);
		tree.expandGroup(1);
		// rows: 文学院, 信息学院, its children 全部 and 软件工程系
		tree.performItemClick(null, 3, 0);
		ClassifyFront front = (ClassifyFront) next(departments);
		StandIn.waitFor(() -> shown(front).contains("Python 数据分析"));
		// The front screen heads its list with the department path.
		assertTrue(shown(front).contains("信息学院/软件工程系"));
		assertEquals("[Java 编程入门, Python 数据分析]", front.nameList.toString());
	}

	/** The departments fail to load: the screen stays, with no department. */
	@Test
	public void departmentsThatFailToLoadLeaveAnEmptyTree() throws Exception {
		StandIn.server();
		String url = ClientHelper.SELECT_DEPARTMENTLIST_FOR_MOBILE;
		// Appending makes the department request fail. The field is static, so finally restores
		// it.
		ClientHelper.SELECT_DEPARTMENTLIST_FOR_MOBILE = url + "gone";
		try {
			ExpandableListView tree = start(Classify.class, new Intent()).findViewById(R.id.list);
			StandIn.waitFor(() -> tree.getExpandableListAdapter() != null);
			// A failed load still sets an adapter, but one with no group.
			assertEquals(0, tree.getExpandableListAdapter().getGroupCount());
		} finally {
			ClientHelper.SELECT_DEPARTMENTLIST_FOR_MOBILE = url;
		}
	}

	@Test
	public void searchPagesItsOwnResultsAndFindsNothingForAnUnknownText() throws Exception {
		ClassifyFront front = start(ClassifyFront.class, new Intent().putExtra("extra", "15").putExtra("classifyName", "软件工程系"));
		PullToRefreshGridView grid = front.findViewById(R.id.pullToRefreshGridView1);
		// Built for 软件工程系, the grid loads two courses.
		StandIn.waitFor(() -> rows(grid.getRefreshableView()) == 2);
		// A search replaces the department's list with its own first page of ten.
		search(front, "老师");
		assertEquals(10, rows(grid.getRefreshableView()));
		pullUp(grid);
		StandIn.waitFor(() -> rows(grid.getRefreshableView()) == 20);
		// Index 10 is the first course of the search's second page, so the pull-up paged the
		// search results, not the department.
		assertEquals("素描入门", front.nameList.get(10));
		search(front, "没有这门课");
		// An unknown text gives an empty result page.
		assertEquals(0, rows(grid.getRefreshableView()));
	}

	@Test
	public void unboughtCourseOffersABuyByCodeThatRefusesTheCode() throws Exception {
		logIn();
		MainActivity home = start(MainActivity.class, new Intent());
		StandIn.waitFor(() -> shown(home).contains("现代小说选读"));
		// Position 1, past the header, is 现代小说选读, which user 1 has not bought.
		home.mPullRefreshListView.getRefreshableView().performItemClick(null, 1, 0);
		Course intro = (Course) next(home);
		StandIn.waitFor(() -> intro.tvCharge.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, intro.tvLearn.getVisibility());
		Activity buy = next(intro, "购买课程");
		// The buy screen receives c1 as its course id from the intro.
		assertEquals("c1", buy.getIntent().getStringExtra("courseInfoId"));
		((EditText) buy.findViewById(R.id.et_code)).setText("ABCD-1234");
		buy.findViewById(R.id.btn_submit).performClick();
		StandIn.waitFor(() -> "充值码无效".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(buy.isFinishing());
		// The refused code buys nothing: the screen stays open and the store records no purchase.
		assertFalse(StandIn.server().store.hasBought("1", "c1"));
	}

	@Test
	public void boughtCourseOffersItsChapters() throws Exception {
		logIn();
		// The purchase is in the store before the intro is built, so the intro finds c1 bought.
		StandIn.server().store.bought.computeIfAbsent("1", k -> ConcurrentHashMap.newKeySet()).add("c1");
		Course intro = start(Course.class, new Intent().putExtra("coursetitle", "现代小说选读").putExtra("courseInfoId", "c1")
				.putExtra("appPicUrl", "").putExtra("content", ""));
		StandIn.waitFor(() -> intro.tvLearn.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, intro.tvCharge.getVisibility());
		intro.tvLearn.performClick();
		Intent chapters = shadowOf(intro).getNextStartedActivity();
		assertEquals(Chapter.class.getName(), chapters.getComponent().getClassName());
		assertEquals("c1", chapters.getStringExtra("courseInfoId"));
	}

	@Test
	public void rechargeSendsTheCardAndShowsTheServersAnswer() throws Exception {
		logIn();
		Activity recharge = next(start(MainActivity.class, new Intent()), "充值");
		((EditText) recharge.findViewById(R.id.etming)).setText("1001");
		((EditText) recharge.findViewById(R.id.etan)).setText("9999");
		recharge.findViewById(R.id.btn_submit).performClick();
		StandIn.waitFor(() -> "卡号或密码错误，绑定失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void optionsKeepTheSettingsTheOtherScreensRead() throws Exception {
		MainActivity home = start(MainActivity.class, new Intent());
		home.findViewById(R.id.imageView4).performClick();
		Activity options = next(home);
		options.findViewById(R.id.cb_overdue).performClick();
		options.findViewById(R.id.cb_wifi).performClick();
		// Both options are kept in the setcml preferences, and wifi is also kept in the default
		// preferences.
		assertTrue(options.getSharedPreferences("setcml", 0).getBoolean("overdue", false));
		assertTrue(options.getSharedPreferences("setcml", 0).getBoolean("wifi", false));
		assertTrue(PreferenceManager.getDefaultSharedPreferences(options).getBoolean("wifi", false));
	}

	/** What Login keeps of a successful ClientHelper.login. */
	private static void logIn() throws Exception {
		StandIn.server();
		// statu 1 and the session from index 1 of ClientHelper.login's result are what this method
		// writes for the screens to read.
		RuntimeEnvironment.getApplication().getSharedPreferences("info", Context.MODE_PRIVATE).edit().putInt("statu", 1)
				.putString("jsessionID", ClientHelper.login("zhangsan", "123456")[1]).commit();
	}

	private static <T extends Activity> T start(Class<T> screen, Intent intent) throws Exception {
		StandIn.server();
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Starts the screen that the last click in from started. */
	private static Activity next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// The class named in the started intent is loaded and built. asSubclass throws if that
		// class is not an Activity.
		return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
	}

	private static Activity next(Activity from, String text) throws Exception {
		clickText(from.getWindow().getDecorView(), text);
		return next(from);
	}

	private static void clickText(View v, String text) {
		// contentEquals compares against any CharSequence, such as styled text. Every matching
		// view in the tree is clicked, not only the first.
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
			v.performClick();
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) clickText(((ViewGroup) v).getChildAt(i), text);
		}
	}

	private static String shown(Activity a) {
		return StandIn.texts(a.getWindow().getDecorView());
	}

	private static String shown(View v) {
		return StandIn.texts(v);
	}

	/** The adapter's rows, less a list's header and footer. */
	private static int rows(AbsListView list) {
		ListAdapter a = list.getAdapter();
		// With no adapter yet the count is 0. A ListView is taken to carry two extra views, a
		// header and a footer, which are subtracted. A grid has none.
		return a == null ? 0 : list instanceof android.widget.ListView ? a.getCount() - 2 : a.getCount();
	}

	/** Submits a search and waits for its first page: the grid then has a new adapter. */
	private static void search(ClassifyFront front, String text) throws Exception {
		AbsListView grid = ((PullToRefreshGridView) front.findViewById(R.id.pullToRefreshGridView1)).getRefreshableView();
		ListAdapter before = grid.getAdapter();
		((SearchView) front.findViewById(R.id.sv)).setQuery(text, true);
		// The wait is on the adapter object changing, because a search sets a new one. A count
		// check would miss a search whose result had the same size.
		StandIn.waitFor(() -> grid.getAdapter() != before);
	}

	/** A finger drags the list up past its end and lets go. */
	private static void pullUp(PullToRefreshBase<? extends AbsListView> ptr) throws Exception {
		AbsListView list = ptr.getRefreshableView();
		// Scrolls to the last data row, before the two extra views of a ListView.
		list.setSelection(list.getCount() - 1 - (list instanceof android.widget.ListView ? 2 : 0));
		// Waits until no refresh is running, no pull has scrolled the view, and the list's end is
		// visible, so the drag starts at the bottom.
		StandIn.waitFor(() -> !ptr.isRefreshing() && ptr.getScrollY() == 0 && list.getLastVisiblePosition() >= list.getCount() - 2);
		float x = ptr.getWidth() / 2f, y = ptr.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		// From the middle, the finger goes up 20, then 40, then 600 pixels, is lifted at 600, and
		// the events are 10 ms apart.
		int[] dy = {0, -20, -40, -600, -600};
		int[] action = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
				MotionEvent.ACTION_UP};
		for (int i = 0; i < dy.length; i++) ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action[i], x, y + dy[i], 0));
	}
}
