/*
 * Single-method output target taking a level, tag and message.
 */
package logger.core;

public interface LogSink 
{
    void println(int level, String tag, String message);
}
