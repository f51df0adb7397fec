/*
 * Abstract data-binding base for a sub-device details screen that keeps final references to the
 * seven value text views: name, model, version, serial, MAC, signal and status. The constructor
 * takes these together with the label views, reset button, icon and containers. It initializes
 * ViewDataBinding first and then stores the value views. A mutable viewModel field is left for
 * later assignment.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.nortevik.arizesetup.networkconfig.viewmodel.SubDeviceInfoViewModel;

public abstract class BaseSubDeviceInfoBinding extends ViewDataBinding {
    public final TextView tvName;

    public final TextView tvModel;

    public final TextView tvVersion;

    public final TextView tvSerial;

    public final TextView tvMac;

    public final TextView tvSignal;

    public final TextView tvStatus;

    /**
     * Stays null after construction, because the constructor never sets it.
     */
    public SubDeviceInfoViewModel viewModel;

    public BaseSubDeviceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatButton btnSubDeviceReset, ConstraintLayout clVariableItems
            , ConstraintLayout csLinearInfoLayout, ImageView ivDeviceIcon, View idTopDivider
            , TextView labelView3, TextView labelView4, TextView labelView5, TextView labelView6
            , TextView labelView7, TextView labelView8, TextView tvName, TextView tvModel
            , TextView labelView9, TextView tvVersion, TextView tvSerial, TextView labelView11
            , TextView tvMac, TextView tvSignal, TextView tvStatus, TextView labelView15
            , TextView labelView16) {
        // Must come first in the constructor; the final text view fields can only be assigned
        // after the superclass is initialized.
        super(_bindingComponent, _root, _localFieldCount);

        this.tvName = tvName;
        this.tvModel = tvModel;
        this.tvVersion = tvVersion;
        this.tvSerial = tvSerial;
        this.tvMac = tvMac;
        this.tvSignal = tvSignal;
        this.tvStatus = tvStatus;
    }
}
