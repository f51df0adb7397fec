/*
 * Keeps a Wi-Fi setup form and a WiFiConfigViewModel in step in both directions. Five LiveData of
 * the view model (password, isPasswordShown, ssid, isOpenNetwork, canSubmit) are observed in local
 * field slots 0 to 4. A change sets one bit in dirtyFlags, and executeBindings later re-reads and
 * applies only the groups whose bits are set. Widget edits travel the other way through the
 * inverse listeners, which write straight into the same LiveData. Those listeners are installed
 * only by the pass carrying bit 0x40, so that pass must run before edits reach the view model.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.nortevik.arizesetup.R;
import com.nortevik.arizesetup.networkconfig.viewmodel.WiFiConfigViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.databinding.BindingAdapters;

public class WifiConfigBinding extends WifiConfigBaseBinding {

    /**
     * Lists slots 8 to 18; the constructor also reads slots 1 to 7, which this map does not name.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.rl_title, 8);
        viewIdMap.put(R.id.toolbar, 9);
        viewIdMap.put(R.id.tv_title, 10);
        viewIdMap.put(R.id.fl, 11);
        viewIdMap.put(R.id.cl_enter_password, 12);
        viewIdMap.put(R.id.iv_wifi_name, 13);
        viewIdMap.put(R.id.cl_manual_name_password, 14);
        viewIdMap.put(R.id.tv_manual_tip, 15);
        viewIdMap.put(R.id.ll_wifi_name, 16);
        viewIdMap.put(R.id.ll_password, 17);
        viewIdMap.put(R.id.tv_password_title, 18);
    }

    // views
    public final ConstraintLayout rootLayout;

    // listeners
    
    public InverseBindingListener cbNoPasswordCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the checkbox state into viewModel.isOpenNetwork, the LiveData registered in
            // slot 3. If viewModel or that LiveData is null, the change is dropped.
            // MutableLiveData.setValue must run on the main thread.
            boolean callbackArg_0 = cbNoPassword.isChecked();
            // localize variables for thread safety
            // viewModel
            WiFiConfigViewModel viewModel = WifiConfigBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.isOpenNetwork
            MutableLiveData<Boolean> viewModelIsOpenNetwork = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelIsOpenNetwork = viewModel.isOpenNetwork();

                boolean viewModelIsOpenNetworkJavaLangObjectNull = false;
                viewModelIsOpenNetworkJavaLangObjectNull = (viewModelIsOpenNetwork) != (null);
                if (viewModelIsOpenNetworkJavaLangObjectNull) {




                    viewModelIsOpenNetwork.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Follows the same pattern for viewModel.isPasswordShown, slot 1: the checkbox state is
     * stored, and the next pass with bit 0x2 feeds it to setPasswordPeek and to the visibility of
     * tvPasswordText.
     */
    public InverseBindingListener cbShowPasswordCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = cbShowPassword.isChecked();
            // localize variables for thread safety
            // viewModel
            WiFiConfigViewModel viewModel = WifiConfigBinding.this.viewModel;
            // viewModel.isPasswordShown
            MutableLiveData<Boolean> viewModelIsPasswordShown = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelIsPasswordShown = viewModel.isPasswordShown();

                boolean viewModelIsPasswordShownJavaLangObjectNull = false;
                viewModelIsPasswordShownJavaLangObjectNull = (viewModelIsPasswordShown) != (null);
                if (viewModelIsPasswordShownJavaLangObjectNull) {




                    viewModelIsPasswordShown.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Text-change inverse listener for the password field, installed on the 0x40 pass through
     * setTextWatcher. A null viewModel or password LiveData drops the edit.
     */
    public InverseBindingListener etPasswordWifiTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.password
            java.lang.String viewModelPasswordGet = TextViewBindingAdapter.getTextString(etPasswordWifi);
            // localize variables for thread safety
            // viewModel
            WiFiConfigViewModel viewModel = WifiConfigBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.password
            MutableLiveData<java.lang.String> viewModelPassword = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelPassword = viewModel.getPassword();

                boolean viewModelPasswordJavaLangObjectNull = false;
                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {




                    // While slot 0 observes this LiveData, the write comes back as bit 0x1 and the
                    // next pass sets the same text on etPasswordWifi and tvPasswordText.
                    // TextViewBindingAdapter.setText leaves a view alone when its text already
                    // matches, so the field being edited is not rewritten.
                    viewModelPassword.setValue(((java.lang.String) viewModelPasswordGet));
                }
            }
        }
    };
    /**
     * etNameWifi and tvWifiName both write into viewModel.ssid, so whichever changed last wins;
     * the ssid pass (bit 0x4) then pushes that value into both views.
     */
    public InverseBindingListener etNameWifiTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.ssid
            java.lang.String viewModelSsidGet = TextViewBindingAdapter.getTextString(etNameWifi);
            // localize variables for thread safety
            // viewModel
            WiFiConfigViewModel viewModel = WifiConfigBinding.this.viewModel;
            // viewModel.ssid != null
            boolean viewModelSsidJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.ssid
            MutableLiveData<java.lang.String> viewModelSsid = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSsid = viewModel.getSsid();

                viewModelSsidJavaLangObjectNull = (viewModelSsid) != (null);
                if (viewModelSsidJavaLangObjectNull) {




                    viewModelSsid.setValue(((java.lang.String) viewModelSsidGet));
                }
            }
        }
    };
    /**
     * Any text change on tvWifiName, whether typed or set by the ssid pass below, is written back
     * to ssid. When the text already matches, setText makes no change, which ends the round trip.
     */
    public InverseBindingListener tvWifiNameTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the shown text back into viewModel.ssid
            java.lang.String viewModelSsidGet = TextViewBindingAdapter.getTextString(tvWifiName);
            // localize variables for thread safety
            // viewModel.ssid != null
            boolean viewModelSsidJavaLangObjectNull = false;
            // viewModel
            WiFiConfigViewModel viewModel = WifiConfigBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.ssid
            MutableLiveData<java.lang.String> viewModelSsid = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSsid = viewModel.getSsid();

                viewModelSsidJavaLangObjectNull = (viewModelSsid) != (null);
                if (viewModelSsidJavaLangObjectNull) {




                    viewModelSsid.setValue(((java.lang.String) viewModelSsidGet));
                }
            }
        }
    };

    public WifiConfigBinding(DataBindingComponent bindingComponent, View root) {
        // 19 slots, indices 0 to 18, the highest coming from viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, viewIdMap));
    }
    private WifiConfigBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData slots, 0 to 4, used by updateLiveDataRegistration and
        // onFieldChange.
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.CheckBox) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            );
        // The seven views whose tags are cleared here are exactly the ones executeBindings writes
        // to; the root follows below.
        this.btnContinue.setTag(null);
        this.cbNoPassword.setTag(null);
        this.cbShowPassword.setTag(null);
        this.etPasswordWifi.setTag(null);
        this.etNameWifi.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvPasswordText.setTag(null);
        this.tvWifiName.setTag(null);
        // Registers this binding on the root view so the data binding library can find it from
        // that view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // 0x40 is the initial-binding flag. Every group mask in executeBindings includes it,
            // so the first pass reads all five LiveData values and installs the listeners.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Id 12 is the view model. Storing it sets 0x20, which each read group in executeBindings
     * includes, so all five LiveData are fetched from the new object and re-registered; the
     * listener group, keyed on 0x40 alone, is not rerun. Other ids return false and change
     * nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (12 == variableId) {
            this.viewModel = (WiFiConfigViewModel) value;
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            // Tells observers of this binding's property 12 that the view model was replaced,
            // before the rebind is requested.
            notifyPropertyChanged(12);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit, including the initial 0x40, is still waiting for executeBindings.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * index is the slot given to updateLiveDataRegistration. Each handler sets that slot's bit
     * (slot n becomes 1 << n) only when fieldId is 0, and returns true, which tells
     * ViewDataBinding to schedule a rebind. Unknown indices and other field ids return false.
     */
    @Override
    public boolean onFieldChange(int index, Object object, int fieldId) {
        switch (index) {
            case 0 : {
                return onChangeViewModelPassword((MutableLiveData<java.lang.String>) object, fieldId);
            }
            case 1 : {
                return onChangeViewModelIsPasswordShown((MutableLiveData<Boolean>) object, fieldId);
            }
            case 2 : {
                return onChangeViewModelSsid((MutableLiveData<java.lang.String>) object, fieldId);
            }
            case 3 : {
                // For example, slot 3 changing with fieldId 0 sets 0x8, so only the isOpenNetwork
                // groups run on the next pass.
                return onChangeViewModelIsOpenNetwork((MutableLiveData<Boolean>) object, fieldId);
            }
            case 4 : {
                return onChangeViewModelCanSubmit((MediatorLiveData) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeViewModelPassword(MutableLiveData<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPasswordShown(MutableLiveData<Boolean> ViewModelIsPasswordShown, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSsid(MutableLiveData<java.lang.String> ViewModelSsid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsOpenNetwork(MutableLiveData<Boolean> ViewModelIsOpenNetwork, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanSubmit(MediatorLiveData ViewModelCanSubmit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads the view model in five groups, then writes the widgets in matching groups, each keyed
     * on a mask of its own bit plus 0x20 and 0x40. For example, after only a password change
     * dirtyFlags is 0x1, so only the 0x61 groups run: etPasswordWifi and tvPasswordText get the
     * new text and every other view is left as it was.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags together under the lock, so a change arriving mid-pass sets
        // fresh bits for another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelPasswordGet = null;
        boolean viewModelIsPasswordShownGetBoolean = false;
        java.lang.String viewModelSsidGet = null;
        boolean viewModelIsOpenNetworkGetBoolean = false;
        java.lang.String etPasswordWifiHint = null;
        boolean viewModelIsOpenNetworkNot = false;
        boolean viewModelCanSubmitGetBoolean = false;
        // Read once into a local so the whole pass uses one view model even if setVariable
        // replaces it meanwhile.
        WiFiConfigViewModel viewModel = this.viewModel;
        LiveData viewModelPassword = null;
        LiveData viewModelIsPasswordShown = null;
        LiveData viewModelSsid = null;
        LiveData viewModelIsOpenNetwork = null;
        LiveData viewModelCanSubmit = null;

        // 0x7f covers bits 0 to 6, every read group. With none of them set, nothing is read, and
        // the write groups below, which test subsets of the same bits, are skipped as well.
        if ((dirtyFlags & 0x7fL) != 0) {

            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.getPassword();
                    }
                    // Moves slot 0's observer to the current password LiveData. With a null
                    // viewModel this passes null, so slot 0 observes nothing and
                    // viewModelPasswordGet stays null.
                    updateLiveDataRegistration(0, viewModelPassword);

                    if (viewModelPassword != null) {
                        viewModelPasswordGet = (java.lang.String) viewModelPassword.getValue();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isPasswordShown
                        viewModelIsPasswordShown = viewModel.isPasswordShown();
                    }
                    updateLiveDataRegistration(1, viewModelIsPasswordShown);

                    // safeUnbox turns a null LiveData or a null value into false, so the
                    // show-password checkbox ends up unchecked in that case.
                    viewModelIsPasswordShownGetBoolean = ViewDataBinding.safeUnbox(viewModelIsPasswordShown != null ? (Boolean) viewModelIsPasswordShown.getValue() : null);
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ssid
                        viewModelSsid = viewModel.getSsid();
                    }
                    // Slot 2 follows the ssid LiveData; the same value later fills both etNameWifi
                    // and tvWifiName.
                    updateLiveDataRegistration(2, viewModelSsid);

                    if (viewModelSsid != null) {
                        viewModelSsidGet = (java.lang.String) viewModelSsid.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isOpenNetwork
                        viewModelIsOpenNetwork = viewModel.isOpenNetwork();
                    }
                    updateLiveDataRegistration(3, viewModelIsOpenNetwork);

                    // A null view model, LiveData or value counts as a network that needs a
                    // password (false).
                    viewModelIsOpenNetworkGetBoolean = ViewDataBinding.safeUnbox(viewModelIsOpenNetwork != null ? (Boolean) viewModelIsOpenNetwork.getValue() : null);
                if ((dirtyFlags & 0x68L) != 0) {
                    if (viewModelIsOpenNetworkGetBoolean) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // no hint for an open network, otherwise ask for the password
                    etPasswordWifiHint = ((viewModelIsOpenNetworkGetBoolean) ? ("") : (etPasswordWifi.getResources().getString(R.string.enter_password)));
                    // The negation enables the show-password checkbox and the password field. For
                    // example, isOpenNetwork true gives false here, disabling both and leaving the
                    // hint empty.
                    viewModelIsOpenNetworkNot = ViewDataBinding.safeUnbox(!viewModelIsOpenNetworkGetBoolean);
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.canSubmit
                        viewModelCanSubmit = viewModel.getCanSubmit();
                    }
                    updateLiveDataRegistration(4, viewModelCanSubmit);

                    // A null canSubmit LiveData, value or view model yields false, so btnContinue
                    // stays disabled until canSubmit holds true.
                    viewModelCanSubmitGetBoolean = ViewDataBinding.safeUnbox(viewModelCanSubmit != null ? (Boolean) viewModelCanSubmit.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x70L) != 0) {
            this.btnContinue.setEnabled(viewModelCanSubmitGetBoolean);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // setChecked changes the checkbox only when the state differs, so the value
            // cbNoPasswordCheckedAttrChanged just wrote does not fire it again.
            CompoundButtonBindingAdapter.setChecked(this.cbNoPassword, viewModelIsOpenNetworkGetBoolean);
            this.cbShowPassword.setEnabled(viewModelIsOpenNetworkNot);
            this.etPasswordWifi.setEnabled(viewModelIsOpenNetworkNot);
            this.etPasswordWifi.setHint(etPasswordWifiHint);
        }
        // Listeners are installed only when 0x40 is set, on the first pass and after
        // invalidateAll; setVariable alone never reinstalls them.
        if ((dirtyFlags & 0x40L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.cbNoPassword, null, cbNoPasswordCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.cbShowPassword, null, cbShowPasswordCheckedAttrChanged);
            BindingAdapters.setPasswordVisible(this.etPasswordWifi, false);
            TextViewBindingAdapter.setTextWatcher(this.etPasswordWifi, null, null, null, etPasswordWifiTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etNameWifi, null, null, null, etNameWifiTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.tvWifiName, null, null, null, tvWifiNameTextAttrChanged);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.cbShowPassword, viewModelIsPasswordShownGetBoolean);
            // The peek height comes from the password_peek_height dimension resource, read on
            // every pass that has bit 0x2, 0x20 or 0x40.
            BindingAdapters.setPasswordPeek(this.etPasswordWifi, this.etPasswordWifi.getResources().getDimension(R.dimen.password_peek_height), viewModelIsPasswordShownGetBoolean);
            BindingAdapters.setVisible(this.tvPasswordText, viewModelIsPasswordShownGetBoolean);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // tvPasswordText mirrors the password; its visibility follows isPasswordShown in the
            // group above.
            TextViewBindingAdapter.setText(this.etPasswordWifi, viewModelPasswordGet);
            TextViewBindingAdapter.setText(this.tvPasswordText, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.etNameWifi, viewModelSsidGet);
            TextViewBindingAdapter.setText(this.tvWifiName, viewModelSsidGet);
        }
    }
    // dirty flag
    public long dirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel.password
        flag 1 (0x2L): viewModel.isPasswordShown
        flag 2 (0x4L): viewModel.ssid
        flag 3 (0x8L): viewModel.isOpenNetwork
        flag 4 (0x10L): viewModel.canSubmit
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): initial binding
        flag 7 (0x80L): viewModel.isOpenNetwork is false
        flag 8 (0x100L): viewModel.isOpenNetwork is true
    flag mapping end*/

    @Override
    public void invalidateAll() {
        // Forces the initial-binding state again, so the next pass re-reads all LiveData, rewrites
        // every bound view and reinstalls the listeners.
        synchronized(this) {
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }
}
