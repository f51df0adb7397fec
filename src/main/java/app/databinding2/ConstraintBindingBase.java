/*
 * Abstract data-binding base for a layout whose root is a ConstraintLayout. The constructor passes
 * the binding component, root view and local field count on to ViewDataBinding and keeps only the
 * root layout; the other ten view arguments are accepted and dropped.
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

public abstract class ConstraintBindingBase extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public ConstraintBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout,
                                    ImageView iconDeviceSoftAp,
                                    ImageView iconDeviceWifi,
                                    ImageView iconEasySetup,
                                    LinearLayout layoutIconContainer,
                                    LinearLayout layoutIndicators,
                                    Guideline middleGuideline,
                                    FrameLayout rootContainer,
                                    RelativeLayout titleContainer,
                                    View titleDivider,
                                    LinearLayout topContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        // This is the only stored view, so a subclass reaches every other view through its own
        // fields.
        this.rootLayout = rootLayout;
    }
}
