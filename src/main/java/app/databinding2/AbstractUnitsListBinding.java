/*
 * Binding base for a list screen with a recycler view, a swipe-refresh layout and a root
 * constraint layout. Of these, only the root is kept as a field.
 */
package app.databinding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class AbstractUnitsListBinding extends ViewDataBinding
{
    /**
     * UnitsListBinding reads this after super returns, so it must be assigned inside this
     * constructor.
     */
    public final ConstraintLayout rootLayout;

    public AbstractUnitsListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView baseRecyclerView, SwipeRefreshLayout baseRefreshLayout, ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
