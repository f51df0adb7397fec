/*
 * Abstract data-binding base tied to a WiFiConfigViewModel through a public viewModel field. The
 * constructor forwards the component, root view and local field count to ViewDataBinding. It then
 * stores twelve of its twenty-three view arguments as public final fields. The continue button,
 * both back views, the image, the toolbar and all six label text views are accepted but dropped.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.nortevik.arizesetup.networkconfig.viewmodel.WiFiConfigViewModel;

public abstract class WiFiConfigBindingBase extends ViewDataBinding {
    /**
     * The stored views are assigned as given without any null check, so a null argument leaves its
     * field null.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout clTitle;
    public final androidx.constraintlayout.widget.ConstraintLayout clWifi;
    public final android.widget.TextView deviceIdentify;
    public final android.widget.TextView etSelectWifi;
    public final android.widget.TextView etWifiPwd;
    public final TextView login;
    public final android.widget.TextView pswText;
    public final android.widget.TextView pswVisible;
    public final android.widget.TextView textTitle;
    public final android.widget.TextView textTitleHint;
    public final android.widget.TextView tvDeviceName;
    public final android.widget.TextView wifiHelp;

    /**
     * Arguments are positional, so a subclass must pass them in this order; each label view
     * follows the field it belongs to.
     */
    public WiFiConfigBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton btnContinue
        , ConstraintLayout clBack
        , ConstraintLayout clTitle
        , ConstraintLayout clWifi
        , AppCompatImageView imageView
        , Toolbar toolbar
        , TextView deviceIdentify
        , TextView deviceIdentifyLabel
        , TextView etSelectWifi
        , TextView etSelectWifiLabel
        , TextView etWifiPwd
        , TextView etWifiPwdLabel
        , TextView login
        , TextView loginLabel
        , TextView pswText
        , TextView pswTextLabel
        , TextView pswVisible
        , TextView textTitle
        , TextView textTitleHint
        , TextView tvDeviceName
        , AppCompatTextView tvBack
        , TextView wifiHelp
        , TextView wifiHelpLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clTitle = clTitle;
        this.clWifi = clWifi;
        this.deviceIdentify = deviceIdentify;
        this.etSelectWifi = etSelectWifi;
        this.etWifiPwd = etWifiPwd;
        this.login = login;
        this.pswText = pswText;
        this.pswVisible = pswVisible;
        this.textTitle = textTitle;
        this.textTitleHint = textTitleHint;
        this.tvDeviceName = tvDeviceName;
        this.wifiHelp = wifiHelp;
    }

    /**
     * This is a plain public field with no setter or change notification, so assigning it does not
     * by itself cause a rebind.
     */
    public WiFiConfigViewModel viewModel;
}
