/*
 * Abstract data-binding base for a layout with a button, an image and two text views; its
 * constructor passes only the binding component, root and observed-field count to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AddSmokeListenerBaseBinding extends ViewDataBinding {
    public AddSmokeListenerBaseBinding(Object _bindingComponent, View root_, int localFieldCount, Button btnContinue, ImageView ivDevice, TextView tv1, TextView tvContent) {
        super(_bindingComponent, root_, localFieldCount);
    }
}
