/*
 * Predicate that lets only non-empty strings through an Rx stream.
 */
package app.wificonfig

import io.reactivex.functions.Predicate

object NonEmptyFilter : Predicate<String> {
    override fun test(t: String): Boolean {
        return t.isNotEmpty()
    }


}
