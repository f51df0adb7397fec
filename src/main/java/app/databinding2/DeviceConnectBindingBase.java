/*
 * Abstract data-binding base whose constructor forwards the component, root view and local field
 * count to ViewDataBinding; its five view arguments, including a Lottie animation view, are not
 * stored.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DeviceConnectBindingBase extends ViewDataBinding {

    public DeviceConnectBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivDevice
        , com.airbnb.lottie.LottieAnimationView lvIconConnect
        , android.widget.TextView tvCodeValue
        , android.widget.TextView tvConnectionTip
        , android.widget.TextView tvDeviceModelDisplay
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
