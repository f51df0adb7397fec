/*
 * Abstract ViewDataBinding parent of SmokeListenerTestModeBinding. Its constructor forwards the
 * component, root view and observed-field count to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class SmokeListenerTestModeBaseBinding extends ViewDataBinding {
  public SmokeListenerTestModeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , Button btnContinue, View include, ImageView ivDevice) {
    super(_bindingComponent, _root, _localFieldCount);

  }

}
