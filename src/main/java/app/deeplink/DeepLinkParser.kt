/*
 * Turns a deep-link string into navigation state. `parse` matches the URI path against fixed
 * routes and writes that route's screen number and parameters into the public fields. It then sets
 * `navigationEvent` to true so observers read those fields. Fields a route does not touch keep the
 * values from earlier calls, and a path that matches no route changes nothing and fires no event.
 */
package app.deeplink

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import dk.ixvovo.bright.map.model.LocationCoordinates
import org.koin.core.component.KoinComponent

class DeepLinkParser : KoinComponent {
    /**
     * Only ever set to true. LiveData's `setValue` must run on the main thread, so `parse` has to
     * be called there.
     */
    val navigationEvent = MutableLiveData<Boolean>()

    // target screen
    var screen: Int = 0

    //data
    var location: LocationCoordinates? = null
    var zoom: Float? = null

    var poiId: String? = null
    /**
     * True only when the route query parameter is exactly "true"; any other value, or none, gives
     * false.
     */
    var showRoute: Boolean? = null

    var searchQuery: String? = null

    var chargingSessionId: String? = null

    var scheduleId: String? = null
    var settingsPage: SettingsPage? = null

    var newsId: String? = null

    var webUrl: String? = null

    fun parse(data: String) {
        val uri = Uri.parse(data) ?: return
        when {
            // Both lat and lng must parse as doubles. For example, `/map?lat=55.6&lng=12.5&zoom=x`
            // sets location with zoom null, while a missing or bad coordinate leaves everything
            // unchanged and fires no event. `screen` is not assigned here.
            uri.path == "/map" -> {
                val lat = uri.getQueryParameter("lat")
                val lng = uri.getQueryParameter("lng")
                val zoom = uri.getQueryParameter("zoom")
                if (lat != null && lng != null) {
                    val latPoint = lat.toDoubleOrNull()
                    val lngPoint = lng.toDoubleOrNull()
                    if (lngPoint != null && latPoint != null) {
                        location = LocationCoordinates(
                            lat = latPoint,
                            lng = lngPoint
                        )
                        this.zoom = zoom?.toFloatOrNull()
                        navigationEvent.value = true
                    }
                }
            }
            // For example, `/map/poi/123/details?route=true` gives poiId 123, screen 1 and
            // showRoute true. `/map/poi/123/charging?session=abc` gives screen 2 and
            // chargingSessionId abc. `/map/poi/123` sets poiId and showRoute but leaves screen as
            // it was.
            uri.path?.startsWith("/map/poi/") == true -> {
                val id = uri.path?.substringAfter("/map/poi/")

                id?.let { poiId ->
                    when {
                        poiId.endsWith("/details") -> {
                            this.poiId = poiId.substringBefore("/details")
                            screen = 1
                            showRoute = uri.getQueryParameter("route") == "true"
                        }
                        poiId.endsWith("/charging") -> {
                            this.poiId = poiId.substringBefore("/charging")
                            screen = 2

                            // Without a session parameter, `chargingSessionId` keeps its previous
                            // value.
                            uri.getQueryParameter("session")?.let {
                                this.chargingSessionId = it
                            }
                        }
                        else -> {
                            this.poiId = poiId
                            showRoute = uri.getQueryParameter("route") == "true"
                        }
                    }
                    navigationEvent.value = true
                }

            }
            uri.path?.toString() == "/map-settings" -> {
                screen = 3
                navigationEvent.value = true
            }
            uri.path?.toString() == "/profile" -> {
                screen = 4
                navigationEvent.value = true
            }
            uri.path?.toString() == "/search" -> {
                screen = 5
                searchQuery = uri.getQueryParameter("query")
                navigationEvent.value = true
            }
            // This is a prefix match, so screen 6 and the event are set even when no subpage
            // matches. For example, `/settings/installations/scheduleview/42` sets settingsPage
            // and scheduleId 42.
            uri.path?.startsWith("/settings") == true -> {
                screen = 6
                val value = uri.path?.substringAfter("/settings") ?: ""
                when {
                    value.startsWith("/installations") -> {
                        settingsPage = SettingsPage.SETTINGS_TO_ONBOARDING
                        when {
                            value.startsWith("/installations/scheduleview") -> {
                                scheduleId = uri.lastPathSegment
                            }
                        }
                    }
                }
                navigationEvent.value = true
            }
            uri.path?.toString() == "/news" -> {
                // Screen 4 is shared by `/profile`, `/news` and `/web-view`; only the field each
                // one fills (none, newsId, webUrl) tells them apart.
                screen = 4
                newsId = uri.getQueryParameter("id")
                navigationEvent.value = true
            }
            uri.path?.toString() == "/cleverAR" -> {
                screen = 7
                navigationEvent.value = true
            }
            uri.path?.toString() == "/web-view" -> {
                screen = 4
                webUrl = uri.getQueryParameter("url")
                navigationEvent.value = true
            }
        }
    }
}
