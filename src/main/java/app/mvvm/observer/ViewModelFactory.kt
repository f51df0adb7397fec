package app.mvvm.observer

import l.n.ViewModel
import l.n.ViewModelProvider

class ViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel?> create(c: Class<T>): T {
        return c.newInstance()
    }

}
