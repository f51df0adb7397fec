package com.nortevik.widget.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.common.widget.dialog.ViewBinder
import app.common.widget.dialog.ViewHolder
import com.blankj.utilcode.util.KeyboardUtils

/**
 * Base of the app's dialogs: a DialogFragment whose content is a layout (or a view) filled by a [ViewBinder],
 * placed on its window as [config] says, and shown on the FragmentManager given by [setFragmentManager].
 *
 * The dialogs name the same hooks in several ways; each name below falls through to the next one, so a
 * dialog overrides whichever it uses:
 * layout `getLayoutId` → `layoutId` → `getLayoutRes` → `getLayoutResId`;
 * content view `getCustomView` → `layoutView` → `getLayoutView` → `getContentView`;
 * set-up `onInit` → `initView` → `setupViews`; binder `getButtonBinder` → `createViewBinder`.
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseDialog<T> : DialogFragment() {

    val config = DialogConfig()

    val dialogConfig: DialogConfig
        get() = config

    val params: DialogConfig
        get() = config

    val builder: DialogConfig
        get() = config

    var onDismissListener: DialogInterface.OnDismissListener? = null

    private var manager: FragmentManager? = null

    // show() was asked and the dialog has not been dismissed since
    private var shown = false

    open fun getLayoutId(): Int = layoutId()

    open fun layoutId(): Int = getLayoutRes()

    open fun getLayoutRes(): Int = getLayoutResId()

    open fun getLayoutResId(): Int = 0

    open fun getCustomView(): View? = layoutView()

    open fun layoutView(): View? = getLayoutView()

    open fun getLayoutView(): View? = getContentView()

    open fun getContentView(): View? = null

    /** A view put under the content (for instance a row of buttons). */
    open fun getFooterView(): View? = null

    open fun onInit() = initView()

    open fun initView() = setupViews()

    open fun setupViews() {}

    open fun getButtonBinder(): ViewBinder? = createViewBinder()

    open fun createViewBinder(): ViewBinder? = null

    fun setFragmentManager(fragmentManager: FragmentManager): T {
        manager = fragmentManager
        return this as T
    }

    fun attachFragmentManager(fragmentManager: FragmentManager): T = setFragmentManager(fragmentManager)

    @JvmName("applyOnDismissListener")
    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?): T {
        onDismissListener = listener
        return this as T
    }

    fun setBackground(backgroundRes: Int): T {
        config.backgroundRes = backgroundRes
        return this as T
    }

    fun setBackgroundRes(backgroundRes: Int): T = setBackground(backgroundRes)

    fun setAnimationRes(animationStyle: Int): T {
        config.animStyle = animationStyle
        return this as T
    }

    fun setAnimationStyle(animationStyle: Int): T = setAnimationRes(animationStyle)

    fun setOutCancel(cancelOutside: Boolean): T {
        config.cancelOutside = cancelOutside
        return this as T
    }

    /**
     * Shows the dialog on the FragmentManager set before; a dialog already showing stays as it is.
     */
    fun show(): T {
        val fragmentManager = manager
        if (fragmentManager != null && !shown) {
            shown = true
            isCancelable = config.cancelable
            show(fragmentManager, javaClass.name)
        }
        return this as T
    }

    fun commitDialog(): T = show()

    /**
     * Closes the dialog if it is showing (or about to show); otherwise does nothing.
     */
    override fun dismiss() {
        if (shown) {
            shown = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // a dialog the FragmentManager brings back when the activity is recreated is showing
        if (savedInstanceState != null) shown = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val content = getCustomView() ?: inflater.inflate(getLayoutId(), container, false)
        onInit()
        val footer = getFooterView()
        val root = if (footer == null) {
            content
        } else {
            LinearLayout(inflater.context).apply {
                orientation = LinearLayout.VERTICAL
                addView(content)
                addView(footer)
            }
        }
        if (config.backgroundRes != 0) {
            root.setBackgroundResource(config.backgroundRes)
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getButtonBinder()?.bind(ViewHolder(view), this)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        dialog.setCanceledOnTouchOutside(config.cancelOutside)
        val window = dialog.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val metrics = resources.displayMetrics
        val attributes = window.attributes
        attributes.width = when {
            config.matchParent -> WindowManager.LayoutParams.MATCH_PARENT
            config.widthRatio > 0f -> (metrics.widthPixels * config.widthRatio).toInt()
            else -> WindowManager.LayoutParams.WRAP_CONTENT
        }
        attributes.height = when {
            config.matchParent -> WindowManager.LayoutParams.MATCH_PARENT
            config.heightRatio > 0f -> (metrics.heightPixels * config.heightRatio).toInt()
            else -> WindowManager.LayoutParams.WRAP_CONTENT
        }
        attributes.gravity = config.gravity
        attributes.x = config.offsetX.toInt()
        attributes.y = config.offsetY.toInt()
        attributes.dimAmount = config.dimAmount
        if (config.animStyle != 0) {
            attributes.windowAnimations = config.animStyle
        }
        window.attributes = attributes
        if (config.editTextId != 0) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            view?.findViewById<View>(config.editTextId)?.requestFocus()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        shown = false
        if (config.editTextId != 0) {
            view?.findViewById<View>(config.editTextId)?.let { KeyboardUtils.hideSoftInput(it) }
        }
        super.onDismiss(dialog)
        onDismissListener?.onDismiss(dialog)
    }
}
