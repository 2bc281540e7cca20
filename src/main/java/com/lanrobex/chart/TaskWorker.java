/*
 * Contract for a worker that can be started, configured from string properties and stopped, and
 * that exposes a Runnable queue and a Thread.
 */
package com.lanrobex.chart;

import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

interface TaskWorker {
	public void start();
	public void configure(Map<String, String> props);
	public void stop();
	public LinkedBlockingQueue<Runnable> getQueue();
	public Thread getThread();
}
