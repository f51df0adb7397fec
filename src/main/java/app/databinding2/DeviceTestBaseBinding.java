/*
 * Abstract ViewDataBinding base whose constructor passes the binding component, the root view and
 * the observed local field count up to ViewDataBinding, while subclasses supply the button, image
 * and text views.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DeviceTestBaseBinding extends ViewDataBinding {

    public DeviceTestBaseBinding(Object bindingComponent, View root, int localFieldCount, Button btnRunTestMode, ImageView ivIllustrationHub, ImageView lvIconSuccessfully, TextView tv1, TextView tvDeviceName) {
        super(bindingComponent, root, localFieldCount);
    }
}
