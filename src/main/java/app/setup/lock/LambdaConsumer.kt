/*
 * LiveData observer that passes each changed value to the function and discards the result.
 */
package app.setup.lock

import androidx.lifecycle.Observer

class LambdaConsumer(private val function: (Any?) -> Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }
}
