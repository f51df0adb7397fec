/*
 * Abstract binding base for the device run-test screen; its constructor passes only the binding
 * component, root and field count to ViewDataBinding and keeps none of the views it is given.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DeviceRunTestBaseBinding extends ViewDataBinding {
    public DeviceRunTestBaseBinding(Object _bindingComponent, View root_, int localFieldCount, Button btnRunTestMode, ImageView ivIllustration, ImageView ivSuccessfully, TextView tv1, TextView tvDeviceName) {
        super(_bindingComponent, root_, localFieldCount);
    }
}
