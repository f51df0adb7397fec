/*
 * Handles uncaught exceptions by logging through the shared Logger, saving to the crash store when
 * one exists, then passing control on to the earlier handler.
 */
package logger.crash;

import android.util.Log;

import logger.core.LoggerHolder;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Built at class initialization, so the captured handler is whatever default existed then;
     * this class never installs itself.
     */
    public static CrashHandler instance = new CrashHandler();

    // the handler that was there before this one is installed: it still ends the process
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        LoggerHolder.logger.dispatch(Log.ERROR, "CrashHandler", "Uncaught exception in thread " + thread.getName(), throwable);
        CrashLogStore store = CrashLogStore.instance;
        if (store != null) {
            // Saving comes before delegation so the record is written first.
            store.save(thread, throwable);
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
