/*
 * Binding that shows the view model's progress-text LiveData in the status TextView. setVariable
 * and invalidateAll set dirty bits and request a rebind, and a new LiveData value arrives through
 * onFieldChange, which sets its own bit. executeBindings swaps the flags out under the lock,
 * re-registers observation on the current LiveData in local field 0 and writes its string value
 * into statusText.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.nortevik.arizesetup.R;
import com.nortevik.arizesetup.networkconfig.viewmodel.WiFiConfigViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class WiFiConfigConnectingBinding extends app.databinding2.WiFiConfigConnectingBaseBinding {
    /**
     * Slot 0 is the root and slot 1 statusText, and neither is listed here; statusText's binding
     * tag is cleared in the constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.lv_icon_connect, 3);
    }

        public final ConstraintLayout rootLayout;
            /**
             * Bits: 0x1 means the progress text value changed, 0x2 a new view model, 0x4 a full
             * invalidation.
             */
            public long mDirtyFlags = -1L;

    public WiFiConfigConnectingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
}
    private WiFiConfigConnectingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the progress-text LiveData, matching the slot 0 used in
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
}

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
}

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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            this.mViewModel = (WiFiConfigViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressText((MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells ViewDataBinding the binding is dirty so it schedules a rebind; other
     * field ids are ignored.
     */
    private boolean onChangeViewModelProgressText(MutableLiveData ViewModelProgressText, int fieldId) {
        // field id 0 stands for any change of the observed value
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WiFiConfigViewModel viewModel = mViewModel;
        java.lang.String viewModelProgressTextGet = null;
        LiveData viewModelProgressText = null;

        // Mask 0x7 takes any of the three bits. Example: the LiveData emits, onFieldChange sets
        // 0x1, the rebind enters here, reads getValue and sets the text; a null view model or
        // LiveData leaves the text argument null.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.progressText
                    viewModelProgressText = viewModel.getProgressText();
                }
                // Runs on every rebind so that after a view model swap, slot 0 observes the new
                // view model's LiveData instead of the old one.
                updateLiveDataRegistration(0, viewModelProgressText);

                if (viewModelProgressText != null) {
                    // read viewModel.progressText.getValue()
                    viewModelProgressTextGet = (java.lang.String) viewModelProgressText.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, viewModelProgressTextGet);
        }

    }
}
