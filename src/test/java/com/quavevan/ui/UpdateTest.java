package com.quavevan.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;

import com.quavevan.StandIn;

import coursestub.CourseServer;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The update check HomeActivity makes at the start: ask, download, check the package, install. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	private CourseServer server;
	private Map<String, String> newer;
	private ActivityController<HomeActivity> home;
	/** Where the app downloads the package (xUtils takes the folder-like path as a file path). */
	private final File apk = new File(Environment.getExternalStorageDirectory() + "/quavevan/apk/");
	private final File served = new File("stubs/server/data/files/apk/quavevan-1.0.apk");

	@Before
	public void start() throws Exception {
		server = StandIn.server();
	}

	@After
	public void stop() {
		if (home != null) home.pause().stop().destroy();
		server.store.rows("versions").remove(newer);
	}

	/** The server offers a version newer than the app's own (a row of this test only). */
	private AlertDialog offerNewer() throws Exception {
		List<Map<String, String>> versions = server.store.rows("versions");
		newer = new LinkedHashMap<String, String>(versions.get(0));
		newer.put("version", "1.1");
		newer.put("content", "1.1：消息与更新");
		versions.add(newer);
		home = Robolectric.buildActivity(HomeActivity.class).setup();
		StandIn.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("1.1：消息与更新", shadowOf(ask).getMessage().toString());
		return ask;
	}

	@Test
	public void aNewerVersionIsDownloadedAndInstalled() throws Exception {
		// The served package is signed like the app: the package manager reads the same signature from both.
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		Signature key = new Signature("0a1b2c3d");
		shadowOf(pm).getInternalMutablePackageInfo("com.quavevan").signatures = new Signature[] {key};
		PackageInfo archive = new PackageInfo();
		archive.packageName = "com.quavevan";
		archive.signatures = new Signature[] {key};
		shadowOf(pm).setPackageArchiveInfo(apk.getAbsolutePath(), archive);

		offerNewer().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		StandIn.waitFor(() -> shadowOf(home.get()).peekNextStartedActivity() != null);
		Intent install = shadowOf(home.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("file://" + apk.getAbsolutePath(), install.getDataString());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertArrayEquals(Files.readAllBytes(served.toPath()), Files.readAllBytes(apk.toPath()));
	}

	@Test
	public void theAppsOwnVersionIsCurrent() throws Exception {
		Map<String, String> first = server.store.rows("materials").get(0);
		home = Robolectric.buildActivity(HomeActivity.class).setup();
		StandIn.waitFor(() -> StandIn.texts(home.get().getWindow().getDecorView()).contains(first.get("materialName")));
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	/**
	 * A complete package from an earlier download is deleted and fetched again (the app's "文件已存在！" branch is
	 * not reached); this package's signature is not the app's, so it is deleted and not installed.
	 */
	@Test
	public void anEarlierDownloadIsFetchedAgainAndAForeignPackageRefused() throws Exception {
		apk.getParentFile().mkdirs();
		Files.copy(served.toPath(), apk.toPath());
		offerNewer().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		StandIn.waitFor(() -> ShadowToast.showedToast("安装包校验失败！"));
		assertFalse(ShadowToast.showedToast("文件已存在！"));
		assertFalse(apk.exists());
		assertNull(shadowOf(home.get()).getNextStartedActivity());
	}
}
