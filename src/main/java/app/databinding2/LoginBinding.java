/*
 * Keeps a login screen in step with a LoginViewModel: one ObservableBoolean and three LiveData
 * booleans drive a checkbox, the password field's visibility mode, the login button's enabled
 * state and two text views' visibility. setVariable stores the view model and onFieldChange marks
 * which observed value changed. executeBindings then reads the dirty bits, re-reads only the
 * affected values and pushes them into the views. The checkbox is two-way: checkedCallback writes
 * its state into showPassword, which returns through onFieldChange. Every dirty-bit access locks
 * on this binding.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.nortevik.arizesetup.R;
import com.nortevik.arizesetup.account.viewmodel.LoginViewModel;

public class LoginBinding extends app.databinding2.LoginBindingBase  {

    /**
     * View ids for slots 6–12 of the thirteen-slot array; slots 1–5 are the views cleared with
     * setTag(null) below and slot 0 is the root layout.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sl_login, 6);
        sViewsWithIds.put(R.id.et_sign_in_input_account, 7);
        sViewsWithIds.put(R.id.input_user_account_line, 8);
        sViewsWithIds.put(R.id.fl_ed_pwd, 9);
        sViewsWithIds.put(R.id.iv_password, 10);
        sViewsWithIds.put(R.id.input_user_password_line, 11);
        sViewsWithIds.put(R.id.im_connecting, 12);
    }
    public final LinearLayout rootLayout;

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves observer slots 0–3, which executeBindings registers and onFieldChange
        // receives back as localFieldId.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[5]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[3]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ScrollView) bindings[6]
            );
        // Clears the tags on the root and on the five views with bound expressions once they are
        // mapped.
        this.loginButton.setTag(null);
        this.showPasswordCheckBox.setTag(null);
        this.etSignInInputPassword.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvEmail.setTag(null);
        this.tvFindPwd.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // 0x20 is the full-refresh bit: it matches every mask tested in executeBindings, so
            // the first pass reads all four values and also installs the checkbox listener.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Bits: 0x1 showPassword, 0x2 loginEnabled, 0x4 loading, 0x8 findPasswordVisible, 0x10 new
        // view model, 0x20 full refresh. Each value is tested together with 0x10 and 0x20, e.g.
        // 0x34 for loading.
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change arriving during this pass sets fresh
        // bits and triggers another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> loginEnabled = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> loading = null;
        androidx.databinding.ObservableBoolean loginViewModelShowPassword = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> findPasswordVisible = null;
        int tvFindPwdVisibility = 0;
        boolean loginViewModelShowPasswordChecked = false;
        int tvEmailVisibility = 0;
        com.nortevik.arizesetup.account.viewmodel.LoginViewModel viewModel = this.viewModel;
        java.lang.Boolean viewModelLoading = null;
        boolean viewModelLoadingBoolean = false;
        boolean viewModelLoginEnabledBoolean = false;
        java.lang.Boolean viewModelLoginEnabled = null;
        boolean viewModelFindPasswordVisibleBoolean = false;
        java.lang.Boolean viewModelFindPasswordVisible = null;

        // Skipped only when none of the six bits that need a value read is set.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {



                    if (viewModel != null) {
                        // read loginViewModel.showPassword
                        loginViewModelShowPassword = viewModel.getShowPassword();
                    }
                // Observes the ObservableBoolean in slot 0. Passing null, when the view model or
                // its field is null, drops any earlier registration in that slot.
                updateRegistration(0, loginViewModelShowPassword);


                if (loginViewModelShowPassword != null) {
                    // read loginViewModel.showPassword.get()
                    loginViewModelShowPasswordChecked = loginViewModelShowPassword.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {



                    if (viewModel != null) {
                        // read loginViewModel.loginEnabled
                        loginEnabled = viewModel.getLoginEnabled();
                    }
                // Observes loginEnabled in slot 1, so a new value reaches onFieldChange with
                // localFieldId 1 and sets bit 0x2.
                updateLiveDataRegistration(1, loginEnabled);



                    if (loginEnabled != null) {
                        // read loginViewModel.loginEnabled.getValue()
                        viewModelLoginEnabled = loginEnabled.getValue();
                    }


                    // safeUnbox turns a null Boolean into false, so a missing view model or an
                    // unset LiveData leaves the button disabled.
                    viewModelLoginEnabledBoolean = LoginBinding.safeUnbox(viewModelLoginEnabled);
            }
            if ((dirtyFlags & 0x34L) != 0) {



                    if (viewModel != null) {
                        // read loginViewModel.loading
                        loading = viewModel.getLoading();
                    }
                updateLiveDataRegistration(2, loading);



                    if (loading != null) {
                        // read loginViewModel.loading.getValue()
                        viewModelLoading = loading.getValue();
                    }


                    // Example: loading holding true gives tvEmail VISIBLE; false or null gives
                    // GONE.
                    viewModelLoadingBoolean = LoginBinding.safeUnbox(viewModelLoading);
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelLoadingBoolean) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read loginViewModelLoading ? View.VISIBLE : View.GONE
                    tvEmailVisibility = ((viewModelLoadingBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Handled like loading, but in observer slot 3 with bit 0x8, and it sets tvFindPwd's
            // visibility.
            if ((dirtyFlags & 0x38L) != 0) {



                    if (viewModel != null) {
                        // read loginViewModel.findPasswordVisible
                        findPasswordVisible = viewModel.getFindPasswordVisible();
                    }
                updateLiveDataRegistration(3, findPasswordVisible);



                    if (findPasswordVisible != null) {
                        // read loginViewModel.findPasswordVisible.getValue()
                        viewModelFindPasswordVisible = findPasswordVisible.getValue();
                    }


                    viewModelFindPasswordVisibleBoolean = LoginBinding.safeUnbox(viewModelFindPasswordVisible);
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelFindPasswordVisibleBoolean) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read loginViewModelFindPasswordVisible ? View.VISIBLE : View.GONE
                    tvFindPwdVisibility = ((viewModelFindPasswordVisibleBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Each view is touched only when its own bits are set: after a change to loading alone
        // (0x4), only the tvEmail visibility update below runs.
        if ((dirtyFlags & 0x32L) != 0) {

            this.loginButton.setEnabled(viewModelLoginEnabledBoolean);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.showPasswordCheckBox, loginViewModelShowPasswordChecked);
            // The same checked value drives the password field through the app's
            // BindingAdapters.setPasswordVisible, so the checkbox and field agree.
            app.databinding.BindingAdapters.setPasswordVisible(this.etSignInInputPassword, loginViewModelShowPasswordChecked);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Installed only on a full refresh (0x20), not when the view model changes. The null
            // means no OnCheckedChangeListener, only the inverse listener that writes back.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.showPasswordCheckBox, null, checkedCallback);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.tvEmail.setVisibility(tvEmailVisibility);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.tvFindPwd.setVisibility(tvFindPwdVisibility);
        }
    }
    // Listener Stub Implementations
    public InverseBindingListener checkedCallback = new InverseBindingListener() {

        // Runs when the checkbox changes: copies its checked state into viewModel.showPassword,
        // doing nothing if the view model or showPassword is null. A changed value then returns
        // through onFieldChange slot 0 as bit 0x1 and rebinds the checkbox and password field.
        @Override
        public void onChange() {
            boolean showPasswordCheckBoxIsChecked = showPasswordCheckBox.isChecked();
            // loginViewModel != null
            boolean loginViewModelJavaLangObjectNull = false;
            // loginViewModel.showPassword
            ObservableBoolean loginViewModelShowPassword = null;
            // loginViewModel
            LoginViewModel loginViewModel = viewModel;
            // loginViewModel.showPassword != null
            boolean loginViewModelShowPasswordJavaLangObjectNull = false;



            loginViewModelJavaLangObjectNull = (loginViewModel) != (null);
            if (loginViewModelJavaLangObjectNull) {


                loginViewModelShowPassword = loginViewModel.getShowPassword();

                loginViewModelShowPasswordJavaLangObjectNull = (loginViewModelShowPassword) != (null);
                if (loginViewModelShowPasswordJavaLangObjectNull) {




                    loginViewModelShowPassword.set(showPasswordCheckBoxIsChecked);
                }
            }
        }
    };

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case sets the dirty bit of its slot (0→0x1, 1→0x2, 2→0x4, 3→0x8) and returns true
        // so a rebind follows. A non-zero fieldId, or an unknown slot, sets nothing and returns
        // false.
        boolean changed = false;
        // fieldId 0 means the whole observed object changed
        switch (localFieldId) {
            case 0: {
                ObservableBoolean showPassword = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 1: {
                LiveData<?> loginEnabled = (LiveData<?>) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 2: {
                MutableLiveData<?> loading = (MutableLiveData<?>) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 3: {
                MutableLiveData<?> findPasswordVisible = (MutableLiveData<?>) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x8L;
                        changed = true;
                    }
                }
                return changed;
            }
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 12 is the view model. Its bit 0x10 matches all four value masks, so the next pass
        // re-reads every value from the new model and moves each observer registration to it.
        if (12 == variableId) {
            this.viewModel = (LoginViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            // Tells property listeners on this binding that variable 12 changed before the rebind
            // is requested.
            notifyPropertyChanged(12);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with 0x20 alone, which already covers every update
            // including the listener setup.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
}
