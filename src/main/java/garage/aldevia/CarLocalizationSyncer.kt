/*
 * Builds a JSON object from every string resource whose name contains a double underscore but does
 * not start with one. Each key is the resource name with every double underscore replaced by a
 * dot. The JSON and the selected car id are then passed to ArHost.open, and the open time is
 * recorded in user settings.
 */
package garage.aldevia

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.analytics.UserSettings
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import dk.ixvovo.app.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CarLocalizationSyncer : KoinComponent {
    private val appContext: Context by inject()

    private val preferences: UserSettings by inject()
    private val syncGuard = SyncGuard()
    val loadingState = MutableLiveData(false)

    fun publishLocalization(activity: FragmentActivity, selectedCarId: String) {
        with(JsonObject()) {
            // Reflects over the R.string fields. For example, foo__bar becomes the key foo.bar, a
            // name such as __x is skipped, and a name with no double underscore is skipped.
            with(R.string::class.java.fields.filter { !it.name.startsWith("__") && it.name.contains("__") }) {


                forEach {
                    // getInt(null) reads the static resource id, and getString resolves it against
                    // appContext's resources.
                    val text = appContext.getString(it.getInt(null))

                    addProperty(it.name.replace("__", "."), text)
                }
            }

            // disableHtmlEscaping keeps characters such as < and & literal in the JSON instead of
            // escaping them.
            val localizationJson = GsonBuilder().disableHtmlEscaping().create().toJson(this)

            ar.ArHost.open(activity, hashMapOf(
                LocalizationConstants.KEY_CAR_ID to selectedCarId,
                LocalizationConstants.KEY_LOC_JSON to localizationJson
            ))

            // Stored in epoch milliseconds once open has returned.
            preferences.lastCleverArOpen = System.currentTimeMillis()
        }
    }
}
