package dk.ixvovo.bright

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.work.Configuration
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.jakewharton.threetenabp.AndroidThreeTen
import com.lokalise.sdk.Lokalise
import app.di.LokaliseLogger
import dk.ixvovo.app.R
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/**
 * The app's Application: sets up dates and the cloud SDK, starts Koin with the app's definitions, asks
 * for over-the-air translations (outcome logged) and creates the ongoing-charge notification channel.
 */
class App : Application(), Configuration.Provider {

    /** WorkManager starts on first use with this configuration (the push-token worker). */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        AndroidThreeTen.init(this)
        if (FirebaseApp.getApps(this).isEmpty()) FirebaseApp.initializeApp(
            this,
            FirebaseOptions.Builder()
                .setApplicationId(getString(R.string.firebase_application_id))
                .setProjectId(getString(R.string.firebase_project_id))
                .setApiKey(getString(R.string.firebase_api_key))
                .build(),
        )
        startKoin {
            androidContext(this@App)
            modules(appModule(getString(R.string.api_base_url)))
        }
        Lokalise.addCallback(LokaliseLogger())
        Lokalise.updateTranslations()
        getSystemService(NotificationManager::class.java).createNotificationChannel(
            NotificationChannel(
                getString(R.string.notification_channel_id_ongoing_charge),
                getString(R.string.notification_channel_ongoing_charge_title),
                NotificationManager.IMPORTANCE_LOW,
            ).apply { description = getString(R.string.notification_channel_ongoing_charge_description) }
        )
    }
}
