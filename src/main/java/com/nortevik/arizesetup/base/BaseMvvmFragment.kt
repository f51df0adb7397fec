/*
 * Fragment counterpart of BaseMvvmActivity. onCreateView only inflates the data-bound layout, and
 * onViewCreated creates the ViewModel and binds it. It then runs beforeBinding, initView,
 * afterBinding and initData in that order and connects the ViewModel's loading, toast, message and
 * error events to fragment observers. binding is set only between onCreateView and onDestroyView,
 * and viewModel stays unassigned until onViewCreated has run.
 */
package com.nortevik.arizesetup.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.mvvm.observer.CloudErrorMessage
import app.mvvm.observer.FragmentCloudErrorObserver
import app.mvvm.observer.FragmentDismissLoadingObserver
import app.mvvm.observer.FragmentMessageObserver
import app.mvvm.observer.FragmentShowLoadingObserver
import app.mvvm.observer.FragmentToastObserver
import com.nortevik.arizesetup.R
import com.nortevik.arizesetup.dialog.GlobalLoadingDialog

/**
 * BaseMvvmFragment
 * 包含抽象mvvm二次封装处理
 */
abstract class BaseMvvmFragment : Fragment() {

    @JvmField protected var variableId = 0
    var binding: ViewDataBinding? = null
    lateinit var viewModel: BaseViewModel

    /**
     * The page's ViewModel, for the callers that read it through a function.
     */
    @JvmName("currentViewModel")
    fun getViewModel(): BaseViewModel = viewModel

    /**
     * 创建viewModel
     */
    abstract fun createViewModel(fragment: Fragment): BaseViewModel

    /**
     * 获取布局id
     */
    abstract fun getLayoutId(): Int

    /**
     * 获取ViewModel的id
     */
    abstract fun getVariableId(): Int

    /**
     * 在页面初始化时，会通过此方法设置监听事件
     */
    open fun initView(savedInstanceState: Bundle?) {}

    /**
     * 请求数据
     */
    open fun initData() {}

    /**
     * 不常用，在初始化之前调用
     */
    open fun beforeBinding() {}

    /**
     * 不常用，在初始化之后调用
     */
    open fun afterBinding() {

    }

    /**
     * 接口返回错误
     */
    open fun handleUiEvent(message: CloudErrorMessage): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutId = getLayoutId()
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater, layoutId, container, false
        )
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        beforeBinding()
        binding?.lifecycleOwner = this
        variableId = getVariableId()
        // createViewModel runs again each time the view is recreated, so whether the same
        // ViewModel instance comes back is up to the subclass.
        viewModel = createViewModel(this)
        // The !! relies on onCreateView having assigned binding just before this callback.
        binding!!.setVariable(variableId, viewModel)
        initView(savedInstanceState)

        // 显示加载框
        viewModel.uiEvent.showDialog.observe(viewLifecycleOwner, FragmentShowLoadingObserver(this))
        // 隐藏加载框
        viewModel.uiEvent.dismissDialog.observe(viewLifecycleOwner, FragmentDismissLoadingObserver(this))
        // Toast
        viewModel.uiEvent.toastEvent.observe(viewLifecycleOwner, FragmentToastObserver)
        // 业务框架
        viewModel.uiEvent.msgEvent.observe(viewLifecycleOwner, FragmentMessageObserver(this))
        // 返回错误提示
        viewModel.observeErrors(this, FragmentCloudErrorObserver(this))
        afterBinding()

        // 完成初始化后，请求数据
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment keeps no reference to the destroyed views; binding
        // reads null until the next onCreateView.
        binding = null
    }

    private val pageLoadingDialog: GlobalLoadingDialog by lazy { GlobalLoadingDialog.of(childFragmentManager) }

    /**
     * Each read reattaches childFragmentManager and reapplies the non-cancelable setting and the
     * class-wide animation resource. The lazy delegate keeps one dialog per fragment.
     */
    val loadingDialog: GlobalLoadingDialog get() = run {
        pageLoadingDialog.apply {
            attachFragmentManager(this@BaseMvvmFragment.childFragmentManager)
            GlobalLoadingDialog.loadingAnimRes = R.anim.rotation
            dialogConfig.cancelable = false
        }
    }
}
