/*
 * Abstract binding base for the community list screen; of the views the constructor receives it
 * keeps only the RecyclerView, and it exposes a view model field for subclasses or callers to
 * fill.
 */
package app.databinding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nortevik.arizesetup.apartment.viewmodel.CommunityListViewModel;
import com.nortevik.arizesetup.view.indexbar.SideIndexBar;

public abstract class CommunityListBaseBinding extends ViewDataBinding {
    /**
     * Not assigned anywhere in this class, so it stays null until something outside the
     * constructor sets it.
     */
    public CommunityListViewModel viewModel;
    public final RecyclerView recyclerView;

    public CommunityListBaseBinding(Object _bindingComponent, View root_, int localFieldCount, ConstraintLayout layoutContainer, TextView alphaHint, RecyclerView recyclerView, SideIndexBar sideIndexBar, EditText etQuery, ImageView ivClear, ImageView ivReturn, LinearLayout llQuery, TextView tvEmpty) {
        super(_bindingComponent, root_, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
