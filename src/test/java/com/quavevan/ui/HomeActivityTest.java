package com.quavevan.ui;

import com.quavevan.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	@Test
	public void startShowsTheHomePageCourses() throws Exception {
		Map<String, String> first = StandIn.server().store.rows("materials").get(0);
		final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		StandIn.waitFor(() -> StandIn.texts(home.getWindow().getDecorView()).contains(first.get("materialName")));
	}
}
