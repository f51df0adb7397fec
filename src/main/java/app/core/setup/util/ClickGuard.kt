package app.core.setup.util

/**
 * Drops a second tap that comes within a second of the one before.
 */
object ClickGuard {
    private const val MIN_INTERVAL = 1000L

    /** Time of the last tap let through, in ms. */
    var lastClickTime: Long = 0

    /**
     * True when this tap comes too soon after the last one and must be ignored.
     */
    fun guardPositionClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime in 1 until MIN_INTERVAL) {
            return true
        }
        lastClickTime = currentTime
        return false
    }
}
