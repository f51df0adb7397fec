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

public class NetConfigPasswordBinding extends BaseNetConfigPasswordBinding {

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
    public l.k.h cbShowPasswordListener = new l.k.h() {
        @Override
        public void a() {
            boolean checked = cbShowPassword.isChecked();
            NetConfigViewModel viewModel = NetConfigPasswordBinding.this.viewModel;
            if (viewModel != null) {
                l.n.p_2<Boolean> ignorePasswordCheck = viewModel.ignorePasswordCheck;
                if (ignorePasswordCheck != null) {
                    ignorePasswordCheck.k(checked);
                }
            }
        }
    };
    public l.k.h cbPeekListener = new l.k.h() {
        @Override
        public void a() {
            boolean checked = cbPeek.isChecked();
            NetConfigViewModel viewModel = NetConfigPasswordBinding.this.viewModel;
            if (viewModel != null) {
                l.n.p_2<Boolean> isSaving = viewModel.isSaving;
                if (isSaving != null) {
                    isSaving.k(checked);
                }
            }
        }
    };
    public l.k.h etPasswordListener = new l.k.h() {
        @Override
        public void a() {
            String text = k.a.a.a.g.i_2.V(etPassword);
            NetConfigViewModel viewModel = NetConfigPasswordBinding.this.viewModel;
            if (viewModel != null) {
                l.n.p_2<String> passwordLiveData = viewModel.passwordLiveData;
                if (passwordLiveData != null) {
                    passwordLiveData.k(text);
                }
            }
        }
    };
    public l.k.h etWifiNameListener = new l.k.h() {
        @Override
        public void a() {
            String text = k.a.a.a.g.i_2.V(etWifiName);
            NetConfigViewModel viewModel = NetConfigPasswordBinding.this.viewModel;
            if (viewModel != null) {
                l.n.p_2<String> ssidLiveData = viewModel.ssidLiveData;
                if (ssidLiveData != null) {
                    ssidLiveData.k(text);
                }
            }
        }
    };
    public l.k.h tvWifiNameListener = new l.k.h() {
        @Override
        public void a() {
            String text = k.a.a.a.g.i_2.V(tvWifiName);
            NetConfigViewModel viewModel = NetConfigPasswordBinding.this.viewModel;
            if (viewModel != null) {
                l.n.p_2<String> ssidLiveData = viewModel.ssidLiveData;
                if (ssidLiveData != null) {
                    ssidLiveData.k(text);
                }
            }
        }
    };
    public long dirtyFlags = -1L;
    public final ConstraintLayout root;

    public NetConfigPasswordBinding(l.k.f bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.k(bindingComponent, root, 19, sViewsWithIds));
    }
    private NetConfigPasswordBinding(l.k.f bindingComponent, View root, Object[] bindings) {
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
        root.setTag(l.k.o.a.dataBinding, this);
        synchronized(this) {
            dirtyFlags = 0x40L;
        }
        p();
    }

    @Override
    public void e() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        NetConfigViewModel viewModel = this.viewModel;
        String etPasswordViewModelPasswordLiveData = null;
        boolean isSaving = false;
        String tvWifiNameViewModelSsidLiveData = null;
        boolean ignorePasswordCheck = false;
        String etPasswordHintString = null;
        boolean passwordEnabled = false;
        boolean canSubmit = false;
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                LiveData passwordLiveData = null;
                if (viewModel != null) {
                    // read viewModel.passwordLiveData
                    passwordLiveData = viewModel.passwordLiveData;
                }
                t(0, passwordLiveData);

                if (passwordLiveData != null) {
                    // read viewModel.passwordLiveData.d()
                    etPasswordViewModelPasswordLiveData = (String) passwordLiveData.d();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                LiveData isSavingLiveData = null;
                if (viewModel != null) {
                    // read viewModel.isSaving
                    isSavingLiveData = viewModel.isSaving;
                }
                t(1, isSavingLiveData);

                // read viewModel.isSaving.d()
                isSaving = ViewDataBinding.q(isSavingLiveData != null ? (Boolean) isSavingLiveData.d() : null);
            }
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData ssidLiveData = null;
                if (viewModel != null) {
                    // read viewModel.ssidLiveData
                    ssidLiveData = viewModel.ssidLiveData;
                }
                t(2, ssidLiveData);

                if (ssidLiveData != null) {
                    // read viewModel.ssidLiveData.d()
                    tvWifiNameViewModelSsidLiveData = (String) ssidLiveData.d();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                LiveData ignorePasswordCheckLiveData = null;
                if (viewModel != null) {
                    // read viewModel.ignorePasswordCheck
                    ignorePasswordCheckLiveData = viewModel.ignorePasswordCheck;
                }
                t(3, ignorePasswordCheckLiveData);

                // read viewModel.ignorePasswordCheck.d()
                ignorePasswordCheck = ViewDataBinding.q(ignorePasswordCheckLiveData != null ? (Boolean) ignorePasswordCheckLiveData.d() : null);
                if ((dirtyFlags & 0x68L) != 0) {
                    dirtyFlags |= ignorePasswordCheck ? 256L : 128L;
                }

                // read etPassword.getResources().getString(R.string.enter_password)
                etPasswordHintString = ignorePasswordCheck ? "" : this.etPassword.getResources().getString(R.string.enter_password);

                // read !safeUnbox(ignorePasswordCheck.d())
                passwordEnabled = ViewDataBinding.q(!ignorePasswordCheck);
            }
            if ((dirtyFlags & 0x70L) != 0) {
                LiveData canSubmitLiveData = null;
                if (viewModel != null) {
                    // read viewModel.canSubmit
                    canSubmitLiveData = viewModel.canSubmit;
                }
                t(4, canSubmitLiveData);

                // read viewModel.canSubmit.d()
                canSubmit = ViewDataBinding.q(canSubmitLiveData != null ? (Boolean) canSubmitLiveData.d() : null);
            }
        }
        if ((dirtyFlags & 0x70L) != 0) {
            this.btnNext.setEnabled(canSubmit);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            k.a.a.a.g.i_2.m0(this.cbShowPassword, ignorePasswordCheck);
            this.cbPeek.setEnabled(passwordEnabled);
            this.etPassword.setEnabled(passwordEnabled);
            this.etPassword.setHint(etPasswordHintString);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            k.a.a.a.g.i_2.r0(this.cbShowPassword, null, this.cbShowPasswordListener);
            k.a.a.a.g.i_2.r0(this.cbPeek, null, this.cbPeekListener);
            l.u.x.f(this.etPassword, false);
            k.a.a.a.g.i_2.w0(this.etPassword, null, null, null, this.etPasswordListener);
            k.a.a.a.g.i_2.w0(this.etWifiName, null, null, null, this.etWifiNameListener);
            k.a.a.a.g.i_2.w0(this.tvWifiName, null, null, null, this.tvWifiNameListener);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            k.a.a.a.g.i_2.m0(this.cbPeek, isSaving);
            l.u.x.e(this.etPassword, this.etPassword.getResources().getDimension(R.dimen.password_peek_height), isSaving);
            l.u.x.g(this.tvPassword, isSaving);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            k.a.a.a.g.i_2.u0(this.etPassword, etPasswordViewModelPasswordLiveData);
            k.a.a.a.g.i_2.u0(this.tvPassword, etPasswordViewModelPasswordLiveData);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            k.a.a.a.g.i_2.u0(this.etWifiName, tvWifiNameViewModelSsidLiveData);
            k.a.a.a.g.i_2.u0(this.tvWifiName, tvWifiNameViewModelSsidLiveData);
        }
    }
    @Override
    public boolean h() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean l(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 : {
            l.n.p_2 passwordLiveData = (l.n.p_2) object;
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        }
        case 1 : {
            l.n.p_2 isSavingLiveData = (l.n.p_2) object;
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            return false;
        }
        case 2 : {
            l.n.p_2 ssidLiveData = (l.n.p_2) object;
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            return false;
        }
        case 3 : {
            l.n.p_2 ignorePasswordCheckLiveData = (l.n.p_2) object;
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
            return false;
        }
        case 4 : {
            l.n.n_2 canSubmitLiveData = (l.n.n_2) object;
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
    public boolean s(int variableId, Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            this.viewModel = (NetConfigViewModel) variable;
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            d(12);
            super.p();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
