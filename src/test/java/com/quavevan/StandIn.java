package com.quavevan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import coursestub.CourseServer;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

/** Test helper: one course-server stand-in for the JVM, the app's testhost setting pointing at it. */
public final class StandIn {
	private static CourseServer server;

	public static synchronized CourseServer server() throws Exception {
		if (server == null) {
			server = CourseServer.start(0, new File("stubs/server/data"));
		}
		// the setting lies in the app's own folder, which Robolectric makes anew for each test
		try (FileWriter w = new FileWriter(new File(RuntimeEnvironment.getApplication().getFilesDir(), "testhost"))) {
			w.write("127.0.0.1:" + server.port());
		}
		return server;
	}

	/** Runs the main looper until the condition holds, for up to 15 seconds. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(20);
		}
	}

	/** Waits until no live thread runs code of the screen's inner classes: its loads have ended. */
	public static void waitForNoThreadIn(Class<?> screen) throws Exception {
		waitFor(() -> Thread.getAllStackTraces().values().stream().noneMatch(
				s -> Arrays.stream(s).anyMatch(f -> f.getClassName().startsWith(screen.getName() + "$"))));
	}

	/** The texts of every shown TextView under a view, one a line. */
	public static String texts(View v) {
		StringBuilder b = new StringBuilder();
		if (v.getVisibility() != View.VISIBLE) return "";
		if (v instanceof TextView) b.append(((TextView) v).getText()).append('\n');
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
		}
		return b.toString();
	}
}
