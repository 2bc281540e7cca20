/*
 * Logs a debug, an info and an error message through Log3 and reads Robolectric's capture for the
 * tag "lanrobex": only two remain, info first, so debug was dropped, and verbose is off.
 */
package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoggingTest {

	@Test
	public void messagesBelowTheLoggersLevelAreDropped() {
		Log3.debug("d");
		Log3.info("i");
		Log3.error("e");
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("lanrobex");
		assertEquals(2, logs.size());
		assertEquals("i", logs.get(0).msg);
		assertFalse(Log3.isVerbose());
	}
}
