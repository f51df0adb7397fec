/*
 * Abstract data-binding base for the account screen: the constructor receives the button, image
 * and text views of the layout but keeps only rootLayout as a field.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AccountBaseBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;

    public AccountBaseBinding(Object _bindingComponent, View root_, int localFieldCount, Button btnSignOut, LinearLayout rootLayout, ImageView ivImage, TextView tvAccount, TextView tvNick, TextView tvVersion) {
        super(_bindingComponent, root_, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
