/*
 * Fills a hub status screen from a WiFiConfigViewModel held in the base class. Twelve LiveData
 * values of the view model each own one local field id (0 to 11) and one dirty bit (0x1 to 0x800);
 * onFieldChange turns a LiveData change into its bit, setVariable sets 0x1000 for a new view
 * model, and the constructor and invalidateAll set 0x2000. executeBindings takes and clears the
 * bits under the instance lock, re-reads and re-registers only the values whose bits are set, then
 * pushes them into views through BindingAdapters and TextViewBindingAdapter.
 */
package app.databinding2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.image.loader.ConnectionStatus;
import com.nortevik.arizesetup.R;
import com.nortevik.arizesetup.networkconfig.viewmodel.WiFiConfigViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.databinding.BindingAdapters;

/** 配网状态xml页面，WiFiConfigViewModel */
public class WiFiConfigStatusBinding extends WiFiConfigBindingBase {

    /** 该类的静态变量 */
    public static final SparseIntArray sViewsWithIds;
    static {
        // Only slots 15 to 25 come from this id table; slot 0 is the root and slots 1 to 14 are
        // the bound views named in the constructor, so the count of 26 passed to mapBindings
        // covers slots 0 to 25.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 15);
        sViewsWithIds.put(R.id.iv_hub, 16);
        sViewsWithIds.put(R.id.tv_smart_hub, 17);
        sViewsWithIds.put(R.id.cl_hub_info, 18);
        sViewsWithIds.put(R.id.tv_sn_code_title, 19);
        sViewsWithIds.put(R.id.tv_online_status_title, 20);
        sViewsWithIds.put(R.id.tv_battery_title, 21);
        sViewsWithIds.put(R.id.tv_network_title, 22);
        sViewsWithIds.put(R.id.tv_4g_dialing_title, 23);
        sViewsWithIds.put(R.id.tv_hardware_status_title, 24);
        sViewsWithIds.put(R.id.btn_ok, 25);
    }
    /**
     * Bits follow the flag mapping after executeBindings; the -1 start marks everything dirty
     * until the constructor replaces it with 0x2000.
     */
    public final ConstraintLayout mRootView;
    public long mDirtyFlags = -1L;
    /**
     * These two bound views are not passed to the base class, so they are kept here and written
     * directly by executeBindings.
     */
    public final TextView tvQualityLevel;
    public final TextView tvNetworkStatus;
    // the bound views under the names executeBindings() uses (the base class declares them under other names)
    private final ConstraintLayout wifiLayout;
    private final ConstraintLayout titleLayout;
    private final TextView dialingStatusView;
    private final TextView batteryView;
    private final TextView hardwareStatusView;
    private final TextView networkView;
    private final TextView onlineStatusView;
    private final TextView sinrView;
    private final TextView sinrLabelView;
    private final TextView rssiView;
    private final TextView signalTitleView;
    private final TextView deviceIdView;

    @Override
    public boolean setVariable(int bindingId, Object value) {
        boolean result;
        // Id 12 is the only variable this layout accepts; any other id returns false so the caller
        // knows the value was ignored.
        if (12 == bindingId) {
            viewModel = (WiFiConfigViewModel) value;
            synchronized (this) {
                // Bit 0x1000 is inside every mask executeBindings tests, so a new view model makes
                // all twelve LiveData reads run again and moves each observer registration to the
                // new model's LiveData.
                mDirtyFlags |= 0x1000L;
            }
            notifyPropertyChanged(12);
            // Schedules executeBindings instead of running it here, so several changes before the
            // next pass are applied together.
            super.requestRebind();
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    public WiFiConfigStatusBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 26, null, sViewsWithIds));
    }
    /**
     * Hands 23 mapped views to the base constructor with 12 as the count of observed local fields,
     * one per LiveData id used in onFieldChange and executeBindings.
     */
    private WiFiConfigStatusBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 12,
                (AppCompatButton) bindings[25],
                (ConstraintLayout) bindings[18],
                (ConstraintLayout) bindings[12],
                (ConstraintLayout) bindings[4],
                (AppCompatImageView) bindings[16],
                (Toolbar) bindings[15],
                (TextView) bindings[13], (TextView) bindings[23],
                (TextView) bindings[3], (TextView) bindings[21],
                (TextView) bindings[14], (TextView) bindings[24],
                (TextView) bindings[5], (TextView) bindings[22],
                (TextView) bindings[2], (TextView) bindings[20],
                (TextView) bindings[10], (TextView) bindings[9],
                (TextView) bindings[7], (TextView) bindings[6],
                (AppCompatTextView) bindings[17], (TextView) bindings[1],
                (TextView) bindings[19]);
        this.wifiLayout = clWifi;                // binding_4: shown when showSignal is false
        this.titleLayout = clTitle;              // binding_12: shown when showSignal is true
        this.dialingStatusView = deviceIdentify; // binding_13: 4G dialing status
        this.batteryView = etSelectWifi;         // binding_3: battery
        this.hardwareStatusView = etWifiPwd;     // binding_14: hardware status
        this.networkView = login;                // binding_5: network
        this.onlineStatusView = pswText;         // binding_2: online / offline
        this.sinrView = pswVisible;              // binding_10: SINR
        this.sinrLabelView = textTitle;          // binding_9: SINR label (mobile network only)
        this.rssiView = textTitleHint;           // binding_7: RSSI / RSRP
        this.signalTitleView = tvDeviceName;     // binding_6: signal title
        this.deviceIdView = wifiHelp;            // binding_1: device id
        // Each bound view's tag is cleared once mapBindings has located it, here and in the block
        // below, so the layout's binding tag does not stay on the view.
        wifiLayout.setTag(null);
        titleLayout.setTag(null);
        mRootView = (ConstraintLayout) bindings[0];
        mRootView.setTag(null);
        this.tvQualityLevel = (TextView) bindings[11];
        this.tvQualityLevel.setTag(null);
        this.tvNetworkStatus = (TextView) bindings[8];
        this.tvNetworkStatus.setTag(null);
        dialingStatusView.setTag(null);
        batteryView.setTag(null);
        hardwareStatusView.setTag(null);
        networkView.setTag(null);
        onlineStatusView.setTag(null);
        sinrView.setTag(null);
        sinrLabelView.setTag(null);
        rssiView.setTag(null);
        signalTitleView.setTag(null);
        deviceIdView.setTag(null);
        // Tagging the root with this instance lets the data binding library return this binding
        // for the same view later.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // 0x2000 passes every mask in executeBindings, so the first pass reads all twelve
            // values and registers their observers.
            mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers are the local field ids given to updateLiveDataRegistration in
        // executeBindings; returning true tells the base class a rebind is needed, and an unknown
        // id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeBatteryText((MutableLiveData) object, fieldId);
            case 1:
                return onChangeShowSignal((MutableLiveData) object, fieldId);
            case 2:
                return onChangeDeviceIdText((MutableLiveData) object, fieldId);
            case 3:
                return onChangeRssiText((MutableLiveData) object, fieldId);
            case 4:
                return onChangeSignalTitle((MutableLiveData) object, fieldId);
            case 5:
                return onChangeSignalBars((MutableLiveData) object, fieldId);
            case 6:
                return onChangeSinrText((MutableLiveData) object, fieldId);
            case 7:
                return onChangeIsMobileNetwork((MutableLiveData) object, fieldId);
            case 8:
                return onChangeNetworkActive((MutableLiveData) object, fieldId);
            case 9:
                return onChangeQualityLevel((MutableLiveData) object, fieldId);
            case 10:
                return onChangeNetworkText((MutableLiveData) object, fieldId);
            case 11:
                return onChangeSignalStrong((MutableLiveData) object, fieldId);
        }
        return false;
    }

    /**
     * Each onChange helper follows the same rule: fieldId 0 means the LiveData value itself
     * changed, so it ORs its own bit into mDirtyFlags and returns true; any other fieldId is
     * ignored. Bits double per id, from batteryText at 0x1 up to signalStrong at 0x800.
     */
    private boolean onChangeBatteryText(MutableLiveData observableViewState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeShowSignal(MutableLiveData observableViewState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDeviceIdText(MutableLiveData observableViewState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRssiText(MutableLiveData observableViewState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSignalTitle(MutableLiveData observableViewState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSignalBars(MutableLiveData observableViewState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSinrText(MutableLiveData observableViewState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 drives the visibility of tvQualityLevel and both SINR views.
     */
    private boolean onChangeIsMobileNetwork(MutableLiveData observableViewState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x100 drives the 4G dialing status text and tint.
     */
    private boolean onChangeNetworkActive(MutableLiveData observableViewState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeQualityLevel(MutableLiveData observableViewState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNetworkText(MutableLiveData observableViewState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x800 drives the hardware status view, not a signal view.
     */
    private boolean onChangeSignalStrong(MutableLiveData observableViewState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * True from construction until the first bind pass, and again whenever any bit is set
     * afterwards.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Defaults stand for a missing view model or LiveData: null text and false flags, so views
        // show empty text, hidden mobile fields and the offline state.
        String batteryTextValueText = null;
        String deviceIdTextValueText = null;
        boolean isMobileNetwork = false;
        ConnectionStatus networkActiveStatus = null;
        boolean notShowSignal = false;
        boolean showSignalValueShowSignal = false;
        String sinrTextValueText = null;
        ConnectionStatus qualityLevelValueText = null;
        String networkTextValueText = null;
        ConnectionStatus signalStrongValueText = null;
        String rssiTextValueText = null;
        String signalTitleValueText = null;
        ConnectionStatus signalBarsValueText = null;
        // Snapshot and clear under the lock: a bit an observer sets after this point stays in
        // mDirtyFlags for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once so every block in this pass uses the same view model reference.
        WiFiConfigViewModel wiFiConfigViewModel = viewModel;

        // 0x3fff covers all fourteen bits, so a pass with nothing dirty reads no LiveData.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // Each read block tests its own bit plus 0x3000 (new view model or full rebind).
            // Example: a battery change alone leaves dirtyFlags at 0x1, so only this block and the
            // battery setText block run.
            if ((dirtyFlags & 0x3001L) != 0) {

                    // read WiFiConfigViewModel.batteryText
                    LiveData<String> batteryTextValue = null;
                    if (wiFiConfigViewModel != null) {
                        batteryTextValue = wiFiConfigViewModel.getBatteryText();
                    }
                    // Ids passed here must match the onFieldChange cases; this binds id 0 to the
                    // current batteryText so its next change arrives through onChangeBatteryText.
                    updateLiveDataRegistration(0, batteryTextValue);


                    if (batteryTextValue != null) {
                        // read WiFiConfigViewModel.batteryText.getValue()
                        batteryTextValueText = batteryTextValue.getValue();
                    }
            }
            if ((dirtyFlags & 0x3002L) != 0) {

                    // read WiFiConfigViewModel.showSignal
                    LiveData<Boolean> showSignalValue = null;
                    if (wiFiConfigViewModel != null) {
                        showSignalValue = wiFiConfigViewModel.getShowSignal();
                    }
                    updateLiveDataRegistration(1, showSignalValue);


                    if (showSignalValue != null) {
                        // read WiFiConfigViewModel.showSignal.getValue()
                        showSignalValueShowSignal = ViewDataBinding.safeUnbox(showSignalValue.getValue());
                    }


                    // read !WiFiConfigViewModel.showSignal.getValue()
                    notShowSignal = ViewDataBinding.safeUnbox(!showSignalValueShowSignal);
            }
            if ((dirtyFlags & 0x3004L) != 0) {

                    // read WiFiConfigViewModel.deviceIdText
                    LiveData<String> deviceIdTextValue = null;
                    if (wiFiConfigViewModel != null) {
                        deviceIdTextValue = wiFiConfigViewModel.getDeviceIdText();
                    }
                    updateLiveDataRegistration(2, deviceIdTextValue);


                    if (deviceIdTextValue != null) {
                        // read WiFiConfigViewModel.deviceIdText.getValue()
                        deviceIdTextValueText = deviceIdTextValue.getValue();
                    }
            }
            if ((dirtyFlags & 0x3008L) != 0) {

                    // read WiFiConfigViewModel.rssiText
                    LiveData<String> rssiTextValue = null;
                    if (wiFiConfigViewModel != null) {
                        rssiTextValue = wiFiConfigViewModel.getRssiText();
                    }
                    updateLiveDataRegistration(3, rssiTextValue);


                    if (rssiTextValue != null) {
                        // read WiFiConfigViewModel.rssiText.getValue()
                        rssiTextValueText = rssiTextValue.getValue();
                    }
            }
            if ((dirtyFlags & 0x3010L) != 0) {

                    // read WiFiConfigViewModel.signalTitle
                    LiveData<String> signalTitleValue = null;
                    if (wiFiConfigViewModel != null) {
                        signalTitleValue = wiFiConfigViewModel.getSignalTitle();
                    }
                    updateLiveDataRegistration(4, signalTitleValue);


                    if (signalTitleValue != null) {
                        // read WiFiConfigViewModel.signalTitle.getValue()
                        signalTitleValueText = signalTitleValue.getValue();
                    }
            }
            if ((dirtyFlags & 0x3020L) != 0) {

                    // read WiFiConfigViewModel.signalBars
                    LiveData<ConnectionStatus> signalBarsValue = null;
                    if (wiFiConfigViewModel != null) {
                        signalBarsValue = wiFiConfigViewModel.getSignalBars();
                    }
                    updateLiveDataRegistration(5, signalBarsValue);


                    if (signalBarsValue != null) {
                        // read WiFiConfigViewModel.signalBars.getValue()
                        signalBarsValueText = signalBarsValue.getValue();
                    }
            }
            if ((dirtyFlags & 0x3040L) != 0) {

                    // read WiFiConfigViewModel.sinrText
                    LiveData<String> sinrTextValue = null;
                    if (wiFiConfigViewModel != null) {
                        sinrTextValue = wiFiConfigViewModel.getSinrText();
                    }
                    updateLiveDataRegistration(6, sinrTextValue);


                    if (sinrTextValue != null) {
                        // read WiFiConfigViewModel.sinrText.getValue()
                        sinrTextValueText = sinrTextValue.getValue();
                    }
            }
            if ((dirtyFlags & 0x3080L) != 0) {

                    // read WiFiConfigViewModel.isMobileNetwork
                    LiveData<Boolean> isMobileNetworkValue = null;
                    if (wiFiConfigViewModel != null) {
                        isMobileNetworkValue = wiFiConfigViewModel.isMobileNetwork();
                    }
                    updateLiveDataRegistration(7, isMobileNetworkValue);


                    if (isMobileNetworkValue != null) {
                        // read WiFiConfigViewModel.isMobileNetwork.getValue()
                        isMobileNetwork = ViewDataBinding.safeUnbox(isMobileNetworkValue.getValue());
                    }
            }
            if ((dirtyFlags & 0x3100L) != 0) {

                    // read WiFiConfigViewModel.networkActive
                    LiveData<ConnectionStatus> networkActiveValue = null;
                    if (wiFiConfigViewModel != null) {
                        networkActiveValue = wiFiConfigViewModel.getNetworkActive();
                    }
                    updateLiveDataRegistration(8, networkActiveValue);


                    if (networkActiveValue != null) {
                        // read WiFiConfigViewModel.networkActive.getValue()
                        networkActiveStatus = networkActiveValue.getValue();
                    }
            }
            if ((dirtyFlags & 0x3200L) != 0) {

                    // read WiFiConfigViewModel.qualityLevel
                    LiveData<ConnectionStatus> qualityLevelValue = null;
                    if (wiFiConfigViewModel != null) {
                        qualityLevelValue = wiFiConfigViewModel.getQualityLevel();
                    }
                    updateLiveDataRegistration(9, qualityLevelValue);


                    if (qualityLevelValue != null) {
                        // read WiFiConfigViewModel.qualityLevel.getValue()
                        qualityLevelValueText = qualityLevelValue.getValue();
                    }
            }
            if ((dirtyFlags & 0x3400L) != 0) {

                    // read WiFiConfigViewModel.networkText
                    LiveData<String> networkTextValue = null;
                    if (wiFiConfigViewModel != null) {
                        networkTextValue = wiFiConfigViewModel.getNetworkText();
                    }
                    updateLiveDataRegistration(10, networkTextValue);


                    if (networkTextValue != null) {
                        // read WiFiConfigViewModel.networkText.getValue()
                        networkTextValueText = networkTextValue.getValue();
                    }
            }
            if ((dirtyFlags & 0x3800L) != 0) {

                    // read WiFiConfigViewModel.signalStrong
                    LiveData<ConnectionStatus> signalStrongValue = null;
                    if (wiFiConfigViewModel != null) {
                        signalStrongValue = wiFiConfigViewModel.getSignalStrong();
                    }
                    updateLiveDataRegistration(11, signalStrongValue);


                    if (signalStrongValue != null) {
                        // read WiFiConfigViewModel.signalStrong.getValue()
                        signalStrongValueText = signalStrongValue.getValue();
                    }
            }
        }
        // Runs for bit 0x2 or 0x3000: the Wi-Fi layout and the title layout get opposite
        // visibility, and the online text follows showSignal, so false or null shows offline.
        if ((dirtyFlags & 0x3002L) != 0) {

            BindingAdapters.setVisible(this.wifiLayout, notShowSignal);
            BindingAdapters.setVisible(this.titleLayout, showSignalValueShowSignal);
            // online / offline text
            TextView onlineView = this.onlineStatusView;
            Context onlineContext = onlineView.getContext();
            if (showSignalValueShowSignal) {
                onlineView.setText(onlineContext.getString(R.string.online));
            } else {
                onlineView.setText(onlineContext.getString(R.string.offline));
            }
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            // Shows the quality level status; its visibility is set separately by the
            // isMobileNetwork block.
            BindingAdapters.setConnectionStatus(this.tvQualityLevel, qualityLevelValueText);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            // A false or null isMobileNetwork hides the quality level and both SINR views
            // together.
            BindingAdapters.setVisible(this.tvQualityLevel, isMobileNetwork);
            BindingAdapters.setVisible(this.sinrView, isMobileNetwork);
            BindingAdapters.setVisible(this.sinrLabelView, isMobileNetwork);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            // tvNetworkStatus shows signalBars, read under bit 0x20.
            BindingAdapters.setConnectionStatus(this.tvNetworkStatus, signalBarsValueText);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            // dialing status: ordinal 0 = success, 4 = failure, anything else = not available
            TextView dialingView = this.dialingStatusView;
            Context dialingContext = dialingView.getContext();
            // The rounded background is set each time this block runs, then tinted by the branch
            // below.
            dialingView.setBackground(dialingContext.getDrawable(R.drawable.shape_rect_4dp));
            // Null maps to -1, which falls into the not-available branch; for example ordinal 4
            // gives failure text with the color_bad tint, and ordinal 0 gives success with
            // color_excellent.
            int dialingOrdinal = networkActiveStatus == null ? -1 : networkActiveStatus.ordinal();
            if (dialingOrdinal != 0) {
                if (dialingOrdinal != 4) {
                    dialingView.setText(dialingContext.getString(R.string.not_available));
                    dialingView.setBackgroundTintList(ColorStateList.valueOf(dialingContext.getColor(R.color.color_not_available)));
                } else {
                    dialingView.setText(dialingContext.getString(R.string.failure));
                    dialingView.setBackgroundTintList(ColorStateList.valueOf(dialingContext.getColor(R.color.color_bad)));
                }
            } else {
                dialingView.setText(dialingContext.getString(R.string.success));
                dialingView.setBackgroundTintList(ColorStateList.valueOf(dialingContext.getColor(R.color.color_excellent)));
            }
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            // TextViewBindingAdapter.setText skips the update when the text is unchanged, so
            // repeated passes do not reset the view.
            TextViewBindingAdapter.setText(this.batteryView, batteryTextValueText);
        }
        if ((dirtyFlags & 0x3800L) != 0) {

            // hardware status: ordinal 0 = normal, 4 = failure, anything else = not available
            TextView hardwareView = this.hardwareStatusView;
            Context hardwareContext = hardwareView.getContext();
            hardwareView.setBackground(hardwareContext.getDrawable(R.drawable.shape_rect_4dp));
            // Same mapping as the dialing block, fed from signalStrong: null gives -1 and so not
            // available, 0 gives normal, 4 gives failure.
            int hardwareOrdinal = signalStrongValueText == null ? -1 : signalStrongValueText.ordinal();
            if (hardwareOrdinal != 0) {
                if (hardwareOrdinal != 4) {
                    hardwareView.setText(hardwareContext.getString(R.string.not_available));
                    hardwareView.setBackgroundTintList(ColorStateList.valueOf(hardwareContext.getColor(R.color.color_not_available)));
                } else {
                    hardwareView.setText(hardwareContext.getString(R.string.failure));
                    hardwareView.setBackgroundTintList(ColorStateList.valueOf(hardwareContext.getColor(R.color.color_bad)));
                }
            } else {
                hardwareView.setText(hardwareContext.getString(R.string.normal));
                hardwareView.setBackgroundTintList(ColorStateList.valueOf(hardwareContext.getColor(R.color.color_excellent)));
            }
        }
        if ((dirtyFlags & 0x3400L) != 0) {

            // Network text comes from networkText under bit 0x400.
            TextViewBindingAdapter.setText(this.networkView, networkTextValueText);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            // SINR text is written even while isMobileNetwork keeps the view hidden.
            TextViewBindingAdapter.setText(this.sinrView, sinrTextValueText);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            // RSSI or RSRP text comes from rssiText under bit 0x8.
            TextViewBindingAdapter.setText(this.rssiView, rssiTextValueText);
        }
        if ((dirtyFlags & 0x3010L) != 0) {

            // The signal title comes from signalTitle under bit 0x10.
            TextViewBindingAdapter.setText(this.signalTitleView, signalTitleValueText);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            // The device id comes from deviceIdText under bit 0x4.
            TextViewBindingAdapter.setText(this.deviceIdView, deviceIdTextValueText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.batteryText
        flag 1 (0x2L): viewModel.showSignal
        flag 2 (0x4L): viewModel.deviceIdText
        flag 3 (0x8L): viewModel.rssiText
        flag 4 (0x10L): viewModel.signalTitle
        flag 5 (0x20L): viewModel.signalBars
        flag 6 (0x40L): viewModel.sinrText
        flag 7 (0x80L): viewModel.isMobileNetwork
        flag 8 (0x100L): viewModel.networkActive
        flag 9 (0x200L): viewModel.qualityLevel
        flag 10 (0x400L): viewModel.networkText
        flag 11 (0x800L): viewModel.signalStrong
        flag 12 (0x1000L): viewModel
        flag 13 (0x2000L): initial full rebind
    flag mapping end*/

    @Override
    public void invalidateAll() {
        // Assigning instead of ORing drops any pending bits, which loses nothing because 0x2000
        // alone passes every mask and forces a full re-read and re-registration.
        synchronized(this) {
            mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }
}
