/*
 * Runs the sign-in screen: it restores the last entered account, fetches a Firebase instance token
 * in the background, and on the sign-in button sends the account, an MD5 hash of the password and
 * that token to the account API. Text watchers copy the input into LoginViewModel and set each
 * field's underline status. Observers registered at the end of initData react to those statuses
 * and to the loading and loginSuccess values. The click handler reads state that initView and the
 * watchers have filled: the token, the account and the password.
 */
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
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.TaskExecutors
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Observable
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

    /**
     * Stays empty until the Firebase task succeeds; the click handler reads it at click time, so a
     * sign-in before then sends an empty token.
     */
    var firebaseToken = ""

    override fun getVariableId()= 12

    override fun getLayoutId()= R.layout.activity_login

    override fun createViewModel(activity: FragmentActivity): BaseViewModel {
        val factory = ViewModelFactory()
        val store = viewModelStore
        // canonicalName is null for local and anonymous classes, which is why the elvis throws.
        val canonicalName = LoginViewModel::class.java.canonicalName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // Reuse the view model kept in the store under its default key, or create it with the factory
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
        // get returns the instance already stored under this key if there is one, so repeated
        // calls give the same LoginViewModel; otherwise the factory builds it.
        val model: ViewModel = ViewModelProvider(store, factory).get(key, LoginViewModel::class.java)
        // Stored in the base class field so getViewModel() returns it here and in every later cast
        // to LoginViewModel.
        viewModel = model as BaseViewModel
        return getViewModel() as LoginViewModel
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setTransparent(window, 0f)
        StatusBarUtils.setLightMode(this, true)

        // Without a configured Firebase app there is no token to be had: the login then sends an empty one
        if (FirebaseApp.getApps(this).isNotEmpty()) {
        val instanceId = FirebaseInstanceId.getInstance()
        val task = instanceId.instanceId
        // The listener runs on the main thread, the same thread as the click handler that reads
        // firebaseToken; a failed task leaves the token empty.
        task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, OnCompleteListener<InstanceIdResult> {
            if (!it.isSuccessful) return@OnCompleteListener
            firebaseToken = it.result?.token.toString()
        })
        }

        // The account saved by the sign-in click is read back from the email preferences and
        // parsed with Gson as a String; a null result leaves the field blank.
        val ret = SPUtils.getInstance("email").getString("email")
        val email = GsonUtils.fromJson(ret, String::class.java)
        if (email != null) {
            findViewById<EditText>(R.id.et_sign_in_input_account).setText(email)
            (getViewModel() as LoginViewModel).account = email
            // Puts the cursor after the restored text, e.g. at 13 for a 13-character address.
            findViewById<EditText>(R.id.et_sign_in_input_account).setSelection((getViewModel() as LoginViewModel).account.length)
        }

        // After a one-second delay the soft keyboard opens on the account field; the subscription
        // is handed to the view model with its other disposables.
        getViewModel().addDisposable(Observable.timer(1L, TimeUnit.SECONDS)
                .observeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        Consumer<Long> { KeyboardUtils.showSoftInput(findViewById<EditText>(R.id.et_sign_in_input_account)) },
                        Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()))
    }

    override fun initData() {
        findViewById<Button>(R.id.btn_sign_in).setOnClickListener { v ->
            KeyboardUtils.hideSoftInput(v)
            // Saved before the request is sent, so it is restored on the next launch whether or
            // not the login succeeds.
            SPUtils.getInstance("email").put("email", (getViewModel() as LoginViewModel).account)
            val model = getViewModel() as LoginViewModel
            val token = firebaseToken
            // loading goes true here and back to false only in doFinally below, which runs on both
            // success and error.
            model.loading.setValue(true)
            val repository = model.accountRepository
            val account = model.account
            val password = model.password
            // The password is sent as the lowercase hex of its MD5 digest
            val md5: String
            // Any path that yields no digest (null or empty password, empty bytes, MD5
            // unavailable) leaves md5 empty, and that empty string is what gets sent.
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
                        // Each byte becomes two hex digits, so a 16-byte MD5 digest gives 32
                        // characters.
                        val chars = CharArray(length shl 1)
                        var index = 0
                        for (i in 0 until length) {
                            val hexDigits = "0123456789ABCDEF".toCharArray()
                            // toInt sign-extends, so the mask is needed: byte 0xAB is -85, i.e.
                            // 0xFFFFFFAB; shr 4 gives 0xFFFFFFFA and and 0xf leaves 0xA, written
                            // as 'A'; the next line takes the low nibble 0xB.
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
            // The digit table is uppercase, so this turns e.g. "AB" into "ab" before sending.
            val hashedPassword = md5.toLowerCase()
            val login = repository.accountApi.login(account, hashedPassword, token, "android").observeOn(AndroidSchedulers.mainThread())
            // Each login response first goes to LoginInfoSaver and is then mapped by
            // LoginResultMapper to a Completable; its completion sets loginSuccess and its error
            // goes to LoginErrorConsumer.
            val completable = login.doOnNext(LoginInfoSaver).flatMapCompletable(LoginResultMapper)
            val observed = completable.observeOn(AndroidSchedulers.mainThread())
            val onFinally = Action { model.loading.setValue(false) }
            val disposable = observed.doFinally(onFinally)
                    .subscribe(Action { model.loginSuccess.setValue(true) }, LoginErrorConsumer(model))
            // Kept in the view model's composite alongside its other subscriptions.
            model.compositeDisposable.add(disposable)
        }

        findViewById<EditText>(R.id.et_sign_in_input_account).addTextChangedListener(ConfigurableTextWatcher {
                // Keeps the latest account text in the view model, where the click handler reads
                // it.
                this.afterTextChanged = { editable ->
                    (getViewModel() as LoginViewModel).account = editable.toString()
                }

                // sequence is the text before the edit, so the status follows the old content:
                // typing the first letter into an empty field still sets NORMAL, and deleting the
                // last letter sets SELECT.
                this.beforeTextChanged = { sequence, _, _, _ ->
                    findViewById<View>(R.id.input_user_account_line).run {
                        val select: String = NetConfigStatus.SELECT.value
                        val normal: String = NetConfigStatus.NORMAL.value
                        if (!TextUtils.isEmpty(sequence)) {
                            (getViewModel() as LoginViewModel).accountLineStatus.setValue(select)
                            setBackgroundResource(R.drawable.bg_bottom_line_select)
                        } else {
                            (getViewModel() as LoginViewModel).accountLineStatus.setValue(normal)
                            setBackgroundResource(R.drawable.bg_bottom_line_normal)
                        }
                    }
                }
            })
        // Same pattern for the password field: the view model holds the text the click handler
        // hashes, and the underline follows the text as it was before each edit.
        findViewById<EditText>(R.id.et_sign_in_input_password).addTextChangedListener(ConfigurableTextWatcher {
                this.afterTextChanged = { editable ->
                    (getViewModel() as LoginViewModel).password = editable.toString()
                }

                this.beforeTextChanged = { sequence, _, _, _ ->
                    findViewById<View>(R.id.input_user_password_line).run {
                        val select = NetConfigStatus.SELECT.value
                        val normal = NetConfigStatus.NORMAL.value
                        if (!TextUtils.isEmpty(sequence)) {
                            (getViewModel() as LoginViewModel).passwordLineStatus.setValue(select)
                            setBackgroundResource(R.drawable.bg_bottom_line_select)
                        } else {
                            (getViewModel() as LoginViewModel).passwordLineStatus.setValue(normal)
                            setBackgroundResource(R.drawable.bg_bottom_line_normal)
                        }
                    }
                }
            })

        // The index tells the shared listener class which field it serves: 0 for the account, 1
        // for the password.
        findViewById<EditText>(R.id.et_sign_in_input_account).setOnFocusChangeListener(LoginFocusListener(0, this))
        findViewById<EditText>(R.id.et_sign_in_input_password).setOnFocusChangeListener(LoginFocusListener(1, this))

        findViewById<EditText>(R.id.et_sign_in_input_password).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The show-password box is visible only while the field has text; INVISIBLE keeps
                // its space in the layout so nothing shifts.
                if (s.isNotEmpty()
                ) {
                    findViewById<CheckBox>(R.id.cb_show_pwd).visibility = View.VISIBLE
                } else {
                    findViewById<CheckBox>(R.id.cb_show_pwd).visibility = View.INVISIBLE
                }
            }
        })

        (getViewModel() as LoginViewModel).passwordLineStatus.observe(this, LoginInputLineObserver(0, this))
        (getViewModel() as LoginViewModel).accountLineStatus.observe(this, LoginInputLineObserver(1, this))
        (getViewModel() as LoginViewModel).loading.observe(this, LoginStateObserver(1, this))
        (getViewModel() as LoginViewModel).loginSuccess.observe(this, LoginStateObserver(0, this))
    }
}
