/*
 * Abstract base for list-page bindings, built on ViewDataBinding; its constructor takes the page's
 * button, list and text view, but passes only the binding component, root view and local field
 * count up to the superclass.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 *
 *  带列表页面绑定的父类抽象基类
 *
 */
public abstract class AbstractRecyclerBinding extends ViewDataBinding {

  public AbstractRecyclerBinding(Object bindingComponent, View root, int localFieldCount
                                ,Button btnAddLock
                                ,RecyclerView recyclerView
                                ,AppCompatTextView nameHere) {
    super(bindingComponent, root, localFieldCount);
  }

}
