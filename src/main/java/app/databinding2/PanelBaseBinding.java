/*
 * Abstract ViewDataBinding base that keeps the root ConstraintLayout it is given as the public
 * final field rootLayout. The other constructor arguments are the panel's icons, linear, frame and
 * relative containers, a guideline and a divider view. Subclasses pass all of them, and
 * ViewDataBinding receives only the component, the root and the local field count.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class PanelBaseBinding extends ViewDataBinding {

    // views
    public final ConstraintLayout rootLayout;

    public PanelBaseBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, ImageView ivIconOne, ImageView ivIconTwo, ImageView ivIconThree, LinearLayout llFirst, LinearLayout llSecond, Guideline pgLineVertical, FrameLayout flContent, RelativeLayout rlContent, View viewDivider, LinearLayout llLast) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
