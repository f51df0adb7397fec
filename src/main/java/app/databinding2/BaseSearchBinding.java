/*
 * Abstract data-binding base for a search layout that exposes only its top ConstraintLayout as a
 * field, set after ViewDataBinding is built from the component, root view and field count.
 */
package app.databinding2;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseSearchBinding extends ViewDataBinding {
  /**
   * SearchBinding fills this with bindings[0], the inflated root itself, and then clears its tag.
   */
  public final ConstraintLayout root;

  public BaseSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RecyclerView baseRecyclerView, EditText etSnInput, ConstraintLayout root
      , LinearLayout llSearch, LinearLayout llSearchAll, LinearLayout llSearchTotalCount
      , TextView tvCancel, TextView tvSearchTotalCount) {
    super(_bindingComponent, _root, _localFieldCount);

    this.root = root;
  }

}
