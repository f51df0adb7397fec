/*
 * Abstract data-binding base for a device-finish layout whose constructor forwards only the
 * binding component, root view and local field count to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseDeviceFinishBinding extends ViewDataBinding {
  public BaseDeviceFinishBinding(Object _bindingComponent, View _root, int _localFieldCount
      , Button btnFinish, Button btnNoRed, View centerView, View include, ImageView ivDevice) {
    super(_bindingComponent, _root, _localFieldCount);

  }

}
