package app.core.common

import app.base.util.AppUtils

/**
 * Time stamps as the set-up log writes them.
 */
object TimeUtils {
    /**
     * The current time, "yyyy-MM-dd HH:mm:ss" (the format of the log's end time, [AppUtils.now]).
     */
    fun currentTime(): String = AppUtils.now()
}
