package com.quavevan;

/**
 * The tests run with this in place of AgentApplication (robolectric.properties). It only keeps onTerminate, which
 * Robolectric calls after each test, from ending the test JVM with System.exit.
 */
public class TestAgentApplication extends AgentApplication {
	@Override
	public void onTerminate() {
	}
}
