/*
 * Error consumer that ignores every throwable, so stream errors are dropped.
 */
package netconfig.viewmodel

import io.reactivex.functions.Consumer

object ConfigNoopErrorHandler : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {}
}
