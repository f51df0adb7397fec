/*
 * Abstract base that exposes the five views of the Wi-Fi pairing screen as public final fields: a
 * next button, a Lottie animation view, a toolbar, a title and a subtitle. Each field is assigned
 * once in the constructor after the ViewDataBinding setup. Subclasses must supply the views in the
 * declared order, because the two text views share a type.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class WiFiPairBaseBinding extends ViewDataBinding {
  public final AppCompatButton btnNext;
  public final LottieAnimationView lvPair;
  public final Toolbar toolbar;
  public final AppCompatTextView tvSubtitle;
  public final AppCompatTextView tvTitle;

  public WiFiPairBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnNext, LottieAnimationView lvPair, Toolbar toolbar, AppCompatTextView tvSubtitle,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.lvPair = lvPair;
    this.toolbar = toolbar;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }
}
