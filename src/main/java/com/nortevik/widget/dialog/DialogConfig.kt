package com.nortevik.widget.dialog

import android.view.Gravity

/**
 * How a [BaseDialog] sits on its window. The screens reach it as `config`, `dialogConfig`, `params` or
 * `builder`, and some fields under two or three names; each alias reads and writes the same value.
 */
class DialogConfig {
    /** Drawable put behind the dialog's content; 0 leaves the content's own background. */
    var backgroundRes: Int = 0

    /** Share of the screen width (0 = wrap the content). */
    var widthRatio: Float = 0f

    /** Share of the screen height (0 = wrap the content). */
    var heightRatio: Float = 0f

    /** Fill the whole window. */
    var matchParent: Boolean = false

    /** Back key (and a touch outside, see [cancelOutside]) close the dialog. */
    var cancelable: Boolean = true

    /** A touch outside the dialog closes it. */
    var cancelOutside: Boolean = true

    var gravity: Int = Gravity.CENTER

    /** Window animation style; 0 keeps the theme's. */
    var animStyle: Int = 0

    /** Window offset from [gravity], in pixels. */
    var offsetX: Float = 0f
    var offsetY: Float = 0f

    /** Dimming behind the dialog. */
    var dimAmount: Float = 0.5f

    /** Id of the EditText that takes the focus and the keyboard when the dialog shows (0 = none). */
    var editTextId: Int = 0

    var widthScale: Float
        get() = widthRatio
        set(value) {
            widthRatio = value
        }

    var widthPercent: Float
        get() = widthRatio
        set(value) {
            widthRatio = value
        }

    var heightScale: Float
        get() = heightRatio
        set(value) {
            heightRatio = value
        }

    var heightPercent: Float
        get() = heightRatio
        set(value) {
            heightRatio = value
        }

    var animationStyle: Int
        get() = animStyle
        set(value) {
            animStyle = value
        }

    var cancelOnTouchOutside: Boolean
        get() = cancelOutside
        set(value) {
            cancelOutside = value
        }

    var canceledOnTouchOutside: Boolean
        get() = cancelOutside
        set(value) {
            cancelOutside = value
        }
}
