/*
 * Adapts a Kotlin lambda into a LiveData Observer, forwarding each changed value.
 */
package app.apartment.viewmodel.callbacks

import androidx.lifecycle.Observer

class LambdaAction(val function: (Any?) -> Unit) : Observer<Any> {
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

}
