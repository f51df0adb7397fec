/*
 * Abstract ViewDataBinding base for a Wi-Fi form with name and password fields. It keeps seven of
 * the views it is given as public final fields: the continue button, the no-password and
 * show-password checkboxes, both edit texts, and the password and Wi-Fi name text views. The other
 * constructor arguments are containers, a toolbar, an image and further text views. The viewModel
 * field is public and mutable, and it starts as null.
 */
package app.databinding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.nortevik.arizesetup.networkconfig.viewmodel.WiFiConfigViewModel;

public abstract class WifiConfigBaseBinding extends ViewDataBinding {

    // views
    public final AppCompatButton btnContinue;
    public final CheckBox cbNoPassword;
    public final CheckBox cbShowPassword;
    public final AppCompatEditText etPasswordWifi;
    public final AppCompatEditText etNameWifi;
    public final TextView tvPasswordText;
    public final TextView tvWifiName;

    // variables
    public WiFiConfigViewModel viewModel;

    public WifiConfigBaseBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton btnContinue, CheckBox cbNoPassword, CheckBox cbShowPassword, ConstraintLayout clEnterPassword, ConstraintLayout clManualNamePassword, AppCompatEditText etPasswordWifi, AppCompatEditText etNameWifi, FrameLayout fl, AppCompatImageView ivWifiName, ConstraintLayout clPassword, LinearLayout llWifiName, RelativeLayout rlTitle, Toolbar toolbar, TextView manualTipView, TextView tvPasswordText, TextView passwordTitleView, TextView tvTitle, TextView tvWifiName) {
        super(bindingComponent, root, localFieldCount);
        // Only these seven views become fields; the binding component, root and local field count
        // go to ViewDataBinding.
        this.btnContinue = btnContinue;
        this.cbNoPassword = cbNoPassword;
        this.cbShowPassword = cbShowPassword;
        this.etPasswordWifi = etPasswordWifi;
        this.etNameWifi = etNameWifi;
        this.tvPasswordText = tvPasswordText;
        this.tvWifiName = tvWifiName;
    }
}
