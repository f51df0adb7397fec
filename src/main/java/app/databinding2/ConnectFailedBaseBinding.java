/*
 * Abstract base whose constructor takes a screen's two buttons, image, toolbar and tip text, and
 * passes only the binding component, root and local field count on to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ConnectFailedBaseBinding extends ViewDataBinding {
  public ConnectFailedBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnExitSetup, AppCompatButton btnScanAgain,
      AppCompatImageView ivImageConnectionFailed, Toolbar toolbar,
      TextView tvWifiNotFindTipTitle) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
