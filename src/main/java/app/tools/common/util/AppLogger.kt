package app.tools.common.util

import android.util.Log
import logger.core.LoggerHolder

/**
 * The app's own log lines: they go to the printers registered on [LoggerHolder] (logcat and the log file,
 * set up by MyApplication).
 */
object AppLogger {
    private const val TAG = "AppLogger"

    fun d(msg: String) {
        LoggerHolder.logger.dispatch(Log.DEBUG, TAG, msg, null)
    }

    fun e(msg: String) {
        LoggerHolder.logger.dispatch(Log.ERROR, TAG, msg, null)
    }

    fun log(msg: String) {
        LoggerHolder.logger.dispatch(Log.INFO, TAG, msg, null)
    }

    fun error(msg: String) {
        e(msg)
    }
}
