package app.setup.core.device.lock.banner.holder

import android.view.View

/** Makes the pages of a ConvenientBanner: the layout of a page, and the holder that fills it. */
interface ICBViewHolderCreator {

    fun getLayoutId(): Int

    fun createHolder(view: View): Holder<*>
}
