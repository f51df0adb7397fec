/*
 * Holds a static instance slot, a tag string and a shared millisecond-precision timestamp format.
 */
package logger.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class LogStamp {
	
    public static LogStamp instance;

	public String tag;
	
	private static final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault());	
}
