/*
 * Holds one static LogSettings reference, null until some code assigns it.
 */
package logger.config;

public class LogSettings {

	public static LogSettings instance;
}
