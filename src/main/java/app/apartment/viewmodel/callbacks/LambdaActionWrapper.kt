/*
 * Forwards each LiveData change, null included, to a Kotlin lambda through an Observer<Any?>.
 */
package app.apartment.viewmodel.callbacks

import androidx.lifecycle.Observer

class LambdaActionWrapper(val function: (Any?) -> Unit): Observer<Any?>{
    override fun onChanged(it: Any?) {
        function.invoke(it)
    }

}
