/*
 * Gives out one Logger, shared by the process, tagged lanrobex at INFO level, so debug messages
 * are dropped.
 */
package com.lanrobex.chart;

/**
 * Hands out the engine's logger.
 */
public final class LoggerProvider {
	private static final LoggerProvider instance = new LoggerProvider();

	private final Logger logger = new Logger("lanrobex", Logger.Level.INFO);

	public static LoggerProvider getInstance() {
		return instance;
	}

	public Logger getLogger() {
		return logger;
	}
}
