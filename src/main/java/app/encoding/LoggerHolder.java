/*
 * DEFAULT_VALUE is always 0; the logger lookup runs once, at class initialization.
 */
package app.encoding;

import java.util.logging.Logger;

public final class LoggerHolder {
	public static final int DEFAULT_VALUE;

	static {
		DEFAULT_VALUE = 0;
		Logger.getLogger(LoggerHolder.class.getName());
	}
}
