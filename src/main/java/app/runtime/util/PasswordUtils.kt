package app.runtime.util

/**
 * Hides most of a Wi-Fi password before it goes into a log: only a quarter of it, at one end, stays readable.
 */
object PasswordUtils {

    private const val MASK = '*'

    /** Masks the first part of [password], keeping its last quarter. */
    fun maskFirst(password: String): String {
        val shown = password.length / 4
        return MASK.toString().repeat(password.length - shown) + password.takeLast(shown)
    }

    /** Masks the last part of [password], keeping its first quarter. */
    fun maskLast(password: String): String {
        val shown = password.length / 4
        return password.take(shown) + MASK.toString().repeat(password.length - shown)
    }
}
