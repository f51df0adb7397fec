/*
 * Adapts a Kotlin lambda into an RxJava Consumer, forwarding each item unchanged.
 */
package app.apartment.community

import io.reactivex.functions.Consumer

class FunctionConsumer<T : Any>(val function: (T?) -> Unit) : Consumer<T> {
    override fun accept(t: T?) {
        function.invoke(t)
    }
}
