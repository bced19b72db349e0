package droid.amusing.cross.moto.common;

// Logging is disabled: all methods are no-ops.
public class Logger {
	/**
	 * Callers still build their message strings, for example the concatenation in press().
	 */
	public static void logDebug(String tag, String message) {
	}

	public static void log(String tag, String message) {
	}

	public static void logError(String tag, Throwable ex) {
	}
}
