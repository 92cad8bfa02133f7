// Stand-in for Google Analytics v3's logger settings.
package com.google.analytics.tracking.android;

public class Logger {
	public enum LogLevel { VERBOSE, INFO, WARNING, ERROR }

	private LogLevel level = LogLevel.WARNING;

	public void setLogLevel(LogLevel level) {
		this.level = level;
	}
}
