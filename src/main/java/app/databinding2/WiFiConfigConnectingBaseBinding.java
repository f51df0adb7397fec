/*
 * Abstract binding base for the Wi-Fi config connecting screen; it keeps only the status TextView
 * and holds the WiFiConfigViewModel from which the subclass reads the progress text.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.nortevik.arizesetup.networkconfig.viewmodel.WiFiConfigViewModel;

public abstract class WiFiConfigConnectingBaseBinding extends ViewDataBinding {
    public WiFiConfigViewModel mViewModel;
    public final TextView statusText;

    public WiFiConfigConnectingBaseBinding(Object _bindingComponent, View root_, int localFieldCount, LottieAnimationView lvIconConnect, TextView statusText, TextView tvTitle) {
        super(_bindingComponent, root_, localFieldCount);
        this.statusText = statusText;
    }
}
