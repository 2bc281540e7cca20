/*
 * Drives the course resource screens under Robolectric against a server whose store the tests edit
 * directly. Setup marks courses c1 and c3 as bought under key "1", logs in through ClientHelper,
 * and puts the session id both on the application object and in the "info" preferences. Teardown
 * takes those purchases and any rating of r3 back out. Each test builds Chapter, Resource,
 * Resource2 or a viewer from an Intent carrying the extras the app passes. It then waits with
 * StandIn.waitFor for background loads and checks the next started Intent or the shown text. The
 * helpers at the end build a loaded Resource, click rows and compare downloads byte for byte with
 * the server's copies under FILES.
 */
package com.quavevan.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quavevan.AgentApplication;
import com.quavevan.R;
import com.quavevan.StandIn;
import com.quavevan.model.TestInfo;
import com.quavevan.util.ClientHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/** A bought course's chapter tree, its resource lists and downloads, and the viewers. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
	/**
	 * Added in setup and removed again in teardown, so later test classes see the store's
	 * purchases as before.
	 */
	private static final List<String> BOUGHT = Arrays.asList("c1", "c3");
	/**
	 * Server-side copies of the resource files, relative to the working directory; saved downloads
	 * must equal them byte for byte, and one test copies some of them into local storage.
	 */
	private static final File FILES = new File("stubs/server/data/files/res");
	/**
	 * Kept so audioPlaysInVedioWeb can ask the server for a resource list directly with the same
	 * session.
	 */
	private String sid;

	@Before
	public void logInWithBoughtCourses() throws Exception {
		// computeIfAbsent creates the purchase set for key "1" when the store has none yet, so
		// addAll never runs on a missing entry.
		StandIn.server().store.bought.computeIfAbsent("1", k -> ConcurrentHashMap.newKeySet()).addAll(BOUGHT);
		// what Login keeps of a successful ClientHelper.login
		sid = ClientHelper.login("zhangsan", "123456")[1];
		AgentApplication.getmApplication().sessionId = sid;
		// commit, not apply, writes the preferences at once, so screens built right after setup
		// already read the logged-in state.
		RuntimeEnvironment.getApplication().getSharedPreferences("info", Context.MODE_PRIVATE).edit()
				.putInt("statu", 1).putString("jsessionID", sid).commit();
	}

	@After
	public void undo() throws Exception {
		StandIn.server().store.bought.get("1").removeAll(BOUGHT);
		// aResourceIsRatedOnce leaves a count array under r3; dropping it lets that test start
		// again from zero ratings.
		StandIn.server().store.ratings.remove("r3");
	}

	@Test
	public void chapterTreeOpensTheResourcesOfEachNode() throws Exception {
		Chapter c = Robolectric.buildActivity(Chapter.class,
				new Intent().putExtra("courseInfoId", "c3").putExtra("title", "Java 编程入门")).setup().get();
		// At first only the root chapters show; their children appear only after the selectdid
		// control of a row is clicked, which the assertFalse below checks.
		ExpandableListView tree = c.mPullRefreshListView;
		StandIn.waitFor(() -> StandIn.texts(tree).contains("第三章 参考资料"));
		assertFalse(StandIn.texts(tree).contains("1.2 第一个程序"));
		tree.getChildAt(0).findViewById(R.id.selectdid).performClick();
		StandIn.waitFor(() -> StandIn.texts(tree).contains("1.2 第一个程序"));
		// After chapter one expands, the rows are: 0 the chapter itself, 1 the nested list for
		// 1.1, 2 the leaf 1.2; each click must start Resource with that node's treeId and name.
		tree.performItemClick(tree.getChildAt(0), 0, 0);
		assertOpens(c, "t301", "第一章 Java 概述");
		tree.performItemClick(tree.getChildAt(2), 2, 0);
		assertOpens(c, "t304", "1.2 第一个程序");
		// 1.1 has a level of its own below it: its row is a list of one group
		ExpandableListView inner = (ExpandableListView) tree.getChildAt(1);
		inner.getChildAt(0).findViewById(R.id.selectdid).performClick();
		StandIn.waitFor(() -> inner.getChildCount() == 2);
		inner.getChildAt(0).performClick();
		assertOpens(c, "t302", "1.1 开发环境");
		inner.getChildAt(1).performClick();
		assertOpens(c, "t303", "1.1.1 安装 JDK");
		// The button with this text opens the whole course, which Resource receives as treeId "0".
		clickText(c, "全部");
		assertEquals("0", shadowOf(c).getNextStartedActivity().getStringExtra("treeId"));
	}

	@Test
	public void resourceListPagesUp() throws Exception {
		Resource r = resource("c3", "0");
		ListView list = r.mPullRefreshListView.getRefreshableView();
		// rows() unwraps the header adapter, so the 8 counted are only the first page of c3's
		// resources, without header or footer views.
		assertEquals(8, rows(list).getCount());
		assertTrue(StandIn.texts(list).contains("资源类型：讲解   媒体类型：音频   浏览/下载次数："));
		// Calling the listener directly runs the same page request a pull-up gesture would; the
		// ninth row, at index 8, must come from the next page.
		r.listViewRefreshListener.onPullUpToRefresh(r.mPullRefreshListView);
		StandIn.waitFor(() -> rows(list).getCount() == 9);
		assertEquals("配套源码", ((java.util.Map<?, ?>) rows(list).getItem(8)).get("title"));
	}

	@Test
	public void otherReturnTypesListSelfTestsOrTheRefusal() throws Exception {
		Resource tests = resource("c1", "t103");
		// Position 0 belongs to the header view the list wraps around its rows, so row 1 is the
		// first self-test; its Intent carries the TestInfo itself as a Serializable.
		Intent info = click(tests, tests.mPullRefreshListView.getRefreshableView(), 1);
		assertEquals(TestInfoActivity.class.getName(), info.getComponent().getClassName());
		assertEquals("第一单元自测", ((TestInfo) info.getSerializableExtra("data")).selfExamTitle);
		assertEquals("t103", info.getStringExtra("treeId"));
		// c2 is not in BOUGHT, so the server answers with the refusal message instead of a list.
		Resource unpaid = Robolectric.buildActivity(Resource.class,
				new Intent().putExtra("courseInfoId", "c2").putExtra("treeId", "0")).setup().get();
		StandIn.waitFor(() -> StandIn.texts(unpaid.getWindow().getDecorView()).contains("您还没有购买该课程"));
		// a pull up on the refusal, which has no list, keeps it
		unpaid.listViewRefreshListener.onPullUpToRefresh(unpaid.mPullRefreshListView);
		assertFalse(unpaid.isFinishing());
	}

	@Test
	public void officeFileIsDownloadedThenOpened() throws Exception {
		Resource r = resource("c3", "t308");
		// Row 1 of node t308 is a Word file not yet on the device, so the click first downloads it
		// and only then starts WordActivity; the wait covers that download.
		r.mPullRefreshListView.getRefreshableView().performItemClick(null, 1, 0);
		StandIn.waitFor(() -> shadowOf(r).peekNextStartedActivity() != null);
		Intent word = shadowOf(r).getNextStartedActivity();
		assertEquals(WordActivity.class.getName(), word.getComponent().getClassName());
		assertEquals(Arrays.asList("r5", "c3", "t308"),
				Arrays.asList(word.getStringExtra("resourceInfoId"), word.getStringExtra("id1"), word.getStringExtra("id2")));
		assertSameFile("handout.docx", new File(word.getData().getPath()));
	}

	@Test
	public void localOfficeFilesOpenByTypeAndOtherTypesGetADialog() throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "ikecheng");
		dir.mkdirs();
		// Files placed under ikecheng beforehand are opened without a download, so rows 2 to 4
		// start their viewers synchronously in click().
		for (String f : new String[] {"scores.xlsx", "slides.pptx", "outline.pdf"}) Files.copy(new File(FILES, f).toPath(), new File(dir, f).toPath());
		Resource r = resource("c3", "t308");
		ListView list = r.mPullRefreshListView.getRefreshableView();
		String[] viewers = {"SpreadsheetActivity", "PresentationActivity", "PDFActivity"};
		for (int row = 2; row <= 4; row++) {
			Intent i = click(r, list, row);
			assertEquals("com.quavevan.ui." + viewers[row - 2], i.getComponent().getClassName());
			// Row numbers map to resource ids by adding 4: row 2 gives r6, row 4 gives r8.
			assertEquals("r" + (row + 4), i.getStringExtra("resourceInfoId"));
		}
		// Row 5 has a type with no viewer: nothing is started and a dialog with
		// resource_nonsupport shows instead.
		assertNull(click(r, list, 5));
		assertTrue(StandIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(r.getString(R.string.resource_nonsupport)));
	}

	@Test
	public void gridDownloadsAnOfficeFileInTwoRanges() throws Exception {
		Resource r = resource("c3", "t301");
		clickText(r, "网格");
		// Resource only starts Resource2; the grid is built here from that very Intent so it gets
		// the same course and node extras.
		Resource2 grid = Robolectric.buildActivity(Resource2.class, shadowOf(r).getNextStartedActivity()).setup().get();
		StandIn.waitFor(() -> grid.mPullRefreshGirdView != null && grid.mPullRefreshGirdView.getRefreshableView().getCount() == 8);
		// scores.xlsx has an odd length: the second range ends with the last byte
		grid.mPullRefreshGirdView.getRefreshableView().performItemClick(null, 5, 0);
		StandIn.waitFor(() -> shadowOf(grid).peekNextStartedActivity() != null);
		Intent sheet = shadowOf(grid).getNextStartedActivity();
		assertEquals(SpreadsheetActivity.class.getName(), sheet.getComponent().getClassName());
		assertEquals("r6", sheet.getStringExtra("resourceInfoId"));
		assertSameFile("scores.xlsx", new File(sheet.getData().getPath()));
		// Waits for the download threads to end, so they don't run into the next test.
		StandIn.waitForNoThreadIn(Resource2.class);
	}

	/** A page that fails to come is asked for again by the next pull up. */
	@Test
	public void gridAsksAgainForAPageThatFailedToCome() throws Exception {
		Resource2 grid = Robolectric.buildActivity(Resource2.class,
				new Intent().putExtra("courseInfoId", "c3").putExtra("treeId", "0")).setup().get();
		StandIn.waitFor(() -> grid.mPullRefreshGirdView != null && grid.mPullRefreshGirdView.getRefreshableView().getCount() == 8);
		String url = ClientHelper.COURSE_RESOURCE_LIST_WITHOUT_TREEID;
		// Pointing the static page URL at a path the server lacks makes only the next page request
		// fail; finally puts it back even if the toast wait throws, since the field is shared by
		// every test.
		ClientHelper.COURSE_RESOURCE_LIST_WITHOUT_TREEID = url.replace("courseResourceList", "gone");
		try {
			grid.refreshListener.onPullUpToRefresh(grid.mPullRefreshGirdView);
			StandIn.waitFor(() -> ShadowToast.showedToast("加载失败，请检查网络连接!"));
		} finally {
			ClientHelper.COURSE_RESOURCE_LIST_WITHOUT_TREEID = url;
		}
		// The same pull-up now succeeds and brings the count from 8 to 9, showing the failed page
		// was not counted as loaded.
		grid.refreshListener.onPullUpToRefresh(grid.mPullRefreshGirdView);
		StandIn.waitFor(() -> grid.mPullRefreshGirdView.getRefreshableView().getCount() == 9);
		StandIn.waitForNoThreadIn(Resource2.class);
	}

	@Test
	public void audioPlaysInVedioWeb() throws Exception {
		Intent i = click(resource("c3", "t302"), null, 1);
		// The shadow MediaPlayer only prepares sources it knows; 65000 ms is 1 min 5 s, which
		// all_time shows as "1:05".
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(i.getStringExtra("url")), new ShadowMediaPlayer.MediaInfo(65000, 0));
		VedioWeb v = Robolectric.buildActivity(VedioWeb.class, i).setup().get();
		assertEquals("1:05", text(v, R.id.all_time));
		// The play time leaving "0:00" shows playback started, not just preparation.
		StandIn.waitFor(() -> !text(v, R.id.play_time).equals("0:00"));
		assertTrue(StandIn.texts(v.getWindow().getDecorView()).contains("JDK 安装讲解\n"));
		// the server counted the view
		int seen = Integer.parseInt(i.getStringExtra("download_scan").replaceAll("\\D+(\\d+)/.*", "$1"));
		StandIn.waitFor(() -> ClientHelper.getResource("c3", "t302", sid, 1).contains("\"scanNumber\":\"" + (seen + 1) + "\""));
	}

	@Test
	public void videoPlaysInVideoPlayer() throws Exception {
		Intent i = click(resource("c3", "t304"), null, 1);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(i.getStringExtra("url")), new ShadowMediaPlayer.MediaInfo(65000, 0));
		VideoPlayer v = Robolectric.buildActivity(VideoPlayer.class, i).setup().get();
		SurfaceView surface = v.findViewById(R.id.surfaceView);
		// Robolectric never creates a surface on its own, so each registered callback gets
		// surfaceCreated by hand to let VideoPlayer start.
		for (SurfaceHolder.Callback cb : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) cb.surfaceCreated(surface.getHolder());
		// cacheT reads "position/duration"; the duration 00:01:05 comes from the 65000 ms
		// registered above, and a non-zero position means the video is playing.
		StandIn.waitFor(() -> text(v, R.id.cacheT).endsWith("/00:01:05") && !text(v, R.id.cacheT).startsWith(" 00:00:00"));
		assertTrue(v.findViewById(R.id.playBtn).isEnabled());
	}

	@Test
	public void imageAndTextShowInOtherResourceViewer() throws Exception {
		Resource r = resource("c3", "t301");
		Intent image = click(r, null, 3);
		OtherResourceViewer v = Robolectric.buildActivity(OtherResourceViewer.class, image).setup().get();
		// Row 3 of t301 is an image, which the viewer loads by URL from the server's res folder.
		assertEquals(ClientHelper.SERVER_HOST + "ICourseFiles/res/diagram.png", shadowOf((WebView) v.findViewById(R.id.webView1)).getLastLoadedUrl());
		OtherResourceViewer t = Robolectric.buildActivity(OtherResourceViewer.class, click(r, null, 4)).setup().get();
		WebView w = t.findViewById(R.id.webView1);
		// Row 4 is text, which is fetched and then loaded as data, so the wait is for that load.
		StandIn.waitFor(() -> shadowOf(w).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(w).getLastLoadDataWithBaseURL().data.contains("System.out.println(\"你好，Java\");"));
	}

	@Test
	public void imageTextPagesShowInRTFDetail() throws Exception {
		Resource r = resource("c3", "t306");
		// Child 1 is the first resource row after the header; its ll_rtf_pages holds one view per
		// page, and index 1 opens the second page.
		ViewGroup first = (ViewGroup) r.mPullRefreshListView.getRefreshableView().getChildAt(1);
		((ViewGroup) first.findViewById(R.id.ll_rtf_pages)).getChildAt(1).performClick();
		RTFDetailActivity d = Robolectric.buildActivity(RTFDetailActivity.class, shadowOf(r).getNextStartedActivity()).setup().get();
		WebView page = d.findViewById(R.id.wv_image_text_content);
		assertTrue(StandIn.texts(d.getWindow().getDecorView()).contains("变量与类型\n变量\n基本类型\n图示\n"));
		assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("基本类型"));
		((RecyclerView) d.findViewById(R.id.hlv_image_texts)).getChildAt(2).performClick();
		assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<img src=\"" + ClientHelper.SERVER_HOST + "ICourseFiles/res/diagram.png\""));
	}

	@Test
	public void aResourceIsRatedOnce() throws Exception {
		OtherResourceViewer v = Robolectric.buildActivity(OtherResourceViewer.class, click(resource("c3", "t303"), null, 1)).setup().get();
		// button2 is the middle of three rating buttons, each showing its count in brackets.
		StandIn.waitFor(() -> text(v, R.id.button2).equals("一般(0)"));
		v.findViewById(R.id.button2).performClick();
		StandIn.waitFor(() -> text(v, R.id.button2).equals("一般(1)"));
		assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
		// The server keeps one count per button for r3; only the middle one went up.
		assertArrayEquals(new int[] {0, 1, 0}, StandIn.server().store.ratings.get("r3"));
		// After one rating all three buttons stop taking clicks.
		for (int b : new int[] {R.id.button1, R.id.button2, R.id.button3}) assertFalse(v.findViewById(b).isClickable());
	}

	/** Resource as Chapter starts it, once its first page shows. */
	private static Resource resource(String course, String treeId) throws Exception {
		Resource r = Robolectric.buildActivity(Resource.class,
				new Intent().putExtra("courseInfoId", course).putExtra("treeId", treeId).putExtra("name", treeId)).setup().get();
		// Resource sets its adapter only after its first page arrives, so rows() stays null until
		// then.
		StandIn.waitFor(() -> rows(r.mPullRefreshListView.getRefreshableView()) != null);
		return r;
	}

	private static android.widget.ListAdapter rows(ListView list) {
		// The adapter is a HeaderViewListAdapter once set; its wrapped adapter holds the data rows
		// alone.
		return list.getAdapter() == null ? null : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/** Clicks a row (list null: the Resource's list) and returns what it started, or null. */
	private static Intent click(Activity a, ListView list, int position) {
		(list != null ? list : ((Resource) a).mPullRefreshListView.getRefreshableView()).performItemClick(null, position, 0);
		// getNextStartedActivity also removes the Intent from the queue, so each call sees only
		// what the latest click started.
		return shadowOf(a).getNextStartedActivity();
	}

	private static void clickText(Activity a, String text) {
		ArrayList<View> found = new ArrayList<View>();
		a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// Clicks the first view whose text contains the given text; a missing text throws
		// IndexOutOfBoundsException.
		found.get(0).performClick();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void assertOpens(Activity from, String treeId, String name) {
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(Resource.class.getName(), i.getComponent().getClassName());
		// All chapter rows checked here belong to course c3, so the course id is fixed.
		assertEquals(Arrays.asList(treeId, name, "c3"),
				Arrays.asList(i.getStringExtra("treeId"), i.getStringExtra("name"), i.getStringExtra("courseInfoId")));
	}

	private static void assertSameFile(String name, File saved) throws Exception {
		// The saved copy must sit under ikecheng in external storage, not just have the same
		// bytes.
		assertTrue(saved.getPath().startsWith(new File(Environment.getExternalStorageDirectory(), "ikecheng").getPath()));
		assertArrayEquals(Files.readAllBytes(new File(FILES, name).toPath()), Files.readAllBytes(saved.toPath()));
	}
}
