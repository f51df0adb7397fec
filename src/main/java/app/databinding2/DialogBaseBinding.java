/*
 * Abstract base for a dialog binding; its constructor receives the dialog's views and keeps only
 * the button bar, which DialogBinding takes from the layout's root slot, as a field.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class DialogBaseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonBar;

  public DialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btOk, LinearLayout llClose, LinearLayout buttonBar, TextView tvContent,
      TextView tvTitle, View viewTransparent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBar = buttonBar;
  }
}
