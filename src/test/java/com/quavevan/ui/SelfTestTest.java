/*
 * Walks the self-test flow of course c1 through the screens the app uses. Setup buys c1 under key
 * "1" if it is missing, notes which attempt keys TestApi already holds, and logs in through the
 * Login screen; teardown undoes only what setup and the test added. openTest goes from
 * CourseDetailActivity through Chapter and Resource to the TestInfoActivity of one titled test,
 * and start, pick, next and scored carry a test through DoTestActivity, SubmitAnsweActivity and
 * TestScoreActivity. Each step takes the next started Intent and builds the screen from it, so
 * screens run in the order the app starts them. Countdowns run out by moving the main Looper's
 * clock.
 */
package com.quavevan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quavevan.AgentApplication;
import com.quavevan.R;
import com.quavevan.StandIn;
import com.quavevan.model.TestInfo;
import com.quavevan.util.ClientHelper;

import coursestub.Store;
import coursestub.TestApi;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Self-tests of course c1's node t103, reached as the app does: Login, course page, Chapter, Resource, TestInfoActivity. */
@RunWith(RobolectricTestRunner.class)
public class SelfTestTest {
	/**
	 * True only when this setup added c1, so teardown never removes a purchase that existed
	 * before.
	 */
	private boolean bought;
	/**
	 * Attempt keys present before the test; teardown keeps only these, so attempts made here don't
	 * use up a test's allowed count for later tests.
	 */
	private Set<String> attempts;

	@Before
	public void buyAndLogIn() throws Exception {
		Store store = StandIn.server().store;
		bought = store.bought.computeIfAbsent("1", k -> ConcurrentHashMap.newKeySet()).add("c1");
		attempts = new HashSet<String>(TestApi.state(store).attempts.keySet());
		Login login = Robolectric.buildActivity(Login.class, new Intent().putExtra("utype", 2)).setup().get();
		((EditText) login.findViewById(R.id.text1)).setText("zhangsan");
		((EditText) login.findViewById(R.id.text2)).setText("123456");
		login.findViewById(R.id.button_login).performClick();
		// Login finishing means the login call succeeded and its session is stored for the screens
		// below.
		StandIn.waitFor(login::isFinishing);
	}

	@After
	public void undo() throws Exception {
		Store store = StandIn.server().store;
		if (bought) store.bought.get("1").remove("c1");
		TestApi.state(store).attempts.keySet().retainAll(attempts);
	}

	@Test
	public void testInfoShowsTheTestAndStartsIt() throws Exception {
		TestInfoActivity info = openTest("第一单元自测");
		assertShows(info, "自测时间：2016-01-01至2030-12-31\n答题时间：30分钟\n答题次数：3次\n自测描述：现代小说基础知识，共 7 题，满分 100 分。\n答题记录\n无\n");
		DoTestActivity test = start(info);
		// (?s) lets .* span lines: title, hand-in button, an mm:ss timer, "1" of "/7" questions
		// and four options.
		assertTrue(StandIn.texts(test.getWindow().getDecorView()).matches("(?s).*第一单元自测\n交卷\n\\d\\d:\\d\\d\n1\n/7\nA\nB\nC\nD\n.*"));
	}

	@Test
	public void noStartOutOfDateNorWithAFillInQuestion() throws Exception {
		TestInfoActivity old = openTest("期中自测");
		// A test outside its time window hides the start button; a test with a fill-in question
		// starts but shows the enpty view and hides next.
		assertShows(old, "不在自测时间内");
		assertEquals(View.GONE, old.findViewById(R.id.btn_begin_test).getVisibility());
		DoTestActivity fillIn = start(openTest("填空练习"));
		assertEquals(View.VISIBLE, fillIn.findViewById(R.id.enpty).getVisibility());
		assertEquals(View.GONE, fillIn.findViewById(R.id.next).getVisibility());
	}

	/**
	 * Each kind right and wrong, a multiple choice unpicked again, the last question left open; a
	 * page made anew still shows its pick.
	 */
	@Test
	public void answersAreMarkedByKindAndScored() throws Exception {
		DoTestActivity test = start(openTest("第一单元自测"));
		pick(test, 0, 1);
		// Rows count from 1 = A, so this picks B and A; on page 2 the second click on row 4
		// unpicks D, leaving A and B.
		pick(test, 1, 2, 1);
		pick(test, 2, 1, 2, 4, 4);
		pick(test, 3, 1);
		pick(test, 4, 1);
		pick(test, 5, 1, 2, 4);
		// Going back to page 1 with no clicks makes its fragment view again, which must still mark
		// row 1 as picked.
		pick(test, 1);
		ListView q2 = page(test, 1).findViewById(R.id.listviewid);
		assertEquals(R.drawable.answered, shadowOf(q2.getChildAt(1).findViewById(R.id.imageviewid).getBackground()).getCreatedFromResId());
		test.findViewById(R.id.next).performClick();
		SubmitAnsweActivity submit = next(test, SubmitAnsweActivity.class);
		// Six answered cells and the last question left open.
		assertEquals("[2, 2, 2, 2, 2, 2, 1]", backgrounds(submit, R.drawable.answered));
		submit.findViewById(R.id.submitid).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirmid).performClick();
		// Handing in finishes the question screen as well, and the score page must get 40.
		TestScoreActivity score = scored(submit, 40);
		assertTrue(test.isFinishing());
		// The score page marks cells 0, 3 and 5 with the answer drawable and the rest not.
		assertEquals("[2, 1, 1, 2, 1, 2, 1]", backgrounds(score, R.drawable.answer));
		score.findViewById(R.id.checkdetail).performClick();
		Intent detail = shadowOf(score).getNextStartedActivity();
		assertEquals(40, detail.getIntExtra("score", 0));
		assertEquals(score.getIntent().getStringExtra("stuSelfExamInfoId"), detail.getStringExtra("stuSelfExamInfoId"));
	}

	/** Taken once of once (a tactics test, every answer right): the record shows it and opens its details, which close when made anew without their questions. */
	@Test
	public void aTestTakenToItsLimitShowsItsRecordAndDetails() throws Exception {
		DoTestActivity test = start(openTest("随堂小测"));
		pick(test, 0, 1);
		pick(test, 1, 1);
		pick(test, 2, 1, 2, 4);
		test.findViewById(R.id.next).performClick();
		SubmitAnsweActivity submit = next(test, SubmitAnsweActivity.class);
		submit.findViewById(R.id.submitid).performClick();
		// Three questions, all right, give 100; the test allows one attempt, so its record now
		// replaces the start button.
		scored(submit, 100);
		TestInfoActivity info = openTest("随堂小测");
		assertShows(info, "100\n分\n查看详情\n已达到最高答题次数\n");
		assertEquals(View.GONE, info.findViewById(R.id.btn_begin_test).getVisibility());
		((View) info.findViewById(R.id.tv_answer_detail)).performClick();
		DoTestDetailActivity detail = next(info, DoTestDetailActivity.class);
		StandIn.waitFor(() -> StandIn.texts(detail.findViewById(R.id.totalCountId)).equals("/3\n"));
		assertShows(detail, "随堂小测\n得分：\n100\n1\n/3\n");
		ViewPager pager = detail.findViewById(R.id.question_pager);
		// setCurrentItem without smooth scrolling plus idle makes page 2 build its view before it
		// is read.
		pager.setCurrentItem(2, false);
		shadowOf(Looper.getMainLooper()).idle();
		assertShows(page(detail, 2), "正确答案：\nABD\n你的答案：\nABD\n");
		Bundle state = new Bundle();
		InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(detail, state);
		// Made anew from saved state without its questions, the detail screen finishes at once.
		assertTrue(Robolectric.buildActivity(DoTestDetailActivity.class, detail.getIntent()).setup(state).get().isFinishing());
	}

	/** The test screen's countdown and then the answer card's run out; the card hands the answers in. */
	@Test
	public void theCountdownEndingHandsTheTestIn() throws Exception {
		DoTestActivity test = start(openTest("第一单元自测"));
		// 1799 s is one second short of the 30-minute limit; the answer card then inherits the
		// remaining time, and 2 more seconds end both countdowns.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1799));
		test.findViewById(R.id.next).performClick();
		SubmitAnsweActivity submit = next(test, SubmitAnsweActivity.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertShows(test, "时间到！");
		assertShows(submit, "时间到！");
		// OK on the question screen's dialog finishes it and starts a second answer card with
		// leftMills 0; OK on the first card's dialog then hands in and scores 0.
		confirm("答题时间到，请点击确定跳转到交卷界面");
		assertTrue(test.isFinishing());
		assertEquals(0, next(test, SubmitAnsweActivity.class).getIntent().getLongExtra("leftMills", -1));
		confirm("答题时间到，请点击确定交卷");
		scored(submit, 0);
	}

	/**
	 * Once c1 is no longer bought: the answers handed in open no score, a new start shows the server's
	 * refusal, and DoTestDetailActivity's call finds no record.
	 */
	@Test
	public void anUnboughtCoursesTestIsNeitherStartedNorHandedInNorShown() throws Exception {
		String sid = AgentApplication.getmApplication().sessionId, start = "stuSelfExamTestPaperStartApp.action?";
		// Read before the purchase is removed, so the record id is known for the detail call at
		// the end.
		String id = new JSONArray(ClientHelper.loadTestInfo("c1", "t103", "se1", sid, start)).getJSONObject(0).getString("stuSelfExamInfoId");
		TestInfoActivity info = openTest("第一单元自测");
		DoTestActivity test = start(info);
		test.findViewById(R.id.next).performClick();
		SubmitAnsweActivity submit = next(test, SubmitAnsweActivity.class);
		// The purchase goes only after the questions loaded, so only the hand-in meets the
		// refusal.
		StandIn.server().store.bought.get("1").remove("c1");
		submit.findViewById(R.id.submitid).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirmid).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Once the fragment tagged "tag" is removed, the hand-in has finished, so the missing
		// score page is a real outcome and not a pending one.
		StandIn.waitFor(() -> submit.getSupportFragmentManager().findFragmentByTag("tag") == null);
		assertNull(shadowOf(submit).peekNextStartedActivity());
		assertEquals("您还没有购买该课程\n", StandIn.texts(start(info).findViewById(R.id.enpty)));
		assertEquals("[]", ClientHelper.loadTestDetailInfo(id, sid));
	}

	/** From the home page's course m1 (course c1) to its chapters, its self-test node, and the test titled title. */
	static TestInfoActivity openTest(String title) throws Exception {
		Intent toCourse = new Intent().putExtra("materialsLibTeachingId", "m1");
		CourseDetailActivity course = Robolectric.buildActivity(CourseDetailActivity.class, toCourse).setup().get();
		// The course page has loaded once its chapter text shows.
		StandIn.waitFor(() -> StandIn.texts(course.findViewById(R.id.chapter)).equals("现代小说选读\n"));
		course.findViewById(R.id.button_go1).performClick();
		Chapter chapter = next(course, Chapter.class);
		ExpandableListView tree = chapter.findViewById(R.id.list);
		StandIn.waitFor(() -> tree.getExpandableListAdapter() != null);
		tree.expandGroup(0);
		// After expanding group 0, flat position 2 is that group's second child, the node holding
		// the self-tests.
		tree.performItemClick(null, 2, 0);
		Resource resource = next(chapter, Resource.class);
		ListView list = ((PullToRefreshListView) resource.findViewById(R.id.list)).getRefreshableView();
		StandIn.waitFor(() -> StandIn.texts(list).contains(title));
		Adapter rows = list.getAdapter();
		int row = 1;
		while (!(rows.getItem(row) instanceof TestInfo && ((TestInfo) rows.getItem(row)).selfExamTitle.equals(title))) row++;
		list.performItemClick(null, row, 0);
		return next(resource, TestInfoActivity.class);
	}

	static DoTestActivity start(TestInfoActivity info) throws Exception {
		info.findViewById(R.id.btn_begin_test).performClick();
		DoTestActivity test = next(info, DoTestActivity.class);
		// The count "/0" means questions have not arrived; the enpty view showing covers tests
		// that load no questions or are refused.
		StandIn.waitFor(() -> !StandIn.texts(test.findViewById(R.id.totalCountId)).equals("/0\n")
				|| test.findViewById(R.id.enpty).getVisibility() == View.VISIBLE);
		return test;
	}

	/** Clicks options (1 = A; row 0 is the question) of the question on page. */
	static void pick(DoTestActivity test, int page, int... rows) {
		((ViewPager) test.findViewById(R.id.question_pager)).setCurrentItem(page, false);
		// Runs posted work so the fragment for the chosen page exists before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		ListView options = page(test, page).findViewById(R.id.listviewid);
		for (int row : rows) options.performItemClick(null, row, 0);
	}

	static View page(android.support.v4.app.FragmentActivity a, int page) {
		// FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>"; a page
		// not yet made gives null here and a NullPointerException.
		return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.question_pager + ":" + page).getView();
	}

	/** Waits for the answers to be handed in, then opens the score page, which must have the score. */
	static TestScoreActivity scored(SubmitAnsweActivity submit, int score) throws Exception {
		StandIn.waitFor(() -> shadowOf(submit).peekNextStartedActivity() != null);
		TestScoreActivity page = next(submit, TestScoreActivity.class);
		// -1 as default makes a missing extra fail instead of passing for a score of 0.
		assertEquals(score, page.getIntent().getIntExtra("tatalScore", -1));
		return page;
	}

	/** Per cell of the screen's grid gridviewId: 1 unless its background is the drawable given, then 2. */
	static String backgrounds(Activity a, int drawable) {
		GridView grid = a.findViewById(R.id.gridviewId);
		StringBuilder b = new StringBuilder("[");
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// A null convertView makes each cell afresh, so cells outside the visible grid are
			// counted too.
			View cell = grid.getAdapter().getView(i, null, grid);
			b.append(i > 0 ? ", " : "").append(shadowOf(cell.getBackground()).getCreatedFromResId() == drawable ? 2 : 1);
		}
		return b.append("]").toString();
	}

	/** Presses OK on the shown dialog with this message. */
	static void confirm(String message) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			// The message is a CharSequence, so String.valueOf turns it into a String for equals.
			if (d instanceof AlertDialog && message.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) {
				((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
				// Runs what the OK click posts, such as finishing or starting a screen, before the
				// caller checks.
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no dialog " + message);
	}

	static void assertShows(Activity a, String text) {
		assertShows(a.getWindow().getDecorView(), text);
	}

	static void assertShows(View v, String text) {
		String shown = StandIn.texts(v);
		assertTrue(shown, shown.contains(text));
	}

	static <T extends Activity> T next(Activity from, Class<T> c) {
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(c.getName(), i.getComponent().getClassName());
		// setup() runs create, start and resume, so the built screen is already showing.
		return Robolectric.buildActivity(c, i).setup().get();
	}
}
