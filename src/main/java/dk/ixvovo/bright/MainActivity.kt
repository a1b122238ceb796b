package dk.ixvovo.bright

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.analytics.UserSettings
import app.base.SpinnerState
import app.auth.observers.AuthenticationManager
import app.config.RemoteConfigManager
import app.databinding.MainBinding
import app.deeplink.DeepLinkParser
import app.di.MainViewModel
import app.di.NavigationDirections
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.payments.request.GooglePayPaymentMethod
import com.adyen.checkout.googlepay.GooglePayComponent
import dk.ixvovo.app.R
import dk.ixvovo.bright.alert.model.SystemAlertType
import dk.ixvovo.bright.core.firebase.notifications.NorriNiaService
import org.koin.android.ext.android.inject

/** The app's one activity: the navigation host under the splash overlay. */
class MainActivity : AppCompatActivity(), payment.PaymentProvider by payment.CheckoutComponents() {

    lateinit var viewModel: MainViewModel
    @JvmField val authenticationManagerLazy: Lazy<AuthenticationManager> = inject()
    private val deepLinkParser: DeepLinkParser by inject()
    private val remoteConfigManager: RemoteConfigManager by inject()
    private val userSettings: UserSettings by inject()
    private lateinit var binding: MainBinding
    // Bound while the app is on screen, which keeps the ongoing-charge notification off
    private val chargeNotifications = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {}
        override fun onServiceDisconnected(name: ComponentName?) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[MainViewModel::class.java]
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_main, null, false)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        setContentView(binding.root)
        // The spinner over the screens hides once the screen behind it reports it has loaded
        // (the map through LoadedStateCollector); the screens are then told they are active.
        viewModel.state.observe(this) { state ->
            if (state == SpinnerState.FRAGMENT_LOADED) viewModel.sharedEvent.value = true
        }

        intent?.dataString?.let { openLink(it) }
        viewModel.stateLiveData.observe(this) { shouldUpdate ->
            when {
                shouldUpdate == true -> showSystemAlert(SystemAlertType.FORCED_UPDATE)
                shouldUpdate == false && remoteConfigManager.getSystemInfoAlert()?.isEnabled == true ->
                    showSystemAlert(SystemAlertType.SYSTEM_ALERT)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        bindService(Intent(this, NorriNiaService::class.java), chargeNotifications, Context.BIND_AUTO_CREATE)
    }

    override fun onStop() {
        unbindService(chargeNotifications)
        super.onStop()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        intent.dataString?.let { openLink(it) }
    }

    /**
     * The payment return URL goes to the waiting payment; a sign-in link leaves its token for the sign-in
     * screen to check; other links go to the parser.
     */
    private fun openLink(link: String) {
        val uri = Uri.parse(link)
        if (payment.CheckoutComponents.onReturn(uri)) return
        val token = uri.getQueryParameter("token")
        if (uri.path?.endsWith("/signin") == true && token != null) {
            userSettings.emailToken = token
        } else {
            deepLinkParser.parse(link)
            // Only the map observes the parser's event: while another screen hides it, the map comes back to take the link.
            if (deepLinkParser.navigationEvent.value == true && !deepLinkParser.navigationEvent.hasActiveObservers()) getNavController().popBackStack(R.id.mapScreen, false)
        }
    }

    /** The wallet's payment details come back through the view model's wallet callback; none, and [callback] gets null. */
    override fun getGooglePayPaymentMethod(paymentMethod: PaymentMethod, callback: (GooglePayPaymentMethod?) -> Unit) {
        viewModel.googlePayCallback = { callback(it) }
        GooglePayComponent.startGooglePayScreen(paymentMethod) { paid -> paid?.let { viewModel.googlePayCallback?.invoke(it) } ?: callback(null) }
    }

    fun getNavController(): NavController =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    private fun showSystemAlert(type: SystemAlertType) {
        if (getNavController().currentDestination?.id != R.id.systemAlertDialog) {
            getNavController().navigate(NavigationDirections.ToSystemAlertDialog(type))
        }
    }
}
