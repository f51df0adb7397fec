/*
 * Binding for the network-config list layout whose one bound expression is the toolbar's
 * navigation icon. setVariable stores the view model and marks it dirty, invalidateAll marks
 * everything dirty, and both request a rebind. executeBindings then takes and clears the flags
 * under the lock and, if either bit was set, loads the placeholder drawable and applies it. The
 * icon does not depend on the view model, so each view model change reloads the same drawable.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nortevik.arizesetup.R;
import com.nortevik.arizesetup.netconfig.config.NetConfigViewModel;

public class NetConfigListBinding extends app.databinding2.NetConfigListBaseBinding {
    /**
     * Slot 0 is the root and slot 1 the toolbar, and neither is listed here; the toolbar is found
     * through its own binding tag, which the constructor then clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_refresh, 2);
        sViewsWithIds.put(R.id.tv_wifi_tip, 3);
        sViewsWithIds.put(R.id.refresh, 4);
        sViewsWithIds.put(R.id.base_recycler_view, 5);
        sViewsWithIds.put(R.id.tv_wifi_no_tip, 6);
    }

        public final ConstraintLayout rootLayout;
            /**
             * Bit 0x1 marks a new view model and 0x2 a full invalidation; the initial all-ones
             * value is overwritten by invalidateAll in the constructor.
             */
            public long mDirtyFlags = -1L;

    public NetConfigListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
}
    private NetConfigListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar.setTag(null);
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
            this.mViewModel = (NetConfigViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Notifies listeners on this binding that property 12 changed, before the rebind is
            // requested.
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
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable navigationIcon = null;

        // Mask 0x3 covers both dirty bits. Example: after setVariable the flags are 0x1, and 0x1 &
        // 0x3 is nonzero, so the drawable is loaded and set; with flags 0 nothing happens.
        if ((dirtyFlags & 0x3L) != 0) {
                if ((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= 0x4L;
                }

                navigationIcon = AppCompatResources.getDrawable(toolbar.getContext(), R.drawable.return_placeholder);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.toolbar.setNavigationIcon(navigationIcon);
        }
    }
}
