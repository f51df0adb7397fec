/*
 * Abstract base that holds the six views of the Wi-Fi go-to-settings screen as public final
 * fields, so subclasses and callers can reach them directly. The constructor passes the component,
 * root and local field count to ViewDataBinding and then stores each view in argument order. A
 * subclass must pass the views in that same order, because the two buttons share a type and a
 * swapped pair would still compile.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class WiFiGotoSettingBaseBinding extends ViewDataBinding {
  public final AppCompatButton btnGotoSetting;
  public final AppCompatButton btnNext;
  public final AppCompatImageView ivApName;
  public final Toolbar toolbar;
  public final AppCompatTextView tvSubtitle;
  public final AppCompatTextView tvTitle;

  public WiFiGotoSettingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnGotoSetting, AppCompatButton btnNext, AppCompatImageView ivApName,
      Toolbar toolbar, AppCompatTextView tvSubtitle, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGotoSetting = btnGotoSetting;
    this.btnNext = btnNext;
    this.ivApName = ivApName;
    this.toolbar = toolbar;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }
}
