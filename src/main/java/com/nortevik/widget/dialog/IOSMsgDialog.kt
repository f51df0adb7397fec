/*
 * A centered message dialog built on BaseDialog. Fluent setters store the title, the message and
 * each button's text, color and listener in fields, and the base class calls ButtonBinder to copy
 * them into the layout. The title and the buttons stay hidden unless a setter has turned on their
 * flags. A button click runs its listener and then closes the dialog. Call create to get the
 * background and animation; show only sets the FragmentManager.
 */
package com.nortevik.widget.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.resources.DrawableRes
import app.resources.R
import app.resources.StyleIds
import app.common.widget.dialog.ViewBinder
import app.common.widget.dialog.ViewHolder
import androidx.fragment.app.FragmentManager

/**
 * ios 风格的文案弹窗，居中显示
 */
@SuppressLint("StaticFieldLeak")
class IOSMsgDialog : BaseDialog<IOSMsgDialog>() {
    /**
     * These flags alone decide visibility in ButtonBinder, so a button with text but no flag stays
     * hidden.
     */
    private var hasTitle: Boolean = false
    private var hasPositive: Boolean = false
    private var hasNegative: Boolean = false
    /**
     * Any assignment, even null, turns the title on; setting showTitle to false afterwards hides
     * it again.
     */
    var title: CharSequence? = ""
        set(value) {
            hasTitle = true
            field = value
        }
    var message: CharSequence = ""
    private var negativeText: CharSequence? = ""
    /**
     * These default colors are used when a caller leaves the color out. The default parameters
     * read the current field, so a custom color set earlier carries over to later calls that omit
     * it.
     */
    private var negativeColor: Int = Color.parseColor("#666666")
    private var positiveText: CharSequence = ""
    private var positiveColor: Int = Color.parseColor("#22c48e")
    private var negativeListener: View.OnClickListener? = null
    private var positiveListener: View.OnClickListener? = null

    /**
     * Defaults: centered with no offset, and not closed by back or an outside touch until
     * setHideOnDismissButtonClicked(true).
     */
    init {
        config.offsetX = 0f
        config.offsetY = 0f
        config.cancelable = false
        config.gravity = Gravity.CENTER
    }

    /**
     * Reads the dialog's fields when binding, so every setter must run before binding to show up.
     */
    private inner class ButtonBinder : ViewBinder() {
        override fun bind(holder: ViewHolder, dialog: BaseDialog<*>) {
            val titleTv = holder.getView(R.id.title_tv) as TextView
            titleTv.visibility = if (hasTitle) View.VISIBLE else View.GONE
            titleTv.text = title
            val msgTv = holder.getView(R.id.msg_tv) as TextView
            msgTv.text = message

            val negBtn = holder.getView(R.id.neg_btn) as Button
            negBtn.visibility = if (hasNegative) View.VISIBLE else View.GONE
            negBtn.text = negativeText
            negBtn.setTextColor(negativeColor)
            // The listener runs first, then the dialog closes whether or not a listener was set;
            // the listener cannot keep it open.
            negBtn.setOnClickListener { v ->
                negativeListener?.onClick(v)
                dialog.dismiss()
            }
            val posBtn = holder.getView(R.id.pos_btn) as Button
            posBtn.visibility = if (hasPositive) View.VISIBLE else View.GONE
            posBtn.text = positiveText
            posBtn.setTextColor(positiveColor)
            posBtn.setOnClickListener { v ->
                positiveListener?.onClick(v)
                dialog.dismiss()
            }
        }
    }

    override fun onInit() {

    }

    override fun getCustomView(): View? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_message_ios_dialog
    }

    override fun getButtonBinder(): ViewBinder {
        return ButtonBinder()
    }

    @JvmName("applyTitle")
    fun setTitle(title: CharSequence?): IOSMsgDialog {
        this.hasTitle = true
        this.title = title
        return this
    }

    /**
     * Turns the positive button on and replaces its text, listener and color together, so passing
     * null removes an earlier listener.
     */
    fun applyPositive(text: CharSequence, clickListener: View.OnClickListener? = null, color: Int = positiveColor): IOSMsgDialog {
        hasPositive = true
        positiveText = text
        positiveListener = clickListener
        positiveColor = color
        return this
    }

    var showTitle: Boolean
        get() = hasTitle
        set(value) {
            hasTitle = value
        }

    var content: CharSequence
        get() = message
        set(value) {
            message = value
        }

    @JvmName("applyMessage")
    fun setMessage(message: CharSequence): IOSMsgDialog {
        this.message = message
        return this
    }

    fun setPositiveButton(text: CharSequence, clickListener: View.OnClickListener? = null, fontColor: Int = positiveColor): IOSMsgDialog {
        return applyPositive(text, clickListener, fontColor)
    }

    /**
     * Keeps the current positive color and requires a non-null listener.
     */
    fun setPositiveButton(text: CharSequence, clickListener: View.OnClickListener): IOSMsgDialog {
        return applyPositive(text, clickListener, positiveColor)
    }

    fun setNegativeButton(text: CharSequence?, clickListener: View.OnClickListener? = null, color: Int = negativeColor): IOSMsgDialog {
        // The companion sets hasNegative along with the text, so a null text still shows an empty
        // negative button.
        return Companion.setNegativeButton(this, text, clickListener, color)
    }

    fun setRightBtn(text: CharSequence, clickListener: View.OnClickListener? = null): IOSMsgDialog {
        return setPositiveButton(text, clickListener)
    }

    fun setLeftBtn(text: CharSequence?, clickListener: View.OnClickListener? = null): IOSMsgDialog {
        return setNegativeButton(text, clickListener)
    }

    /**
     * false: the back key and a touch outside leave the dialog open; only its buttons close it.
     */
    fun setHideOnDismissButtonClicked(hide: Boolean): IOSMsgDialog {
        config.cancelable = hide
        return this
    }

    /**
     * Sets the FragmentManager the dialog will show on; [commitDialog] shows it.
     */
    fun show(manager: FragmentManager): IOSMsgDialog {
        return setFragmentManager(manager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // brought back when its activity was recreated, without its texts and buttons' actions: it closes
        if (savedInstanceState != null) dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Unlike the bare constructor, this also applies the rounded background and the warning
         * animation style.
         */
        fun create(manager: FragmentManager): IOSMsgDialog {
            val dialog = IOSMsgDialog()
            dialog.setFragmentManager(manager)
            dialog.config.backgroundRes = DrawableRes.shape_ios_dialog_bg
            dialog.config.animationStyle = StyleIds.DialogAnimationOfWarning
            return dialog
        }

        fun newInstance(manager: FragmentManager): IOSMsgDialog = create(manager)

        /**
         * The default color is read from the given dialog, so it keeps that dialog's current
         * positive color.
         */
        fun setPositiveButton(dialog: IOSMsgDialog, text: CharSequence, listener: View.OnClickListener? = null, color: Int = dialog.positiveColor): IOSMsgDialog {
            return dialog.applyPositive(text, listener, color)
        }

        fun setNegativeButton(dialog: IOSMsgDialog, text: CharSequence?, clickListener: View.OnClickListener? = null, color: Int = dialog.negativeColor): IOSMsgDialog {
            dialog.hasNegative = true
            dialog.negativeText = text
            dialog.negativeListener = clickListener
            dialog.negativeColor = color
            return dialog
        }
    }
}
