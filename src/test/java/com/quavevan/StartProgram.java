package com.quavevan;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the program (README): the course-server stand-in, then the manifest's launcher activity, and prints what
 * its first screen shows; its picture goes to target/home.png. Not one of the tests (surefire runs *Test classes).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

	@Test
	public void start() throws Exception {
		System.out.println("course server stand-in on 127.0.0.1:" + StandIn.server().port());
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, PackageManager.MATCH_ALL).get(0);
		Class<? extends Activity> start = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
		final Activity activity = Robolectric.buildActivity(start, main).setup().get();
		final View screen = activity.getWindow().getDecorView();
		// More than twelve shown lines is the sign that the first screen has filled in its data;
		// waitFor fails after 15 seconds.
		StandIn.waitFor(() -> StandIn.texts(screen).split("\n").length > 12);
		System.out.println("== " + start.getName() + " shows:\n" + StandIn.texts(screen));
		// The bitmap takes the decor view's laid-out size, so the whole screen is drawn into it.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/home.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== picture: target/home.png");
	}
}
