/*
 * Abstract binding base for the network-config list screen; of the list, refresh and tip views it
 * receives, only the Toolbar is kept, next to a view model field.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nortevik.arizesetup.netconfig.config.NetConfigViewModel;

public abstract class NetConfigListBaseBinding extends ViewDataBinding {
    /**
     * Set by the NetConfigListBinding subclass in setVariable; null until then.
     */
    public NetConfigViewModel mViewModel;
    public final Toolbar toolbar;

    public NetConfigListBaseBinding(Object _bindingComponent, View root_, int localFieldCount, RecyclerView baseRecyclerView, ImageView ivRefresh, SwipeRefreshLayout refresh, Toolbar toolbar, TextView tvWifiNoTip, TextView tvWifiTip) {
        super(_bindingComponent, root_, localFieldCount);
        this.toolbar = toolbar;
    }
}
