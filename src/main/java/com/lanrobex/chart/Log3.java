/*
 * Static logging front that looks up a logger through LoggerProvider on each call and quietly
 * drops the message, or reports not verbose, when no logger is available.
 */
package com.lanrobex.chart;

public final class Log3
{
	public static void debug(String msg)
	{
		final Logger logger = getLogger();
		if (logger != null) logger.debug(msg);
	}

	public static void info(String msg)
	{
		final Logger logger = getLogger();
		if (logger != null) logger.info(msg);
	}

	public static void warn(String msg)
	{
		final Logger logger = getLogger();
		if (logger != null) logger.warn(msg);
	}

	public static void error(String msg)
	{
		final Logger logger = getLogger();
		if (logger != null) logger.error(msg);
	}

	public static boolean isVerbose()
	{
		return getLogger() != null ?
				Logger.Level.VERBOSE.equals(getLogger().getLevel())
				: false;
	}

	private static LoggerProvider logger;

	private static Logger getLogger()
	{
		// The provider is cached once found; while getInstance returns null, the lookup is retried
		// on every call.
		if (logger == null) logger = LoggerProvider.getInstance();

		return logger != null ? logger.getLogger() : null;
	}
}
