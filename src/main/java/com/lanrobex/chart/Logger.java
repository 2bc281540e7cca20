package com.lanrobex.chart;

import android.util.Log;

/**
 * Writes the engine's messages to the Android log under one tag, dropping those below its level.
 */
public class Logger {
	public enum Level { VERBOSE, DEBUG, INFO, WARN, ERROR }

	private final String tag;
	private final Level level;

	public Logger(String tag, Level level) {
		this.tag = tag;
		this.level = level;
	}

	public final Level getLevel() {
		return level;
	}

	public void debug(String msg) {
		if (logs(Level.DEBUG)) Log.d(tag, msg);
	}

	public void info(String msg) {
		if (logs(Level.INFO)) Log.i(tag, msg);
	}

	public void warn(String msg) {
		if (logs(Level.WARN)) Log.w(tag, msg);
	}

	public void error(String msg) {
		if (logs(Level.ERROR)) Log.e(tag, msg);
	}

	/**
	 * A message is written when its level is the logger's level or above.
	 */
	final boolean logs(Level messageLevel) {
		return messageLevel.compareTo(level) >= 0;
	}
}
