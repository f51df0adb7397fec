package app.core.util

/**
 * The value, or [default] when it is null.
 */
fun <T> T?.or(default: T): T = this ?: default
