/*
 * Data binding for the QR scanning page, whose views are handed to ConstraintBindingBase. The
 * public constructor calls mapBindings with sViewsWithIds to gather the root and ten child views
 * into an array, then passes them up in a fixed order. mDirtyFlags, guarded by synchronized(this),
 * records a pending rebind. The constructor and invalidateAll set it and call requestRebind, and
 * executeBindings clears it without touching any view. The DeviceConnectModel is accepted under
 * binding id 5 only as a type check.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.nortevik.arizesetup.R;
import com.nortevik.arizesetup.device.viewmodel.DeviceConnectModel;
import androidx.databinding.DataBindingComponent;

/** 扫码xml页面，DeviceConnectModel */
public class ScanQrCodeBinding extends ConstraintBindingBase {

    /** 该类的静态变量 */
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 of the mapped array is the root, so these ten ids take slots 1 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rim, 1);
        sViewsWithIds.put(R.id.rl_scan_qr_line, 2);
        sViewsWithIds.put(R.id.scan_qr_line, 3);
        sViewsWithIds.put(R.id.mid_guideline, 4);
        sViewsWithIds.put(R.id.ll_sn_code, 5);
        sViewsWithIds.put(R.id.iv_code, 6);
        sViewsWithIds.put(R.id.ll_flashlight, 7);
        sViewsWithIds.put(R.id.iv_flashlight, 8);
        sViewsWithIds.put(R.id.iv_back, 9);
        sViewsWithIds.put(R.id.tv_tip, 10);
    }
    /**
     * Initial -1 marks every bit dirty until the constructor replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int bindingId, Object value) {
        boolean result;
        // Id 5 returns true after a cast that throws ClassCastException for the wrong type; other
        // ids return false.
        if (5 == bindingId) {
            // 布局未使用该变量，只做类型转换
            DeviceConnectModel model = (DeviceConnectModel) value;
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change is treated as requiring a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Resetting to zero ends the pending state reported by hasPendingBindings.
            mDirtyFlags = 0x0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public ScanQrCodeBinding(DataBindingComponent bindingComponent, View view) {
        // A size of 11 is the root plus the ten mapped ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, sViewsWithIds));
    }
    private ScanQrCodeBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Order is fixed by the superclass parameters; for example, slot 9 is iv_back as an
        // ImageView and slot 3 is scan_qr_line as a plain View.
        super(bindingComponent, view, 0,
                (ConstraintLayout) bindings[0], (ImageView) bindings[9],
                (ImageView) bindings[6], (ImageView) bindings[8],
                (LinearLayout) bindings[7], (LinearLayout) bindings[5],
                (Guideline) bindings[4], (FrameLayout) bindings[1],
                (RelativeLayout) bindings[2], (View) bindings[3],
                (LinearLayout) bindings[10]);
        rootLayout.setTag(null);
        // Attaches this binding to the view under the data binding tag id.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // The dirty bit stays set until the rebind requested next runs executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Same dirty bit as the constructor, followed by a fresh rebind request.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
