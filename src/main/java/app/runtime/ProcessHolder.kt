/*
 * Keeps one mutable Process reference shared app-wide; it starts as null.
 */
package app.runtime

object ProcessHolder {

    var process : Process? = null
}
