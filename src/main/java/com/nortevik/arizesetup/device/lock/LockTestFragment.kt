/*
 * Shows a lock test screen for one device, whose id comes from the navigation arguments. The test
 * button sends a test request for that id through DeviceApi and ignores both the result and any
 * error. The on-screen back control, the done button and the system back press each pop the back
 * stack down to unitFragment, which then becomes the visible screen.
 */
package com.nortevik.arizesetup.device.lock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavArgsLazy
import androidx.navigation.findNavController
import com.nortevik.arizesetup.R
import app.core.session.AppDependencies
import com.nortevik.network.cloud.device.DeviceApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import app.setup.lock.LockTestFragmentArgs

class LockTestFragment : Fragment() {
    /**
     * Stays empty until onViewCreated copies the id from the arguments; the test click listener is
     * attached after that copy, so a click sends the copied id.
     */
    private var deviceId = ""

    /**
     * The arguments are parsed on the first read of value, which happens in onViewCreated; if the
     * fragment has no arguments bundle at that point, FragmentArgsProvider throws
     * IllegalStateException.
     */
    private val argsDelegate: NavArgsLazy<LockTestFragmentArgs> = NavArgsLazy(LockTestFragmentArgs::class, FragmentArgsProvider(this))

    internal class FragmentArgsProvider(private val fragment: Fragment) : Function0<Bundle> {

        override fun invoke(): Bundle {
            val arguments: Bundle? = fragment.arguments
            if (arguments != null) {
                return arguments
            } else {
                throw IllegalStateException("Fragment " + fragment + " has null arguments")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_lock_test, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        deviceId = argsDelegate.value.deviceId
        val backPressedCallback: OnBackPressedCallback = BackPressedCallback(view)
        val onBackPressedDispatcher: OnBackPressedDispatcher = requireActivity().onBackPressedDispatcher
        val lifecycleOwner: LifecycleOwner = this
        // The callback is registered against this fragment's lifecycle, so the dispatcher drops it
        // once the fragment is destroyed instead of keeping it on the activity.
        onBackPressedDispatcher.addCallback(lifecycleOwner, backPressedCallback)
        requireView().findViewById<ConstraintLayout>(R.id.iv_back).setOnClickListener(NavigateClickListener.BACK)
        requireView().findViewById<Button>(R.id.btn_done).setOnClickListener(NavigateClickListener.DONE)

        requireView().findViewById<Button>(R.id.btn_test).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Each tap builds a new DeviceApi and sends a separate request; its completion is
                // observed on the main thread by NoOpAction and ErrorLogger, and both of them do
                // nothing.
                DeviceApi(AppDependencies.apiClient).testDevice(deviceId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(NoOpAction, ErrorLogger)
            }
        })
    }

    internal object NoOpAction : Action {
        override fun run() {
        }
    }

    // Failures of the test request are ignored.
    internal object ErrorLogger : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
        }
    }

    /**
     * The two shared instances end up the same way: type 0 (BACK) and type 1 (DONE) each pop the
     * back stack to unitFragment.
     */
    internal class NavigateClickListener(private val type: Int) : View.OnClickListener {

        override fun onClick(view: View) {
            val i: Int = type
            if (i != 0) {
                if (i != 1) {
                    throw NullPointerException()
                }
                view.findNavController().popBackStack(R.id.unitFragment, false)
            } else {
                view.findNavController().popBackStack(R.id.unitFragment, false)
            }
        }

        companion object {
            val BACK: NavigateClickListener = NavigateClickListener(0)
            val DONE: NavigateClickListener = NavigateClickListener(1)
        }
    }

    internal class BackPressedCallback(private val view: View) : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {
            // Passing false keeps unitFragment on the stack, so only the screens above it are
            // removed.
            view.findNavController().popBackStack(R.id.unitFragment, false)
        }
    }
}
