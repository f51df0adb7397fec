package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 *
 *  父类抽象基类
 *
 */
public abstract class AbstractBaseBinding extends ViewDataBinding {

  /**
   *
   * @param bindingComponent 视图组件
   * @param root 根布局容器视图root
   * @param localFieldCount 被观察的本地字段数量
   */
  public AbstractBaseBinding(Object bindingComponent, View root, int localFieldCount ) {
    super(bindingComponent, root, localFieldCount);
  }

}
