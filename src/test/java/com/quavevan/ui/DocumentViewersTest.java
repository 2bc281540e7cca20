/*
 * Opens each office viewer the way a user reaches it: course c3's Chapter, then its reference
 * node, the Resource list, a tapped file, and the viewer activity that the list starts after the
 * download. Each test runs as a fresh user added to the server's store with c3 bought, and its
 * session token sits where the app reads it. undo() removes that user, session and bought set, and
 * takes back the one rating that rate() made. The two encrypted-file tests instead write a locked
 * copy of a data file, start the viewer as MobileSystemHelper.openFile would, and answer its
 * password prompts.
 */
package com.quavevan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavevan.AgentApplication;
import com.quavevan.R;
import com.quavevan.StandIn;
import com.quavevan.model.CourseBean;
import com.quavevan.util.MobileSystemHelper;
import com.lanrobex.chart.UnitConverter;
import com.lanrobex.sdk.WordViewController;

import coursestub.CourseServer;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.apache.poi.poifs.crypt.EncryptionInfo;
import org.apache.poi.poifs.crypt.EncryptionMode;
import org.apache.poi.poifs.crypt.Encryptor;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

/** The office viewers, each opened as a user does: bought course c3 → Chapter → Resource → the downloaded file. */
@RunWith(RobolectricTestRunner.class)
public class DocumentViewersTest {
	private CourseServer server;
	/**
	 * The same map object is kept so that undo() can remove exactly the row this test added to the
	 * users table.
	 */
	private final Map<String, String> user = new LinkedHashMap<String, String>();
	/**
	 * rated and ratedSlot record whose count rate() raised, so undo() can lower that slot. They
	 * stay null and 0 in a test that never rates.
	 */
	private String token, rated;
	private int ratedSlot;

	/** A user of its own, so that its one rating a resource is free whatever ran before. */
	@Before
	public void logInWithC3Bought() throws Exception {
		server = StandIn.server();
		// The nanoTime suffix gives each run a name that is not yet in the store.
		String name = "viewer" + System.nanoTime();
		for (String[] c : new String[][] {{"userInfoId", name}, {"loginName", name}, {"password", "pw"}, {"trueName", name},
				{"email", name + "@example.com"}, {"userImage", ""}}) user.put(c[0], c[1]);
		server.store.rows("users").add(user);
		server.store.bought.put(name, new HashSet<String>(Arrays.asList("c3")));
		token = server.store.login(name, "pw");
		// The token goes both on the application object and into the info preferences under
		// jsessionID, so either place holds the session.
		AgentApplication.getmApplication().sessionId = token;
		AgentApplication.getmApplication().getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("jsessionID", token).commit();
	}

	@After
	public void undo() {
		server.store.rows("users").remove(user);
		server.store.bought.remove(user.get("userInfoId"));
		server.store.sessions.remove(token);
		// Only a count above 0 is lowered, so a rating the server never recorded leaves the store
		// unchanged.
		if (rated != null && count(rated, ratedSlot) > 0) server.store.ratings.get(rated)[ratedSlot]--;
		// the Word viewer's engine view leaves its zoom in UnitConverter's static scale
		UnitConverter.setScale(1f);
	}

	/** Chapter of c3 → its node "第三章 参考资料" → the resource list. */
	private Resource resourceList() throws Exception {
		// Chapter loads c3's tree, and its adapter exists only once the chapters arrive, hence the
		// wait.
		Chapter chapter = Robolectric.buildActivity(Chapter.class, new Intent().putExtra("courseInfoId", "c3").putExtra("title", "Java")).setup().get();
		final ExpandableListView tree = (ExpandableListView) chapter.findViewById(R.id.list);
		StandIn.waitFor(() -> tree.getExpandableListAdapter() != null);
		ExpandableListAdapter groups = tree.getExpandableListAdapter();
		for (int i = 0; i < groups.getGroupCount(); i++) {
			// Clicking the matching group makes Chapter start Resource. The intent it started is
			// then used to build Resource here.
			if (((CourseBean) groups.getGroup(i)).getName().equals("第三章 参考资料")) tree.performItemClick(null, i, 0);
		}
		final Resource list = Robolectric.buildActivity(Resource.class, shadowOf(chapter).getNextStartedActivity()).setup().get();
		// The tests tap resources by title, so several rows must have loaded first.
		StandIn.waitFor(() -> list.mPullRefreshListView.getRefreshableView().getCount() > 4);
		return list;
	}

	private void tap(Resource list, String title) {
		ListView rows = list.mPullRefreshListView.getRefreshableView();
		for (int p = 0; p < rows.getCount(); p++) {
			// Rows are matched on their toString, so an item must print a title=... field. Every
			// row whose text contains the title is clicked.
			if (String.valueOf(rows.getItemAtPosition(p)).contains("title=" + title)) rows.performItemClick(null, p, 0);
		}
	}

	/** Taps the resource, waits for its download and starts the viewer that opens it. */
	private <T extends Activity> T open(String title, Class<T> viewer) throws Exception {
		final Resource list = resourceList();
		tap(list, title);
		final Intent[] next = new Intent[1];
		// The one-element array lets the lambda keep the intent it polled. The viewer is started
		// only after the download, so the test keeps polling until then.
		StandIn.waitFor(() -> (next[0] = shadowOf(list).getNextStartedActivity()) != null);
		// The started component must be the viewer expected for this file type.
		assertEquals(viewer.getName(), next[0].getComponent().getClassName());
		return Robolectric.buildActivity(viewer, next[0]).setup().get();
	}

	/** Taps a rating and waits for the counts to show it; undo() takes it back from the server. */
	private void rate(Activity viewer, String resource, int id, String label, int slot) throws Exception {
		final TextView button = (TextView) viewer.findViewById(id);
		final int before = count(resource, slot);
		// The label shows the count in brackets, for example 好评(3). The test first waits for it to
		// match the store, then expects 好评(4) after the click.
		StandIn.waitFor(() -> button.getText().toString().equals(label + "(" + before + ")"));
		// rated is set before the click, so undo() can still take the rating back if a wait below
		// fails.
		rated = resource;
		ratedSlot = slot;
		button.performClick();
		StandIn.waitFor(() -> button.getText().toString().equals(label + "(" + (before + 1) + ")"));
		assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
	}

	private int count(String resource, int slot) {
		int[] c = server.store.ratings.get(resource);
		// A resource never rated has no entry and counts as 0. In these tests, slots 0, 1 and 2
		// are the counts behind 好评, 一般 and 无用.
		return c == null ? 0 : c[slot];
	}

	private static View find(View v, String text) {
		// A depth-first search that returns the first TextView whose whole text equals the given
		// text, or null.
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), text);
			if (found != null) return found;
		}
		return null;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void wordFileShowsItsTextAndRates() throws Exception {
		final WordActivity word = open("课程讲义", WordActivity.class);
		StandIn.waitFor(() -> word.findViewById(R.id.load_progress).getVisibility() == View.GONE);
		// 18 characters from the start: the 14 of the heading line, the newline, and the 3 of 第一章.
		assertEquals("Java 编程入门 课程讲义\n第一章", ((WordViewController) word.docViewController).getPlainText(0, 18));
		rate(word, "r5", R.id.niceId, "好评", 0);
	}

	@Test
	public void spreadsheetShowsSheetTabsChangesSheetCopiesACellAndRates() throws Exception {
		final SpreadsheetActivity sheet = open("成绩表模板", SpreadsheetActivity.class);
		// Page info shows the current sheet over the sheet count, so 1/2 means the first of two
		// sheets is showing.
		StandIn.waitFor(() -> text(sheet, R.id.control_page_info).equals("1/2"));
		ViewGroup tabs = (ViewGroup) sheet.findViewById(R.id.sheetbar_container);
		// StandIn.texts ends each text with a newline, giving one line per sheet tab.
		assertEquals("成绩\n补考\n", StandIn.texts(tabs));
		ViewGroup cells = (ViewGroup) sheet.findViewById(R.id.sheet_container);
		assertTrue(StandIn.texts(cells).contains("张三"));
		// Tapping the second tab selects it, deselects the first, and moves the page info to 2/2.
		tabs.getChildAt(1).performClick();
		assertEquals("2/2", text(sheet, R.id.control_page_info));
		assertTrue(tabs.getChildAt(1).isSelected() && !tabs.getChildAt(0).isSelected());
		assertTrue(StandIn.texts(cells).contains("王五\n72"));
		// The previous button goes back to sheet 1 and moves the tab selection with it.
		sheet.findViewById(R.id.control_goto_prev).performClick();
		assertEquals("1/2", text(sheet, R.id.control_page_info));
		assertTrue(tabs.getChildAt(0).isSelected());
		// a tapped cell is the selection that the menu's 复制 copies; a long press copies at once
		find(cells, "李四").performClick();
		// The menu item with id Menu.FIRST is taken as 复制. The clipboard's first item must then
		// hold the tapped cell's text.
		shadowOf(sheet).clickMenuItem(Menu.FIRST);
		ClipboardManager clipboard = (ClipboardManager) sheet.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("李四", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		rate(sheet, "r6", R.id.niceId, "好评", 0);
	}

	@Test
	public void presentationPagesByFlingAndSeekBarAndRates() throws Exception {
		final PresentationActivity slides = open("课件", PresentationActivity.class);
		StandIn.waitFor(() -> text(slides, R.id.tv_page_info).equals("1/2"));
		ViewGroup stage = (ViewGroup) slides.findViewById(R.id.content_container);
		assertTrue(StandIn.texts(stage).contains("Java 编程入门"));
		long t = SystemClock.uptimeMillis();
		// The finger moves up from y 400 through 300 to y 200 at x 100, with each event 20 ms
		// after the one before. This 200-pixel swipe turns to the second slide.
		for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 200}}) {
			stage.dispatchTouchEvent(MotionEvent.obtain(t, t += 20, e[0], 100, e[1], 0));
		}
		assertEquals("2/2", text(slides, R.id.tv_page_info));
		assertTrue(StandIn.texts(stage).contains("第二章 语法基础"));
		((SeekBar) slides.findViewById(R.id.sb_ppt)).setProgress(1);
		assertEquals("1/2", text(slides, R.id.tv_page_info));
		rate(slides, "r7", R.id.badId, "无用", 2);
	}

	@Test
	public void pdfPagesByButtonsAndPageNumberButNotPastTheEndAndRates() throws Exception {
		final PDFActivity pdf = open("教学大纲", PDFActivity.class);
		StandIn.waitFor(() -> text(pdf, R.id.control_page_info).equals("1/3"));
		assertTrue(StandIn.texts(pdf.findViewById(R.id.content_container)).contains("2. Basics"));
		// Next twice, then previous once, from page 1 of 3 goes 1 → 2 → 3 → 2.
		pdf.findViewById(R.id.control_goto_next).performClick();
		pdf.findViewById(R.id.control_goto_next).performClick();
		pdf.findViewById(R.id.control_goto_prev).performClick();
		assertEquals("2/3", text(pdf, R.id.control_page_info));
		EditText number = (EditText) pdf.findViewById(R.id.control_page_input);
		number.setText("3");
		pdf.findViewById(R.id.control_page_input_ok).performClick();
		// The toast carries the jump's result as true or false. Page 3 exists, so the jump
		// succeeds.
		assertEquals("true 3/3", ShadowToast.getTextOfLatestToast() + " " + text(pdf, R.id.control_page_info));
		number.setText("4");
		pdf.findViewById(R.id.control_page_input_ok).performClick();
		// Page 4 is past the three pages, so the jump reports false and the page stays at 3.
		assertEquals("false 3/3", ShadowToast.getTextOfLatestToast() + " " + text(pdf, R.id.control_page_info));
		rate(pdf, "r8", R.id.goodId, "一般", 1);
	}

	@Test
	public void aFileNoViewerTakesIsRefusedWithoutADownload() throws Exception {
		Resource list = resourceList();
		tap(list, "配套源码");
		// The refusal is a dialog shown on the tap itself, and no other screen is started.
		assertEquals("暂不支持该类型资源", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(shadowOf(list).getNextStartedActivity());
	}

	/** A copy of data/files/res/scores.xlsx encrypted with POI (an OLE2 file holding EncryptionInfo), password "right". */
	@Test
	public void encryptedSpreadsheetAsksAgainAfterAWrongPasswordAndOpensWithTheRightOne() throws Exception {
		File locked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "locked.xlsx");
		POIFSFileSystem fs = new POIFSFileSystem();
		Encryptor encryptor = new EncryptionInfo(EncryptionMode.agile).getEncryptor();
		// The password must be confirmed before getDataStream, since the stream encrypts with the
		// key derived from it.
		encryptor.confirmPassword("right");
		// The stream is closed before the file system is written, so the encrypted package is
		// complete in the saved file.
		try (OutputStream out = encryptor.getDataStream(fs)) {
			Files.copy(new File("stubs/server/data/files/res/scores.xlsx").toPath(), out);
		}
		try (FileOutputStream out = new FileOutputStream(locked)) {
			fs.writeFilesystem(out);
		}
		final SpreadsheetActivity sheet = unlock(SpreadsheetActivity.class, locked);
		StandIn.waitFor(() -> text(sheet, R.id.control_page_info).equals("1/2"));
		assertTrue(StandIn.texts(sheet.findViewById(R.id.sheet_container)).contains("张三"));
	}

	/** A copy of data/files/res/outline.pdf encrypted with PDFBox, user password "right". */
	@Test
	public void encryptedPdfAsksAgainAfterAWrongPasswordAndOpensWithTheRightOne() throws Exception {
		File locked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "locked.pdf");
		try (PDDocument pdf = PDDocument.load(new File("stubs/server/data/files/res/outline.pdf"))) {
			// "owner" is the owner password and "right" is the user password that opening asks
			// for.
			pdf.protect(new StandardProtectionPolicy("owner", "right", new AccessPermission()));
			pdf.save(locked);
		}
		final PDFActivity pdf = unlock(PDFActivity.class, locked);
		// Once unlocked, the file shows like the plain outline.pdf: three pages, including the
		// text 2. Basics.
		StandIn.waitFor(() -> text(pdf, R.id.control_page_info).equals("1/3"));
		assertTrue(StandIn.texts(pdf.findViewById(R.id.content_container)).contains("2. Basics"));
	}

	/**
	 * Opens the file as MobileSystemHelper.openFile starts a viewer: asked at once, it gives a wrong
	 * password (密码错误, the one toast, asked again), then the right one.
	 */
	private static <T extends Activity> T unlock(Class<T> viewer, File locked) throws Exception {
		// The intent comes from openFile itself, so the viewer gets the same extras it would in
		// the app.
		Intent intent = MobileSystemHelper.openFile(RuntimeEnvironment.getApplication(), locked.getPath(), locked.getName());
		T activity = Robolectric.buildActivity(viewer, intent).setup().get();
		// The prompt shown at once gets the wrong password. The wait ends when a new prompt
		// replaces it.
		final AlertDialog first = answer("wrong");
		StandIn.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != first);
		// A shown-toast count of 1 means the wrong answer produced that toast and no other.
		assertEquals("密码错误 1", ShadowToast.getTextOfLatestToast() + " " + ShadowToast.shownToastCount());
		answer("right");
		// The activity is returned without waiting. Callers wait for its page info to show that
		// the file opened.
		return activity;
	}

	/** Types the password into the prompt shown last and presses 确定. */
	private static AlertDialog answer(String password) {
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		// String.valueOf makes a null title fail the comparison instead of throwing.
		assertEquals("请输入文档密码", String.valueOf(shadowOf(prompt).getTitle()));
		((EditText) shadowOf(prompt).getView()).setText(password);
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		return prompt;
	}
}
