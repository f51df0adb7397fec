/*
 * Abstract data-binding base for a network password screen that holds final references to its name
 * and password inputs, two checkboxes, two labels and a next button. A subclass passes the
 * inflated views to the constructor. The constructor first hands the component, root and field
 * count to ViewDataBinding, then stores the views. The viewModel field is public and mutable and
 * is filled in only after construction.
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

import com.nortevik.arizesetup.netconfig.config.NetConfigViewModel;

public abstract class BaseNetConfigPasswordBinding extends ViewDataBinding {
    public final AppCompatButton btnNext;

    public final CheckBox cbShowPassword;

    public final CheckBox cbPeek;

    public final AppCompatEditText etPassword;

    public final AppCompatEditText etWifiName;

    public final TextView tvPassword;

    public final TextView tvWifiName;

    /**
     * The constructor does not assign this field, so it stays null until code outside this class
     * sets it.
     */
    public NetConfigViewModel viewModel;

    public BaseNetConfigPasswordBinding(Object _bindingComponent, View _root
            , int _localFieldCount, AppCompatButton btnNext, CheckBox cbShowPassword
            , CheckBox cbPeek, ConstraintLayout clEnterPassword
            , ConstraintLayout clManualNamePassword, AppCompatEditText etPassword
            , AppCompatEditText etWifiName, FrameLayout fl, AppCompatImageView ivWifiName
            , ConstraintLayout llPassword, LinearLayout llWifiName, RelativeLayout rlTitle
            , Toolbar toolbar, TextView tvManualTip, TextView tvPassword
            , TextView tvPasswordTitle, TextView tvTitle, TextView tvWifiName) {
        // ViewDataBinding must be constructed before anything else, after which each final view
        // field below is assigned exactly once.
        super(_bindingComponent, _root, _localFieldCount);

        // Only these seven of the constructor's view arguments become fields; the layouts, toolbar
        // and title views are reachable only through the root view.
        this.btnNext = btnNext;
        this.cbShowPassword = cbShowPassword;
        this.cbPeek = cbPeek;
        this.etPassword = etPassword;
        this.etWifiName = etWifiName;
        this.tvPassword = tvPassword;
        this.tvWifiName = tvWifiName;
    }
}
