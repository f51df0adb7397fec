/*
 * Sets a view's pivot from size ratios; a 0.5 ratio on a 200-pixel width gives pivotX 100.
 */
package app.view.anim

import android.view.View

class ViewPivotUpdater (val view: View, val pivotXRatio: Float, val pivotYRatio: Float) :
    Runnable {

    override fun run() {
        view.pivotX = view.width * pivotXRatio
        view.pivotY = view.height * pivotYRatio
    }


}
