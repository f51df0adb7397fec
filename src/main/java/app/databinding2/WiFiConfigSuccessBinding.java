/*
 * Binding for the Wi-Fi config success layout with no bound expressions: the constructor maps the
 * toolbar, animation, texts and button into the base class, and executeBindings only clears the
 * dirty flags. setVariable checks the view model's type for id 12 and stores nothing.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nortevik.arizesetup.R;
import com.nortevik.arizesetup.networkconfig.viewmodel.WiFiConfigViewModel;

public class WiFiConfigSuccessBinding extends app.databinding2.WiFiConfigSuccessBaseBinding {
    /**
     * All five child views are found by id; slot 0 of the six-slot array is the root, which is
     * assigned to rootLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Only bit 0x2, set by invalidateAll, is ever used; the all-ones start value is replaced in
     * the constructor.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.lv_icon_success, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.btn_finish, 5);
    }

        public final ConstraintLayout rootLayout;

    public WiFiConfigSuccessBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
}
    private WiFiConfigSuccessBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing here is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
}

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
            // the layout binds nothing from the view model, only its type is checked
            WiFiConfigViewModel viewModel = (WiFiConfigViewModel) variable;
        }
        else {
            variableSet = false;
        }
            // Passing anything other than a WiFiConfigViewModel with id 12 fails at the cast above
            // with a ClassCastException; null passes the cast and is accepted.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
