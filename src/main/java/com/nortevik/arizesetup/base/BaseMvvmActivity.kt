/*
 * Builds a data-bound page on top of BaseActivity's launch gate. initContent inflates the layout,
 * creates the ViewModel, binds it under the subclass's variable id and wires the ViewModel's
 * loading, toast, message and error events to activity observers. Subclasses supply the layout,
 * variable id and ViewModel, and fill in hooks that run in a fixed order: beforeInit, initView,
 * afterInit, initData. viewModel is only assigned inside initContent, so reading it earlier
 * throws.
 */
package com.nortevik.arizesetup.base

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import app.mvvm.observer.ActivityCloudErrorObserver
import app.mvvm.observer.ActivityDismissLoadingObserver
import app.mvvm.observer.ActivityMessageObserver
import app.mvvm.observer.ActivityShowLoadingObserver
import app.mvvm.observer.CloudErrorMessage
import app.mvvm.observer.ActivityToastObserver
import app.mvvm.observer.StatusMessage
import com.nortevik.arizesetup.R
import com.nortevik.arizesetup.dialog.GlobalLoadingDialog

/**
 * BaseMvvmActivity
 * 包含抽象mvvm二次封装处理
 */
abstract class BaseMvvmActivity : BaseActivity() {

    /**
     * Holds the data binding variable id returned by getVariableId, under which viewModel is bound
     * into the layout.
     */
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
    abstract fun createViewModel(activity: FragmentActivity): BaseViewModel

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
     * 初始化后，会通过此方法设置请求数据等
     */
    open fun initData() {}

    /**
     * 不常用，在初始化之前调用
     */
    open fun beforeInit() {}

    /**
     * 不常用，在初始化之后调用
     */
    open fun afterInit() {

    }

    override fun initContent(savedInstanceState: Bundle?) {
        // 在初始化之前设置
        beforeInit()

        // set the content view through dataBinding
        binding = DataBindingUtil.setContentView<ViewDataBinding>(this, getLayoutId())

        // init databinding
        binding?.lifecycleOwner = this
        variableId = getVariableId()
        viewModel = createViewModel(this)
        // The !! holds because setContentView has just assigned binding, and the ViewModel must
        // exist before this step and before the observers below read its events.
        binding!!.setVariable(variableId, viewModel)
        initView(savedInstanceState)

        // 显示加载框
        viewModel.uiEvent.showDialog.observe(this, ActivityShowLoadingObserver(this))
        // 隐藏加载框
        viewModel.uiEvent.dismissDialog.observe(this, ActivityDismissLoadingObserver(this))
        // Toast
        viewModel.uiEvent.toastEvent.observe(this, ActivityToastObserver)
        // 业务框架
        viewModel.uiEvent.msgEvent.observe(this, ActivityMessageObserver(this))
        // 返回错误提示
        viewModel.observeErrors(this, ActivityCloudErrorObserver(this))
        // initData runs only after every observer is attached, so loading dialogs and errors
        // raised by the first requests reach the page.
        afterInit()

        // 完成初始化后，请求数据
        initData()
    }

    open fun handleMsgEvent(msg: StatusMessage) {
    }

    open fun handleUiEvent(message: CloudErrorMessage): Boolean {
        return false
    }

    private val pageLoadingDialog: GlobalLoadingDialog by lazy { GlobalLoadingDialog.of(supportFragmentManager) }

    /**
     * Each read reattaches the current fragment manager, sets the animation on the class-wide
     * GlobalLoadingDialog property and makes the dialog non-cancelable. The lazy delegate keeps a
     * single dialog per activity.
     */
    val loadingDialog: GlobalLoadingDialog get() = run {
        pageLoadingDialog.apply {
            attachFragmentManager(this@BaseMvvmActivity.supportFragmentManager)
            GlobalLoadingDialog.loadingAnimRes = R.anim.rotation
            dialogConfig.cancelable = false
        }
    }
}
