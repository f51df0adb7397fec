/*
 * Data binding for the community home page, whose views are handed to TabBindingBase. The public
 * constructor calls mapBindings with sViewsWithIds to collect the root and nine child views into
 * an array, then passes them up in a fixed order. mDirtyFlags is guarded by synchronized(this) and
 * tracks whether a rebind is pending. The constructor and invalidateAll mark it dirty and request
 * a rebind, and executeBindings only clears the flag without updating any view. The page's view
 * model is accepted under binding id 4 but not read.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.nortevik.arizesetup.R;
import com.nortevik.arizesetup.apartment.viewmodel.CommunityMainViewModel;
import androidx.databinding.DataBindingComponent;

/** 社区主页，CommunityMainViewModel */
public class CommunityMainBinding extends TabBindingBase {
    /**
     * Maps layout view ids to slots in the array from mapBindings; slot 0 is the root, so the ids
     * fill slots 1 to 9.
     */
    public static final SparseIntArray sViewsWithIds;
    /** 该类的静态变量 */
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg, 1);
        sViewsWithIds.put(R.id.cl_community, 2);
        sViewsWithIds.put(R.id.tv_community_name, 3);
        sViewsWithIds.put(R.id.iv_community_name, 4);
        sViewsWithIds.put(R.id.btn_wifi_config, 5);
        sViewsWithIds.put(R.id.iv_avatar, 6);
        sViewsWithIds.put(R.id.ll_search, 7);
        sViewsWithIds.put(R.id.tb_layout, 8);
        sViewsWithIds.put(R.id.view_pager, 9);
    }
    /**
     * Starts at -1 (all bits set), so hasPendingBindings is true even before the constructor sets
     * it.
     */
    public long mDirtyFlags = -1L;

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing to zero is the whole rebind; after this, hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0x0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind here.
        return false;
    }

    @Override
    public boolean setVariable(int bindingId, Object value) {
        boolean result;
        // Only id 4 is recognised; a value of another type makes the cast throw
        // ClassCastException, and any other id returns false.
        if (4 == bindingId) {
            // 布局未使用该变量，只做类型转换
            CommunityMainViewModel model = (CommunityMainViewModel) value;
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    public CommunityMainBinding(DataBindingComponent bindingComponent, View view) {
        // The array size of 10 covers the root plus the nine ids in sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, null, sViewsWithIds));
    }
    private CommunityMainBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Indexes follow sViewsWithIds; for example, slot 5 is btn_wifi_config cast to Button, and
        // slot 0 is the root cast to ConstraintLayout.
        super(bindingComponent, view, 0, (Button) bindings[5], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[0],
                (ImageView) bindings[6], (ImageView) bindings[1], (ImageView) bindings[4],
                (LinearLayout) bindings[7], (DslTabLayout) bindings[8],
                (TextView) bindings[3], (ViewPager2) bindings[9]);
        this.rootLayout.setTag(null);
        // Stores this binding on the view under the data binding tag id, so it can later be looked
        // up from the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Setting bit 0x2 makes hasPendingBindings true until the requested rebind reaches
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /** 判断是否脏数据 */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Resets to the same dirty bit the constructor uses, so every call schedules another
            // empty rebind.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
