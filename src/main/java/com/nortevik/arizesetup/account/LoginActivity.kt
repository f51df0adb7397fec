package com.nortevik.arizesetup.account

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.account.login.LoginInfoSaver
import app.account.login.LoginResultMapper
import app.account.callback.LoginErrorConsumer
import app.databinding2.LoginBindingBase
import app.mvvm.observer.ViewModelFactory
import netconfig.status.NetConfigStatus
import app.core.text.ConfigurableTextWatcher
import app.runtime.StatusBarUtils
import com.nortevik.arizesetup.R
import com.nortevik.arizesetup.account.viewmodel.LoginViewModel
import com.nortevik.arizesetup.base.BaseMvvmActivity
import com.nortevik.arizesetup.base.BaseViewModel
import com.google.firebase.iid.FirebaseInstanceId
import d.j.a.a.j.b0
import d.j.b.h.l_2
import l.n.w_2
import l.n.x
import o.b.f
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit

class LoginActivity : BaseMvvmActivity() {

    companion object {
        // Accessors used by the observers and focus listeners of this screen
        @JvmStatic
        fun getBinding(activity: LoginActivity): LoginBindingBase? = activity.binding as LoginBindingBase?

        @JvmStatic
        fun getViewModel(activity: LoginActivity): LoginViewModel = activity.getViewModel() as LoginViewModel
    }

    var firebaseToken = ""

    override fun getVariableId()= 12

    override fun getLayoutId()= R.layout.activity_login

    override fun createViewModel(activity: FragmentActivity): BaseViewModel {
        val factory = ViewModelFactory()
        val store = k()
        val canonicalName = LoginViewModel::class.java.canonicalName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // Reuse the view model kept in the store under its default key, or create it with the factory
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
        var model: w_2? = store.a[key]
        if (!LoginViewModel::class.java.isInstance(model)) {
            model = if ((factory as Any) is x.c) (factory as x.c).b(key, LoginViewModel::class.java)
                    else factory.a(LoginViewModel::class.java)
            store.a.put(key, model)?.h()
        }
        viewModel = model as BaseViewModel
        return getViewModel() as LoginViewModel
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setTransparent(window, 0f)
        StatusBarUtils.setLightMode(this, true)

        val instanceId = FirebaseInstanceId.getInstance()
        val task = instanceId.b(l_2.c(instanceId.b), "*")
        (task as b0).g(d.j.a.a.j.i_2.a, d.j.a.a.j.c<d.j.b.h.a> {
            if (!it.f()) return@c
            firebaseToken = it.d()?.a().toString()
        })

        val ret = d.f.a.a.j.b("email").e("email")
        val email = d.f.a.a.c.a(ret, String::class.java)
        if (email != null) {
            findViewById<EditText>(R.id.et_sign_in_input_account).setText(email)
            (getViewModel() as LoginViewModel).account = email
            findViewById<EditText>(R.id.et_sign_in_input_account).setSelection((getViewModel() as LoginViewModel).account.length)
        }

        f.w(1L, TimeUnit.SECONDS)
                .q(o.b.r.a.b_3).q(o.b.l.a.a.a())
                .s(
                        o.b.o.b<Long> { d.f.a.a.e.b(findViewById<EditText>(R.id.et_sign_in_input_account)) },
                        o.b.p.b.a.e, o.b.p.b.a.c, o.b.p.b.a.d_4)
    }

    override fun initData() {
        findViewById<Button>(R.id.btn_sign_in).setOnClickListener { v ->
            d.f.a.a.e.a(v)
            d.f.a.a.j.b("email").a.edit().putString("email", (getViewModel() as LoginViewModel).account).apply()
            val model = getViewModel() as LoginViewModel
            val token = firebaseToken
            model.loading.k(true)
            val repository = model.accountRepository
            val account = model.account
            val password = model.password
            // The password is sent as the lowercase hex of its MD5 digest
            val md5: String
            if (password != null && password.length != 0) {
                val bytes = password.toByteArray(Charset.defaultCharset())
                var digest: ByteArray?
                if (bytes.size > 0) {
                    try {
                        val instance = MessageDigest.getInstance("MD5")
                        instance.update(bytes)
                        digest = instance.digest()
                    } catch (e: NoSuchAlgorithmException) {
                        e.printStackTrace()
                        digest = null
                    }
                } else {
                    digest = null
                }
                if (digest != null) {
                    val length = digest.size
                    if (length > 0) {
                        val chars = CharArray(length shl 1)
                        var index = 0
                        for (i in 0 until length) {
                            val hexDigits = d.f.a.a.b.a
                            chars[index++] = hexDigits[(digest[i].toInt() shr 4) and 0xf]
                            chars[index++] = hexDigits[digest[i].toInt() and 0xf]
                        }
                        md5 = String(chars)
                    } else {
                        md5 = ""
                    }
                } else {
                    md5 = ""
                }
            } else {
                md5 = ""
            }
            val hashedPassword = md5.toLowerCase()
            val login = repository.accountApi.login(account, hashedPassword, token, "android").q(o.b.l.a.a.a())
            val emptyConsumer = o.b.p.b.a.d_4
            val emptyAction = o.b.p.b.a.c
            val completable = login.i(LoginInfoSaver.INSTANCE, emptyConsumer, emptyAction, emptyAction).m(LoginResultMapper.INSTANCE)
            val observed = completable.f(o.b.l.a.a.a())
            val onFinally = o.b.o.a { model.loading.k(false) }
            o.b.p.b.b.a(onFinally, "onFinally is null")
            val disposable = o.b.p.e.a.a(observed, onFinally)
                    .g(o.b.o.a { model.loginSuccess.k(true) }, LoginErrorConsumer(model))
            model.compositeDisposable.d(disposable)
        }

        findViewById<EditText>(R.id.et_sign_in_input_account).addTextChangedListener(ConfigurableTextWatcher {
                this.afterTextChanged = { editable ->
                    (getViewModel() as LoginViewModel).account = editable.toString()
                }

                this.beforeTextChanged = { sequence, _, _, _ ->
                    findViewById<View>(R.id.input_user_account_line).run {
                        val select: String = NetConfigStatus.SELECT.value
                        val normal: String = NetConfigStatus.NORMAL.value
                        if (!TextUtils.isEmpty(sequence)) {
                            (getViewModel() as LoginViewModel).accountLineStatus.k(select)
                            setBackgroundResource(R.drawable.bg_bottom_line_select)
                        } else {
                            (getViewModel() as LoginViewModel).accountLineStatus.k(normal)
                            setBackgroundResource(R.drawable.bg_bottom_line_normal)
                        }
                    }
                }
            })
        findViewById<EditText>(R.id.et_sign_in_input_password).addTextChangedListener(ConfigurableTextWatcher {
                this.afterTextChanged = { editable ->
                    (getViewModel() as LoginViewModel).password = editable.toString()
                }

                this.beforeTextChanged = { sequence, _, _, _ ->
                    findViewById<View>(R.id.input_user_password_line).run {
                        val select = NetConfigStatus.SELECT.value
                        val normal = NetConfigStatus.NORMAL.value
                        if (!TextUtils.isEmpty(sequence)) {
                            (getViewModel() as LoginViewModel).passwordLineStatus.k(select)
                            setBackgroundResource(R.drawable.bg_bottom_line_select)
                        } else {
                            (getViewModel() as LoginViewModel).passwordLineStatus.k(normal)
                            setBackgroundResource(R.drawable.bg_bottom_line_normal)
                        }
                    }
                }
            })

        findViewById<EditText>(R.id.et_sign_in_input_account).setOnFocusChangeListener(LoginFocusListener(0, this))
        findViewById<EditText>(R.id.et_sign_in_input_password).setOnFocusChangeListener(LoginFocusListener(1, this))

        findViewById<EditText>(R.id.et_sign_in_input_password).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()
                ) {
                    findViewById<CheckBox>(R.id.cb_show_pwd).visibility = View.VISIBLE
                } else {
                    findViewById<CheckBox>(R.id.cb_show_pwd).visibility = View.INVISIBLE
                }
            }
        })

        (getViewModel() as LoginViewModel).passwordLineStatus.f(this, LoginInputLineObserver(0, this))
        (getViewModel() as LoginViewModel).accountLineStatus.f(this, LoginInputLineObserver(1, this))
        (getViewModel() as LoginViewModel).loading.f(this, LoginStateObserver(1, this))
        (getViewModel() as LoginViewModel).loginSuccess.f(this, LoginStateObserver(0, this))
    }
}
