/*
 * Abstract base for a list screen with swipe refresh. Its constructor receives the list, refresh
 * icon, swipe layout, toolbar and tip texts and keeps the toolbar, whose navigation icon
 * WiFiRefreshBinding sets, and the class holds the view model field.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nortevik.arizesetup.networkconfig.viewmodel.WiFiConfigViewModel;

public abstract class WiFiConfigBaseBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  /**
   * Written by WiFiRefreshBinding.setVariable and read in its executeBindings.
   */
  public WiFiConfigViewModel viewModel;

  public WiFiConfigBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView baseRecyclerView, ImageView ivRefresh, SwipeRefreshLayout refresh,
      Toolbar toolbar, TextView tvWifiNoTip, TextView tvWifiTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }
}
