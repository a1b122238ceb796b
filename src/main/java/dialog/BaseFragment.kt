/*
 * Base screen fragment that creates its own view model and shares the activity-scoped
 * SplashViewModel and DialogViewModel. It observes sharedEvent from attach until detach. Each
 * resume logs an analytics screen view and resets the dialog callback list to hold only this
 * fragment's tracker, so dialogs opened over it can log its screen again when they close.
 * Activation goes through activateViewModel and deactivateViewModel, which subclasses can
 * override.
 */
package dialog

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.k_2

import app.di.MainViewModel as SplashViewModel

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

import androidx.navigation.NavController

import util.isChangingConfigurations

abstract class BaseFragment<VM : BaseViewModel> : Fragment() {

    lateinit var viewModel: VM

    val sharedViewModel by activityViewModels<SplashViewModel>()

    /**
     * Starts as false.
     */
    @JvmField val activeState = MutableLiveData(false)

    abstract val viewModelClass: Class<VM>

    var screenName: String? = null
    private val dialogViewModel by activityViewModels<DialogViewModel>()

    /**
     * Pops the back stack only on the first call. The flag lives on the view model, so it survives
     * a configuration change and later calls do nothing.
     */
    fun activateOnce(navController: NavController) {
        if (!viewModel.active) {
            viewModel.active = true
            navController.popBackStack()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Registered with this fragment as owner and removed explicitly in onDetach.
        sharedViewModel.sharedEvent.observe(this, k_2(this, 3))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(viewModelClass)
    }

    final override fun onDetach() {
        super.onDetach()

        sharedViewModel.sharedEvent.removeObservers(this)
    }

    fun trackScreen(name: String?) {
        val screen = name ?: javaClass.simpleName

        screenName = screen

        Firebase.analytics.logEvent("screen_view") { param("screen_name", screen) }
    }

    override fun onResume() {
        super.onResume()
        trackScreen(screenName)

        dialogViewModel.dialogCallbacks.apply {
            // Drops entries left by dialogs of an earlier screen, so this fragment's tracker is
            // always the bottom entry.
            clear()
            add(Pair(this@BaseFragment.javaClass.name, fun() { trackScreen(screenName) }))
        }
    }

    override fun onStart() {
        super.onStart()
        // Skips the call when the model is already active, because activate would throw.
        if (viewModel.state != BaseViewModel.ACTIVE)
            activateViewModel()
    }

    override fun onStop() {
        super.onStop()
        // Keeps the view model active across a configuration change, because the view model
        // outlives it.
        if (!this.isChangingConfigurations())
            deactivateViewModel()
    }

    open fun activateViewModel() {
        viewModel.activate()
    }

    open fun deactivateViewModel() {
        viewModel.deactivate()
    }
}
