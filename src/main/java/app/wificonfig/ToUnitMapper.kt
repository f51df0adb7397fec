/*
 * Discards the boolean; the empty body implicitly returns Unit.
 */
package app.wificonfig

import io.reactivex.functions.Function

object ToUnitMapper : Function<Boolean, Unit> {
    override fun apply(t: Boolean) {

    }
}
