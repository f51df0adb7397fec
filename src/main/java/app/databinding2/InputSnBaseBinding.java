/*
 * Abstract base whose constructor takes an edit field, an image, a line view, a submit button and
 * two labels, and passes only the binding component, root and field count upward.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

public abstract class InputSnBaseBinding extends ViewDataBinding {
  public InputSnBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText etSnInput, ImageView imConnecting, View inputSnInputLine, Button submit,
      TextView tv1, TextView tv2) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
