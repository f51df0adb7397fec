/*
 * Writes messages to the Android system log, requiring a message and substituting a fallback tag
 * when the tag is null.
 */
package logger.core;

import android.util.Log;

public class LogcatSink implements LogSink 
{
    /** Print to Android log sink. */
    @Override
    public void println(int level, String tag, String msg) 
    {
        if(msg == null) {
            throw new NullPointerException();
        }
        
        Log.println(level, tag != null ? tag : "NO_TAG", msg);
    }
}
