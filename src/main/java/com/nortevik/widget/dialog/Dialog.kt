/*
 * Concrete BaseDialog subclass with no layout resource, no content or footer view, and no setup of
 * its own.
 */
package com.nortevik.widget.dialog

import android.view.View

class Dialog : BaseDialog<Dialog>() {

    override fun getLayoutResId(): Int {
        return 0
    }

    override fun setupViews() {

    }

    override fun getContentView(): View? {
        return null
    }

    override fun getFooterView(): View? {
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
