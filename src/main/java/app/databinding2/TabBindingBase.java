/*
 * Abstract data-binding base for a layout holding a DslTabLayout and a ViewPager2. The constructor
 * forwards the component, root view and local field count to ViewDataBinding, and of its ten view
 * arguments it keeps only the second ConstraintLayout, as rootLayout.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;

public abstract class TabBindingBase extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public TabBindingBase(Object _bindingComponent, View _root, int _localFieldCount, Button button,
                             ConstraintLayout constraintLayout,
                             ConstraintLayout constraintLayout2,
                             ImageView layout_no_network,
                             ImageView layout_shadow_head,
                             ImageView layout_shadow_bottom,
                             LinearLayout ll_tab_top_bar,
                             DslTabLayout tab, TextView tvTitle, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        // rootLayout comes from constraintLayout2, not the first constraintLayout, so swapping
        // those two arguments changes which view it refers to.
        this.rootLayout = constraintLayout2;
    }
}
