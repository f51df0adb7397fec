/*
 * Declares the abstract base for a layout with a connect button, two animations, a toolbar and
 * text views. Its constructor receives those views from the concrete subclass and keeps only the
 * connect button as a field, while the subclass's setVariable writes viewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.nortevik.arizesetup.netconfig.guide.BleGuideViewModel;

public abstract class BleGuideBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton connectButton;

  public BleGuideViewModel viewModel;

  public BleGuideBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton bleGuideBtnConnect, LottieAnimationView lvPair, LottieAnimationView lvScan,
      Toolbar toolbar, TextView tvNoDeviceFind, AppCompatTextView tvSubtitle,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectButton = bleGuideBtnConnect;
  }
}
