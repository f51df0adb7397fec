/*
 * Mutable holder of a status code, a message and an optional data payload.
 */
package app.mvvm.observer

class StatusMessage @JvmOverloads constructor(var code: Int = 0, var message: String = "", var data: Any? = null)
