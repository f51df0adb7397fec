/*
 * Abstract base binding whose constructor takes an image view, a Lottie animation view and a text
 * view, and passes the component, root and local field count to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class SmokeListenerConnectBaseBinding extends ViewDataBinding {

    public SmokeListenerConnectBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivDevice, LottieAnimationView lvIconConnect, TextView tvLock) {
        super(bindingComponent, root, localFieldCount);
    }
}
