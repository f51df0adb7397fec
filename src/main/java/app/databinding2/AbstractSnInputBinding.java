/*
 * Abstract base for SN input page bindings, built on ViewDataBinding; its constructor takes the
 * page's input, image, button and text views, but passes only the binding component, root view and
 * local field count up to the superclass.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

/**
 *
 *  SN输入页面绑定的父类抽象基类
 *
 */
public abstract class AbstractSnInputBinding extends ViewDataBinding {

  public AbstractSnInputBinding(Object bindingComponent,
      View root,
      int localFieldCount,
      AppCompatEditText accountInput,
      ImageView failBind,
      View inputAccountInputLayout,
      Button passwordAccountInputLayout,
      TextView accountName,
      TextView enter) {
    super(bindingComponent, root, localFieldCount);
  }


}
