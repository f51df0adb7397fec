/*
 * Builds view models by reflection, so each requested class needs a public no-argument
 * constructor.
 */
package app.mvvm.observer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel?> create(c: Class<T>): T {
        return c.newInstance()
    }

}
