/*
 * Abstract data-binding base that only forwards the component, root view and field count to
 * ViewDataBinding; its four view arguments are not kept.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DeviceInfoBindingBase extends ViewDataBinding {

    public DeviceInfoBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnContinue
        , android.widget.ImageView ivDevice
        , android.widget.TextView tv1
        , android.widget.TextView tvContent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
