package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class WiFiPairBaseBinding extends ViewDataBinding {
  public WiFiPairBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnNext, LottieAnimationView lvPair, Toolbar toolbar, AppCompatTextView tvSubtitle,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
