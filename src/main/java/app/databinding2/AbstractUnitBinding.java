/*
 * Binding base for a unit screen: a scroll view, a constraint layout, an image, two linear
 * layouts, three recycler views and thirteen text views.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractUnitBinding extends ViewDataBinding
{
    /**
     * The three standard arguments go to ViewDataBinding. The 21 view arguments must arrive in
     * this order, which UnitBinding builds by picking individual slots out of its mapped array.
     */
    public AbstractUnitBinding(Object bindingComponent, View root, int localFieldCount, NestedScrollView bsvList, ConstraintLayout clUnit, ImageView ivUnit, LinearLayout llSub, LinearLayout llThermostat, RecyclerView rvHub, RecyclerView rvSub, RecyclerView rvThermostat, TextView tvDevice, TextView tvDeviceBinding, TextView tvDeviceNumber, TextView tvDeviceType, TextView tvHubBinding, TextView tvHubDevice, TextView tvHubRoom, TextView tvSub, TextView tvSubBinding, TextView tvSubDevice, TextView tvThermostatCount, TextView tvThermostatRoom, TextView tvUnitId) {
        super(bindingComponent, root, localFieldCount);
    }
}
