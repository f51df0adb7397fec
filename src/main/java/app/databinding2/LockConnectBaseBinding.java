/*
 * Abstract ViewDataBinding parent that LockConnectBinding extends. Its constructor hands the
 * component, root view and observed-field count to ViewDataBinding, and takes the image, animation
 * and two text views in the subclass's order.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LockConnectBaseBinding extends ViewDataBinding {
  public LockConnectBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView bleIcon, LottieAnimationView lvIconConnect, TextView tvLock
      , TextView tvLockTip) {
    super(_bindingComponent, _root, _localFieldCount);

  }

}
