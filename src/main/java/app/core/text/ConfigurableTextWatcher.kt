package app.core.text

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher set up with lambdas: `ConfigurableTextWatcher { afterTextChanged = { ... } }` or
 * `ConfigurableTextWatcher { onChanged { ... }; onAfter { ... } }`.
 */
class ConfigurableTextWatcher(setup: ConfigurableTextWatcher.() -> Unit) : TextWatcher {
    var beforeTextChanged: ((CharSequence?, Int, Int, Int) -> Unit)? = null
    var textChanged: ((CharSequence) -> Unit)? = null
    var afterTextChanged: ((Editable?) -> Unit)? = null

    init {
        setup()
    }

    /** [block] gets the text as a String (callers compare it with String values). */
    fun onChanged(block: (String) -> Unit) {
        textChanged = { block(it.toString()) }
    }

    fun onAfter(block: (Editable?) -> Unit) {
        afterTextChanged = block
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        beforeTextChanged?.invoke(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        textChanged?.invoke(s)
    }

    override fun afterTextChanged(s: Editable?) {
        afterTextChanged?.invoke(s)
    }
}
