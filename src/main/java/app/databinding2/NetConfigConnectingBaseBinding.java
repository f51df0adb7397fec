/*
 * Abstract binding base for the network-config connecting screen; it keeps the status TextView
 * from the views it is given and holds a NetConfigViewModel field that this class never assigns.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.nortevik.arizesetup.netconfig.config.NetConfigViewModel;

public abstract class NetConfigConnectingBaseBinding extends ViewDataBinding {
    public NetConfigViewModel mViewModel;
    public final TextView statusText;

    public NetConfigConnectingBaseBinding(Object _bindingComponent, View root_, int localFieldCount, ImageView ivDeviceIcon, LottieAnimationView lvIconConnect, TextView statusText, TextView tvTitle) {
        super(_bindingComponent, root_, localFieldCount);
        this.statusText = statusText;
    }
}
