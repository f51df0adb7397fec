/*
 * Binds the master-code setup layout: a static table maps five view ids to slots in the array that
 * mapBindings fills, and the private constructor hands those views to the base class and tags the
 * root with this binding. No view model value reaches any view, so the bind step only manages a
 * dirty-flag word that the constructor and invalidateAll set to 0x2 before asking for a rebind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.nortevik.arizesetup.R;
import com.nortevik.arizesetup.device.lock.LockViewModel;
import com.nortevik.arizesetup.device.lock.convenientbanner.ConvenientBanner;
import androidx.databinding.DataBindingComponent;

/** 锁，LockViewModel */
public class LockSetUpMasterCodeBinding extends LockSetUpMasterCodeBaseBinding {

    /** 该类的静态变量 */
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and slots 1 to 5 are filled from this table, so the count of 6 passed
        // to mapBindings is one more than the largest slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_master_code_title, 1);
        sViewsWithIds.put(R.id.tv_master_code_tip, 2);
        sViewsWithIds.put(R.id.tv_lock_code, 3);
        sViewsWithIds.put(R.id.cb_lock, 4);
        sViewsWithIds.put(R.id.btn_continue, 5);
    }
    public final ConstraintLayout mRootView;
    public long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int bindingId, Object value) {
        boolean result;
        if (9 == bindingId) {
            // 布局未使用该变量，只做类型转换
            LockViewModel model = (LockViewModel) value;
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the constructor registers zero observed local fields, so nothing
        // can mark a field dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole bind step; hasPendingBindings then reports false
            // until invalidateAll sets 0x2 again.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public LockSetUpMasterCodeBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }
    private LockSetUpMasterCodeBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (Button) bindings[5],
                (ConvenientBanner) bindings[4], (TextView) bindings[3],
                (TextView) bindings[2], (TextView) bindings[1]);
        mRootView = (ConstraintLayout) bindings[0];
        mRootView.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
