/*
 * Abstract base binding for a lock pairing-mode code screen. Its constructor accepts a continue
 * button, a ConvenientBanner and two text views, and passes only the component, the root and the
 * local field count to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.nortevik.arizesetup.device.lock.convenientbanner.ConvenientBanner;

public abstract class LockPairingModeCodeBaseBinding extends ViewDataBinding {
  public LockPairingModeCodeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnContinue, ConvenientBanner cbLock, TextView tvMasterCodeTip, TextView tvMasterCodeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
