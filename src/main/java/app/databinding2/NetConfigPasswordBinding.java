/*
 * Keeps an SSID and password form in two-way sync with a NetConfigViewModel. setVariable stores
 * the view model and marks bit 0x20; executeBindings then reads its five LiveData values,
 * registers them as local fields 0 to 4, and pushes them into the button, check boxes and text
 * views. When a registered LiveData changes, onFieldChange sets that field's bit and the next pass
 * refreshes only the views fed by it. When the user edits or toggles a widget, the matching
 * InverseBindingListener writes the new value back into the view model's MutableLiveData. The
 * listeners are installed only on a full pass, flagged by 0x40 from the constructor or
 * invalidateAll.
 */
package app.databinding2;

import android.util.SparseIntArray;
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
import androidx.lifecycle.LiveData;

import com.nortevik.arizesetup.R;
import com.nortevik.arizesetup.netconfig.config.NetConfigViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.databinding.BindingAdapters;

public class NetConfigPasswordBinding extends BaseNetConfigPasswordBinding {

    /**
     * Ids of views without binding expressions. They take slots 8 to 18, after the root in slot 0
     * and the seven bound views in slots 1 to 7, giving the array size 19 used below.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.tv_title, 10);
        sViewsWithIds.put(R.id.fl, 11);
        sViewsWithIds.put(R.id.cl_enter_password, 12);
        sViewsWithIds.put(R.id.iv_wifi_name, 13);
        sViewsWithIds.put(R.id.cl_manual_name_password, 14);
        sViewsWithIds.put(R.id.tv_manual_tip, 15);
        sViewsWithIds.put(R.id.ll_wifi_name, 16);
        sViewsWithIds.put(R.id.ll_password, 17);
        sViewsWithIds.put(R.id.tv_password_title, 18);
    }

    // Inverse Binding Event Handlers
    public InverseBindingListener cbShowPasswordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies the toggled state of cbShowPassword into ignorePasswordCheck; with a null
            // view model or LiveData nothing is written. Because that LiveData is observed as
            // field 3, the write can return through onFieldChange and re-run the 0x68 block that
            // enables or disables the password controls.
            boolean checked = cbShowPassword.isChecked();
            NetConfigViewModel viewModel = NetConfigPasswordBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<Boolean> ignorePasswordCheck = viewModel.getIgnorePasswordCheck();
                if (ignorePasswordCheck != null) {
                    ignorePasswordCheck.setValue(checked);
                }
            }
        }
    };
    /**
     * Mirrors cbPeek's checked state into isPasswordShown, which executeBindings reads under bit
     * 0x2 to set the peek height and tvPassword visibility.
     */
    public InverseBindingListener cbPeekListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = cbPeek.isChecked();
            NetConfigViewModel viewModel = NetConfigPasswordBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<Boolean> isPasswordShown = viewModel.isPasswordShown();
                if (isPasswordShown != null) {
                    isPasswordShown.setValue(checked);
                }
            }
        }
    };
    /**
     * Sends each text change of etPassword into passwordLiveData. That LiveData also feeds
     * tvPassword, so the typed password reaches it on the next 0x1 pass.
     */
    public InverseBindingListener etPasswordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(etPassword);
            NetConfigViewModel viewModel = NetConfigPasswordBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> passwordLiveData = viewModel.getPasswordLiveData();
                if (passwordLiveData != null) {
                    passwordLiveData.setValue(text);
                }
            }
        }
    };
    /**
     * etWifiName and tvWifiName both write the same ssidLiveData, so a change in either view is
     * copied into the other on the next 0x4 pass.
     */
    public InverseBindingListener etWifiNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(etWifiName);
            NetConfigViewModel viewModel = NetConfigPasswordBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> ssidLiveData = viewModel.getSsidLiveData();
                if (ssidLiveData != null) {
                    ssidLiveData.setValue(text);
                }
            }
        }
    };
    public InverseBindingListener tvWifiNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(tvWifiName);
            NetConfigViewModel viewModel = NetConfigPasswordBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> ssidLiveData = viewModel.getSsidLiveData();
                if (ssidLiveData != null) {
                    ssidLiveData.setValue(text);
                }
            }
        }
    };
    /**
     * Bits 0x1 to 0x10 mark local fields 0 to 4 (password, peek state, SSID, ignore-check,
     * canSubmit). Bit 0x20 marks a new view model and 0x40 a full rebind. The -1 start is replaced
     * with 0x40 in the constructor.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout root;

    public NetConfigPasswordBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }
    private NetConfigPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 5 matches the five LiveData registered in executeBindings. The view
        // arguments are given in the base constructor's order, so the slot numbers do not run in
        // sequence.
        super(bindingComponent, root, 5
                , (AppCompatButton) bindings[7], (CheckBox) bindings[6], (CheckBox) bindings[5]
                , (ConstraintLayout) bindings[12], (ConstraintLayout) bindings[14]
                , (AppCompatEditText) bindings[3], (AppCompatEditText) bindings[2]
                , (FrameLayout) bindings[11], (AppCompatImageView) bindings[13]
                , (ConstraintLayout) bindings[17], (LinearLayout) bindings[16]
                , (RelativeLayout) bindings[8], (Toolbar) bindings[9], (TextView) bindings[15]
                , (TextView) bindings[4], (TextView) bindings[18], (TextView) bindings[10]
                , (TextView) bindings[1]);
        this.btnNext.setTag(null);
        this.cbShowPassword.setTag(null);
        this.cbPeek.setTag(null);
        this.etPassword.setTag(null);
        this.etWifiName.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.tvPassword.setTag(null);
        this.tvWifiName.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // 0x40 falls inside every mask tested in executeBindings, so the first pass reads all
        // LiveData and installs the listeners.
        synchronized(this) {
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // The flags are copied and reset under the lock. A change that arrives while views are
        // being updated then sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once so the whole pass uses one view model. With null, strings stay null, booleans
        // stay false, and each LiveData slot is registered as null.
        NetConfigViewModel viewModel = this.viewModel;
        String etPasswordViewModelPasswordLiveData = null;
        boolean isPasswordShown = false;
        String tvWifiNameViewModelSsidLiveData = null;
        boolean ignorePasswordCheck = false;
        String etPasswordHintString = null;
        boolean passwordEnabled = false;
        boolean canSubmit = false;
        // 0x7f covers every field, view-model and full-rebind bit. Each inner mask is one field's
        // bit plus 0x20 and 0x40, so a new view model or a full rebind re-reads every LiveData.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                LiveData passwordLiveData = null;
                if (viewModel != null) {
                    // read viewModel.passwordLiveData
                    passwordLiveData = viewModel.getPasswordLiveData();
                }
                // Observes this LiveData as local field 0, replacing any earlier one, so that
                // after a view model swap its changes reach onFieldChange case 0.
                updateLiveDataRegistration(0, passwordLiveData);

                if (passwordLiveData != null) {
                    // read viewModel.passwordLiveData.d()
                    etPasswordViewModelPasswordLiveData = (String) passwordLiveData.getValue();
                }
            }
            // safeUnbox turns a missing LiveData or a null value into false, so cbPeek defaults to
            // unchecked.
            if ((dirtyFlags & 0x62L) != 0) {
                LiveData isPasswordShownLiveData = null;
                if (viewModel != null) {
                    // read viewModel.isPasswordShown
                    isPasswordShownLiveData = viewModel.isPasswordShown();
                }
                updateLiveDataRegistration(1, isPasswordShownLiveData);

                // read viewModel.isPasswordShown.d()
                isPasswordShown = ViewDataBinding.safeUnbox(isPasswordShownLiveData != null ? (Boolean) isPasswordShownLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData ssidLiveData = null;
                if (viewModel != null) {
                    // read viewModel.ssidLiveData
                    ssidLiveData = viewModel.getSsidLiveData();
                }
                updateLiveDataRegistration(2, ssidLiveData);

                if (ssidLiveData != null) {
                    // read viewModel.ssidLiveData.d()
                    tvWifiNameViewModelSsidLiveData = (String) ssidLiveData.getValue();
                }
            }
            // Example: ignorePasswordCheck true gives an empty hint and passwordEnabled false, so
            // cbShowPassword is checked and cbPeek and etPassword are disabled. False or null
            // gives the enter_password string as the hint and enables both.
            if ((dirtyFlags & 0x68L) != 0) {
                LiveData ignorePasswordCheckLiveData = null;
                if (viewModel != null) {
                    // read viewModel.ignorePasswordCheck
                    ignorePasswordCheckLiveData = viewModel.getIgnorePasswordCheck();
                }
                updateLiveDataRegistration(3, ignorePasswordCheckLiveData);

                // read viewModel.ignorePasswordCheck.d()
                ignorePasswordCheck = ViewDataBinding.safeUnbox(ignorePasswordCheckLiveData != null ? (Boolean) ignorePasswordCheckLiveData.getValue() : null);
                if ((dirtyFlags & 0x68L) != 0) {
                    // Records which side of the ignore-check choice was taken in the local copy of
                    // the flags, 0x100 for true and 0x80 for false.
                    dirtyFlags |= ignorePasswordCheck ? 256L : 128L;
                }

                // read etPassword.getResources().getString(R.string.enter_password)
                etPasswordHintString = ignorePasswordCheck ? "" : this.etPassword.getResources().getString(R.string.enter_password);

                // read !safeUnbox(ignorePasswordCheck.d())
                passwordEnabled = ViewDataBinding.safeUnbox(!ignorePasswordCheck);
            }
            // canSubmit is handled as a MediatorLiveData (see onFieldChange case 4). Its value,
            // false when absent, alone decides whether btnNext is enabled.
            if ((dirtyFlags & 0x70L) != 0) {
                LiveData canSubmitLiveData = null;
                if (viewModel != null) {
                    // read viewModel.canSubmit
                    canSubmitLiveData = viewModel.getCanSubmit();
                }
                updateLiveDataRegistration(4, canSubmitLiveData);

                // read viewModel.canSubmit.d()
                canSubmit = ViewDataBinding.safeUnbox(canSubmitLiveData != null ? (Boolean) canSubmitLiveData.getValue() : null);
            }
        }
        // View updates come after all reads, each guarded by the same mask that produced its
        // value. A view is therefore touched only when its source, the view model or the whole
        // binding is dirty.
        if ((dirtyFlags & 0x70L) != 0) {
            this.btnNext.setEnabled(canSubmit);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.cbShowPassword, ignorePasswordCheck);
            this.cbPeek.setEnabled(passwordEnabled);
            this.etPassword.setEnabled(passwordEnabled);
            this.etPassword.setHint(etPasswordHintString);
        }
        // Listeners and the fixed password-visibility call are applied only on a full rebind,
        // since they depend on no LiveData. The text watchers' null arguments leave the before, on
        // and after callbacks unset.
        if ((dirtyFlags & 0x40L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.cbShowPassword, null, this.cbShowPasswordListener);
            CompoundButtonBindingAdapter.setListeners(this.cbPeek, null, this.cbPeekListener);
            BindingAdapters.setPasswordVisible(this.etPassword, false);
            TextViewBindingAdapter.setTextWatcher(this.etPassword, null, null, null, this.etPasswordListener);
            TextViewBindingAdapter.setTextWatcher(this.etWifiName, null, null, null, this.etWifiNameListener);
            TextViewBindingAdapter.setTextWatcher(this.tvWifiName, null, null, null, this.tvWifiNameListener);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.cbPeek, isPasswordShown);
            BindingAdapters.setPasswordPeek(this.etPassword, this.etPassword.getResources().getDimension(R.dimen.password_peek_height), isPasswordShown);
            BindingAdapters.setVisible(this.tvPassword, isPasswordShown);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.etPassword, etPasswordViewModelPasswordLiveData);
            TextViewBindingAdapter.setText(this.tvPassword, etPasswordViewModelPasswordLiveData);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.etWifiName, tvWifiNameViewModelSsidLiveData);
            TextViewBindingAdapter.setText(this.tvWifiName, tvWifiNameViewModelSsidLiveData);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case maps a registered LiveData to its dirty bit. fieldId 0 is the whole-object
        // change a LiveData observer reports, and returning true lets the library schedule a
        // rebind. Unknown local ids or other field ids return false and leave the flags alone.
        switch (localFieldId) {
        case 0 : {
            MutableLiveData passwordLiveData = (MutableLiveData) object;
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        }
        case 1 : {
            MutableLiveData isPasswordShownLiveData = (MutableLiveData) object;
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            return false;
        }
        case 2 : {
            MutableLiveData ssidLiveData = (MutableLiveData) object;
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            return false;
        }
        case 3 : {
            MutableLiveData ignorePasswordCheckLiveData = (MutableLiveData) object;
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
            return false;
        }
        case 4 : {
            MediatorLiveData canSubmitLiveData = (MediatorLiveData) object;
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
            return false;
        }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 12 is accepted. The value is stored, bit 0x20 forces every LiveData to
        // be re-read and re-registered, and observers of property 12 are notified before the
        // rebind is requested. A value that is not a NetConfigViewModel fails the cast, and other
        // ids return false.
        if (12 == variableId) {
            this.viewModel = (NetConfigViewModel) variable;
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            notifyPropertyChanged(12);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs 0x40, since that single bit already satisfies every mask and
            // pending bits would add nothing.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }
}
