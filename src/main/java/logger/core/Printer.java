package logger.core;

public interface Printer {
	
    /** Print with a log level. */
    void println(int level, String tag, String message);
}
