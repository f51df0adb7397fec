/*
 * Data binding for the SN input page, whose views are handed to AbstractSnInputBinding. The public
 * constructor maps the root and six child views through sViewsWithIds, passes six of them up and
 * keeps the root in mRootView. mDirtyFlags, guarded by synchronized(this), is set in the
 * constructor and invalidateAll before requestRebind. executeBindings only clears it.
 * DeviceConnectModel is accepted as binding id 5 without being read.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.nortevik.arizesetup.R;
import com.nortevik.arizesetup.device.viewmodel.DeviceConnectModel;
import androidx.databinding.DataBindingComponent;

/** SN输入框，DeviceConnectModel */
public class SnInputBinding extends AbstractSnInputBinding {

    /** 该类的静态变量 */
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ids fill slots 1 to 6 of the mapped array; slot 0 is the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_1, 1);
        sViewsWithIds.put(R.id.tv_2, 2);
        sViewsWithIds.put(R.id.et_sn_input, 3);
        sViewsWithIds.put(R.id.input_sn_input_line, 4);
        sViewsWithIds.put(R.id.im_connecting, 5);
        sViewsWithIds.put(R.id.submit, 6);
    }

    /**
     * Holds the root layout from slot 0, which the superclass constructor does not receive.
     */
    public final ConstraintLayout mRootView;
    /**
     * -1 sets all bits, so bindings count as pending from creation.
     */
    public long mDirtyFlags = -1L;

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int bindingId, Object value) {
        boolean result;
        // Id 5 returns true after a type cast that throws on a wrong type; any other id returns
        // false.
        if (5 == bindingId) {
            // 布局未使用该变量，只做类型转换
            DeviceConnectModel model = (DeviceConnectModel) value;
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    public SnInputBinding(DataBindingComponent bindingComponent, View view) {
        // 7 slots: the root plus six mapped ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, sViewsWithIds));
    }
    private SnInputBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // For example, slot 3 is et_sn_input as AppCompatEditText and slot 6 is submit as Button.
        super(bindingComponent, view, 0, (AppCompatEditText) bindings[3],
                (ImageView) bindings[5], (View) bindings[4], (Button) bindings[6],
                (TextView) bindings[1], (TextView) bindings[2]);
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        // Lets the binding be found later from its view through the data binding tag.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x2 keeps hasPendingBindings true until executeBindings clears it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /** 实现刷新的具体实现 */
    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only the flags change; no view is updated.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Marks the binding dirty again and schedules an empty rebind.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
