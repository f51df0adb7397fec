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
    public final CheckBox cbPasswordView;
    public final CheckBox cbPasswordWifi;
    public final AppCompatEditText etNameWifi;
    public final AppCompatEditText etPasswordWifi;
    public final TextView tvManualTip;
    public final TextView tvPasswordTitle;

    // variables
    public WiFiConfigViewModel viewModel;

    public WifiConfigBaseBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton btnContinue, CheckBox cbPasswordView, CheckBox cbPasswordWifi, ConstraintLayout clEnterPassword, ConstraintLayout clManualNamePassword, AppCompatEditText etNameWifi, AppCompatEditText etPasswordWifi, FrameLayout fl, AppCompatImageView ivWifiName, ConstraintLayout clPassword, LinearLayout llWifiName, RelativeLayout rlTitle, Toolbar toolbar, TextView manualTipView, TextView tvManualTip, TextView passwordTitleView, TextView tvTitle, TextView tvPasswordTitle) {
        super(bindingComponent, root, localFieldCount);
        this.btnContinue = btnContinue;
        this.cbPasswordView = cbPasswordView;
        this.cbPasswordWifi = cbPasswordWifi;
        this.etNameWifi = etNameWifi;
        this.etPasswordWifi = etPasswordWifi;
        this.tvManualTip = tvManualTip;
        this.tvPasswordTitle = tvPasswordTitle;
    }
}
