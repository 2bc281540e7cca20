package com.quavevan.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.quavevan.R;
import com.quavevan.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import coursestub.HomeApi;

/** Browsing from the home screen: categories, search, the category tab, the "全部" page. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
	private ActivityController<HomeActivity> started;
	private HomeActivity home;

	@Before
	public void start() throws Exception {
		StandIn.server();
		started = Robolectric.buildActivity(HomeActivity.class).setup();
		home = started.get();
		// Each test starts only once the home grid holds materials.
		StandIn.waitFor(() -> ((AdapterView<?>) home.findViewById(R.id.home_mater_grid)).getCount() > 0);
	}

	@After
	public void stop() {
		started.destroy();
	}

	@Test
	public void categoryAndSearchListMaterials() throws Exception {
		((AdapterView<?>) home.findViewById(R.id.home_mater_grid)).performItemClick(null, 0, 0);
		// The first grid item opens a category list.
		TypeListActivity list = open(home, TypeListActivity.class);
		shows(list, "文学", "现代小说选读", "散文写作", "唐宋散文");
		list.findViewById(R.id.sortName_down).performClick();
		tag(list, 0).findViewById(R.id.tv_tag1).performClick();

		((EditText) home.findViewById(R.id.home_edit)).setText("Java");
		home.findViewById(R.id.home_text_search).performClick();
		// The search opens a second list; the first list is still checked below.
		shows(open(home, TypeListActivity.class), "Java 编程入门");

		// The first list holds three materials.
		assertEquals(3, ((AdapterView<?>) list.findViewById(R.id.type_grid)).getCount());
		list.findViewById(R.id.sortName_down).performClick();
		tag(list, 0).performClick();
		// Tapping the first tag narrows the grid; the wait ends when a material outside it is
		// gone.
		StandIn.waitFor(() -> !StandIn.texts(list.findViewById(R.id.type_grid)).contains("散文写作"));
		shows(list, "▪ 小说", "现代小说选读");

		// a search in the list stays that search when the list is pulled down
		((EditText) list.findViewById(R.id.type_list_edit)).setText("Java");
		list.findViewById(R.id.type_list_seach).performClick();
		shows(list, "Java 编程入门");
		PullToRefreshBase<?> fresh = list.findViewById(R.id.type_fresh);
		// Pulling down reloads; the grid still holds only the searched material's two lines.
		pull(fresh, false);
		StandIn.waitFor(() -> !fresh.isRefreshing());
		assertEquals("Java 编程入门\n赵老师\n", StandIn.texts(list.findViewById(R.id.type_grid)));
	}

	@Test
	public void typeTabAndAllPageOpenSortsAndPage() throws Exception {
		home.findViewById(R.id.llFriends).performClick();
		// The tab's lists are inflated and filled in the background, so both the view and more
		// than one sort are waited for.
		StandIn.waitFor(() -> home.findViewById(R.id.classify_mainlist) != null
				&& ((ListView) home.findViewById(R.id.classify_mainlist)).getCount() > 1);
		ListView sorts = home.findViewById(R.id.classify_mainlist);
		sorts.performItemClick(null, 1, 1);
		ListView subs = home.findViewById(R.id.classify_morelist);
		StandIn.waitFor(() -> StandIn.texts(subs).contains("编程"));
		// The first subcategory opens a list of that category's materials.
		subs.getChildAt(0).performClick();
		shows(open(home, TypeListActivity.class), "计算机", "▪ 编程", "Java 编程入门", "Python 数据分析");

		home.findViewById(R.id.llChat).performClick();
		((AdapterView<?>) home.findViewById(R.id.home_mater_grid)).performItemClick(null, 11, 11);
		// Item 11 of the home grid opens the all-categories page.
		TypePageActivity all = open(home, TypePageActivity.class);
		StandIn.waitFor(() -> StandIn.texts(all.getWindow().getDecorView()).contains("文学"));
		all.findViewById(R.id.type_text_search).performClick();
		TypeListActivity list = open(all, TypeListActivity.class);
		AdapterView<?> grid = list.findViewById(R.id.type_grid);
		int materials = StandIn.server().store.rows("materials").size();
		// The first load shows exactly one page.
		StandIn.waitFor(() -> grid.getCount() == HomeApi.PAGE_SIZE);
		pull(list.findViewById(R.id.type_fresh), true);
		// Pulling up at the list's end loads more, until the grid holds every material in the
		// store.
		StandIn.waitFor(() -> grid.getCount() == materials);
		pull(list.findViewById(R.id.type_fresh), false);
		// Pulling down reloads from the start, back to one page.
		StandIn.waitFor(() -> grid.getCount() == HomeApi.PAGE_SIZE);
	}

	@Test
	public void searchWithNoResultShowsSoUntilOneHas() throws Exception {
		((EditText) home.findViewById(R.id.home_edit)).setText("没有这门课");
		home.findViewById(R.id.home_text_search).performClick();
		TypeListActivity list = open(home, TypeListActivity.class);
		// With no result the empty view shows and the refreshable list is hidden.
		StandIn.waitFor(() -> list.findViewById(R.id.type_gone).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, list.findViewById(R.id.type_fresh).getVisibility());
		((EditText) list.findViewById(R.id.type_list_edit)).setText("散文");
		list.findViewById(R.id.type_list_seach).performClick();
		shows(list, "散文写作", "唐宋散文");
		// A search that finds materials hides the empty view again.
		assertEquals(View.GONE, list.findViewById(R.id.type_gone).getVisibility());
	}

	static View tag(TypeListActivity list, int i) {
		// Child i of the tag row.
		return ((android.view.ViewGroup) list.findViewById(R.id.sortName_name1)).getChildAt(i);
	}

	/** Starts the activity the given one started last, with its intent. */
	static <T extends Activity> T open(Activity from, Class<T> type) {
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(type, i).setup().get();
	}

	static void shows(Activity a, String... texts) throws Exception {
		// Each text is waited for on its own, with 15 seconds each.
		for (String t : texts) StandIn.waitFor(() -> StandIn.texts(a.getWindow().getDecorView()).contains(t));
	}

	/** A finger's pull: up (at the list's end) or down (at its start), past the refresh mark. */
	static void pull(View v, boolean up) {
		PullToRefreshBase<?> p = (PullToRefreshBase<?>) v;
		View in = p.getRefreshableView();
		// The refreshable view is scrolled to its end or its start first: 100 steps of 50 pixels
		// for a list, one jump otherwise.
		if (in instanceof ListView) for (int i = 0; i < 100; i++) ((ListView) in).scrollListBy(up ? 50 : -50);
		else in.scrollTo(0, up ? 100000 : 0);
		long t = SystemClock.uptimeMillis();
		// The drag starts at half the view's height, 10 pixels from its left edge.
		float y = p.getHeight() / 2f;
		p.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		// 100 moves of 5 pixels each, 500 in all, and the release is at the same 500-pixel offset.
		for (int d = 1; d <= 100; d++) {
			p.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y + (up ? -5 : 5) * d, 0));
		}
		p.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y + (up ? -500 : 500), 0));
	}
}
