/*
 * Runs the main map screen. It hosts a Google MapView and a MotionLayout whose states (unselected,
 * selected, poi_details, semi_public, share_sheet) form the bottom sheet, and it turns map
 * actions, menu codes and deep links into camera moves, sheet transitions and navigation. LiveData
 * and flows from MapViewModel2 and MapRepository are observed in onCreate and onMapReady, and map
 * actions end in handleMapAction, which dispatches on the MapState ordinal. MapManager holds the
 * GoogleMap and its markers: onMapReady wires it up, and onDestroyView unhooks it and saves the
 * camera in the arguments for the next view. Startup waits on two flags, isSplashFinished and
 * isMapReady; while the gradient wipe still shows, onResume polls until both are set and then
 * plays the wipe animation, and onWipeFinished hides the wipe and sets the map state to ACTIVE.
 */
package dk.ixvovo.bright.map

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimatedVectorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.auth.observers.AuthenticationManager
import dialog.BaseFragment
import dialog.BaseViewModel
import app.databinding.SingleItemBinding
import app.charging2.ChargingViewModel
import app.charging2.SnackbarManager
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.RuntimeRemoteException
import app.deeplink.DeepLinkParser
import dev.chrisbanes.insetter.Insetter
import dk.ixvovo.app.R
import dk.ixvovo.bright.common.view.ClickableMotionLayout
import dk.ixvovo.bright.installations.model.Installation
import dk.ixvovo.bright.map.model.Location
import dk.ixvovo.bright.map.model.LottieType
import dk.ixvovo.bright.map.model.ShareSheetItemType
import dk.ixvovo.bright.map.model.VendorType
import dk.ixvovo.bright.session.SessionManager
import extensions.doOnTransition
import extensions.navigateSafe
import featureflags.FeatureFlagManager
import app.featureflags.defaults.FeatureFlagDefaults
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppLogger
import app.di.MainViewModel
import app.map.ui.ClearMapFragmentAction
import app.map.ui.DeepLinkActionCoroutine
import app.map.ui.FragmentAnimationEndCallback
import app.map.ui.FragmentDrawableCallback
import app.map.ui.InitLocationContinuation
import app.map.ui.MapFragmentDirections
import app.map.ui.MapFragmentObserver
import app.map.ui.MapManager
import app.map.ui.MapState
import app.map.ui.MapStateObserver
import app.map.ui.MapViewModel
import app.map.ui.MapViewModel2
import app.map.ui.MarkerIconUtils
import app.map.ui.PoiDetailsLayoutAction
import app.map.ui.SelectLocationAction
import app.map.ui.PoiIdCollector
import app.map.ui.ShowIoOnboarding
import app.map.ui.ShowQuickChargeNewFeature
import app.map.ui.ShowRoamingNewFeature
import app.map.ui.ShowRoamingOnboarding
import app.extensions.showOverlay
import app.map.ui.ShowSemiPublicSheetAction
import app.map.ui.TileProviderInitJob
import extensions.ProgressTransitionListener
import extensions.StateChangeListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import permissions.PermissionsCallback
import permissions.PermissionsManager
import permissions.PlayServicesChecker
import app.location.LocationRepository
import app.location.MapRepository
import app.config.RemoteConfigManager
import app.roaming.RoamingSessionManager
import com.google.android.material.snackbar.Snackbar
import app.analytics.UserSettings
import app.analytics.isLocationEnabled
import app.sharesheet.ShareSheetDialogFragment
import app.sharesheet.ShareSheetViewModel
import app.session.Session
import util.hasPermission
import app.forms.hideKeyboard
import util.isActivityChangingConfigurations

/**
 * The map delivers itself through onMapReady and the share dialog reports choices through
 * onShareItemSelected. The fragment is also set as the view model's callback and as the share
 * sheet view model's listener in onCreateView.
 */
class MapFragment : BaseFragment<MapViewModel2>(), KoinComponent, OnMapReadyCallback, ShareSheetViewModel.ShareSheetViewModelListener,
   MapViewModel.Callback {
   /**
    * Set from the binding in onCreateView. Its current state decides most branches below, and
    * every use is null-checked, so calls made before the view exists do nothing.
    */
   var motionLayout: ClickableMotionLayout? = null
   /**
    * Set in onViewCreated. The back handler's fallback branch disables it before forwarding the
    * press to the activity, and onResume enables it again.
    */
   var onBackPressedCallback: OnBackPressedCallback? = null
   /**
    * JvmName gives the setter the name setIsMapReady on the JVM. It turns true at the end of
    * onMapReady and is read by the polling loop and by onResume.
    */
   @set:JvmName("setIsMapReady") var isMapReady: Boolean = false
   /**
    * Written through the mapReady property. onMapReady posts RESUME, and the polling loop starts
    * the wipe, only once this is true.
    */
   var isSplashFinished: Boolean = false
   var scrollView: NestedScrollView? = null
   var topImage: ImageView? = null
   var bottomImage: ImageView? = null
   var markerPositioned: Boolean = false
   /**
    * When true, the first starting-point action leaves the camera where it is, just as a handled
    * deep link does.
    */
   var skipStartingPointMove: Boolean = false
   /**
    * The polling coroutine that onResume starts while the wipe still shows. onPause cancels it, so
    * it never polls while the fragment is paused.
    */
   var mapReadyCheckJob: Job? = null
   var gradientWipeView: AppCompatImageView? = null
   /**
    * Makes the ordinal 1 camera move happen only once. Later ordinal 1 actions only hide the wipe.
    */
   var startingPointHandled: Boolean = false
   /**
    * Set by hideGradientWipe. Once it is true, onResume no longer starts the poll and
    * canShowLoading becomes true.
    */
   var isGradientWipeHidden: Boolean = false
   /**
    * A one-shot request: a refresh asked for before the wipe ends is started by hideGradientWipe,
    * which also resets this flag.
    */
   var refreshAfterWipe: Boolean = false
   /** A loading indicator was asked for before it could be shown (see ProgressStateCollector). */
   var showLoadingPending: Boolean = false
   /** The loading indicator can show only once the gradient wipe is gone. */
   val canShowLoading: Boolean get() = isGradientWipeHidden
   /**
    * Collects snackbarManager.state. It is null when no collector runs, and startSnackBarStatusJob
    * uses that to decide whether to start one.
    */
   var snackBarStatusJob: Job? = null
   /**
    * Fragment-scoped and created in onCreateView. It is activated in onStart and deactivated in
    * onStop, except across configuration changes.
    */
   var chargingViewModel: ChargingViewModel? = null
   /**
    * Prevents two new-feature notices at once: a new one launches only when this job is absent or
    * no longer active.
    */
   var newFeatureJob: Job? = null
   /**
    * The largest bottom system-bar inset seen so far. Smaller insets that arrive later don't
    * shrink the margins.
    */
   var bottomInset: Int = 0
   var mapView: MapView? = null
   /** Whether a deep link's coordinates or POI were acted on. */
   var deepLinkHandled: Boolean = false
   /** Set once the first map load after the splash has been handled. */
   var firstLoadHandled: Boolean = false
   /** The splash has finished (set from the shared activity state, see MapFragmentObserver kind 2). */
   var mapReady: Boolean
      get() = isSplashFinished
      set(value) { isSplashFinished = value }
   /** True once the activity's shared state reports the app ready; drained pending deep-link codes wait for it. */
   val mapReadyState get() = activeState
   /**
    * Created in onCreate, so requestPermissions must not run before that.
    */
   lateinit var permissionsManager: PermissionsManager
   val deepLinkParser: DeepLinkParser by inject()
   val userSettings: UserSettings by inject()
   val mapRepository: MapRepository by inject()
   val sessionManager: SessionManager by inject()
   val roamingSessionManager: RoamingSessionManager by inject()
   private val locationRepository: LocationRepository by inject()
   private val snackbarManager: SnackbarManager by inject()
   val mapManager: MapManager by inject()
   private val authenticationManager: AuthenticationManager by inject()
   val remoteConfigManager: RemoteConfigManager by inject()
   private val featureFlagManager: FeatureFlagManager by inject()
   private val mainViewModel: MainViewModel by activityViewModels()
   private val shareSheetViewModel: ShareSheetViewModel by viewModels()
   override val viewModelClass: Class<MapViewModel2> = MapViewModel2::class.java
   val playServicesChecker: PlayServicesChecker = PlayServicesChecker()

   // Polls until both the splash and the map are ready, then starts the gradient wipe animation.
   private suspend fun checkIfMapIsReady() {
      // Checks every 200 ms. Example: if the map becomes ready 450 ms after the splash ends, the
      // wipe starts at the next check, at most 200 ms later. The loop ends only on success or when
      // onPause cancels the job, because delay is cancellable.
      while (true) {
         AppLogger.d("checkIfMapIsReady, isSplashFinished: $isSplashFinished, isMapReady: $isMapReady")
         if (isSplashFinished && isMapReady) {
            val drawable = gradientWipeView?.drawable
            // The compat and the framework animated drawables are both handled, each with its own
            // callback. A drawable of any other type starts nothing, yet the loop still returns.
            if (drawable is AnimatedVectorDrawableCompat) {
               drawable.registerAnimationCallback(FragmentDrawableCallback(this))
               drawable.start()
            } else if (drawable is AnimatedVectorDrawable) {
               drawable.registerAnimationCallback(FragmentAnimationEndCallback(this))
               drawable.start()
            }
            mapReadyCheckJob?.cancel()
            return
         }
         delay(200L)
      }
   }

   /**
    * Turns off POI details, the map controls and MotionLayout gestures together, so the sheet
    * can't be dragged while the map ignores input. Passing false turns all three back on.
    */
   fun setMapInteractionDisabled(disabled: Boolean) {
      viewModel.poiDetailsEnabled.set(!disabled)
      viewModel.mapControlsEnabled.set(!disabled)
      motionLayout?.setInteractionEnabled(!disabled)
   }

   /** The view the quick-charge notice points at. */
   val quickChargeImage: View? get() = bottomImage

   /** The view the roaming notice points at: the map filter button, where roaming is chosen. */
   val roamingImage: View? get() = motionLayout?.getViewById(R.id.filter_button)

   /** While a new-feature notice is shown, the map and its sheet take no input. */
   fun setOverlayVisible(visible: Boolean) = setMapInteractionDisabled(visible)

   /** Shows a new-feature notice anchored at [anchor]. */
   fun showNewFeature(anchor: View, title: String, description: String) {
      // The notice highlights only the one anchor view passed in.
      showOverlay(this, listOf(anchor), title, description)
   }

   /**
    * Opens the roaming onboarding for the operator of the selected roaming POI. [openedManually]
    * is false when the map opens it by itself on the first visit of the POI's details.
    */
   fun setRoamingOnboardingVisible(openedManually: Boolean) {
      // Does nothing without a selected location or when that location isn't roaming. The operator
      // name passed to the onboarding is the same name the state listener in onCreateView checks
      // against the blacklist.
      val location = viewModel.selectedLocation() ?: return
      if (!location.isRoaming) return
      findNavController().navigateSafe(
         MapFragmentDirections.ActionMapScreenToRoamingOnboarding(location.operator.name, openedManually),
         null
      )
   }

   /**
    * Hides the wipe, which may also start a held-back refresh, and sets ACTIVE. On a first launch
    * canResume becomes true only here, so only a later onMapReady can post RESUME.
    */
   fun onWipeFinished() {
      AppLogger.d("onWipeFinished")
      hideGradientWipe()
      val vm = viewModel
      AppLogger.d("onGradientWipeFinish")
      vm.mapState.value = MapState.ACTIVE
      if (vm.isFirstLaunch) {
         vm.canResume = true
      }
   }

   /**
    * Used only for logs. Any other id, including share_sheet and null, prints "unknown".
    */
   private fun stateName(state: Int?): String {
      return when (state) {
         R.id.unselected -> "unselected"
         R.id.selected -> "selected"
         R.id.poi_details -> "poi details"
         R.id.semi_public -> "semi public"
         else -> "unknown"
      }
   }

   /**
    * The defaults read the current location-enabled flag and the fine-location permission, so
    * callers pass only the value they just learned. Location counts as unavailable when either is
    * missing. Example: location enabled with only coarse permission granted gives
    * locationUnavailable true.
    */
   fun updateLocationUi(
      isLocationEnabled: Boolean = viewModel.isLocationEnabled.value == true,
      hasFinePermission: Boolean = hasPermission("android.permission.ACCESS_FINE_LOCATION")
   ) {
      viewModel.locationUnavailable.set(!hasFinePermission || !isLocationEnabled)
   }

   /**
    * Only the two handled item types act; any other item is ignored.
    */
   override fun onShareItemSelected(item: ShareSheetItemType) {
      when (item) {
         ShareSheetItemType.GOOGLE_MAPS -> {
            val activity: Context? = activity
            if (activity != null) {
               val vm = viewModel
               val location = vm.selectedLocation()
               val userLocation = vm.userLocation.value
               var url: String? = null
               // Directions need both ends: without a selected location or a known user location
               // no URL is built and nothing happens. Example: a user at 55.6,12.5 and a POI at
               // 55.7,12.6 give origin=55.6,12.5, destination=55.7,12.6 and driving mode.
               if (location != null && userLocation != null) {
                  url = "https://www.google.com/maps/dir/?api=1&origin=" + userLocation.lat + "," + userLocation.lng +
                     "&destination=" + location.coordinates.lat + "," + location.coordinates.lng + "&travelmode=driving"
               }
               if (url != null) {
                  // The analytics event needs a selected POI id, but the directions open either
                  // way.
                  val poiId = mapRepository.selectedPoiId.value
                  if (poiId != null) {
                     val analyticsWrapper = viewModel.analyticsTracker.firebaseAnalytics
                     val bundle = Bundle()
                     bundle.putString("value", poiId)
                     analyticsWrapper.logEvent("poi_directions_started", bundle)
                  }
                  val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                  // The Google Maps app is tried first with the same URL tied to its package. If
                  // that doesn't resolve, any app handling the plain VIEW intent is used, and if
                  // neither resolves nothing starts.
                  val mapsIntent = intent.clone() as Intent
                  mapsIntent.setPackage("com.google.android.apps.maps")
                  val packageManager = activity.packageManager
                  if (packageManager != null) {
                     if (mapsIntent.resolveActivity(packageManager) != null) {
                        activity.startActivity(mapsIntent)
                     } else if (intent.resolveActivity(packageManager) != null) {
                        activity.startActivity(intent)
                     }
                  }
               }
            }
         }
         ShareSheetItemType.OTHER -> {
            // Shares plain text: the address, a newline, and a place link in which each run of
            // whitespace becomes a plus. Example: "Main St  1" becomes Main+St+1. Nothing is
            // shared while the address is null.
            val address = viewModel.poiAddress.get()
            if (address != null) {
               val activity = activity
               if (activity != null) {
                  val intent = Intent("android.intent.action.SEND")
                  intent.putExtra(
                     "android.intent.extra.TEXT",
                     address + "\nhttps://www.google.com/maps/place/" + Regex("\\s+").replace(address, "+")
                  )
                  intent.type = "text/plain"
                  activity.startActivity(Intent.createChooser(intent, null))
               }
            }
         }
         else -> {}
      }
   }

   /**
    * Acts only in the unselected and selected states. The roaming notice takes priority when
    * visible and sets newFeatureShown, after which the quick-charge branch is skipped for this
    * view model. Otherwise the quick-charge notice launches only while newFeatureShown is false.
    */
   fun showNewFeatureIfNeeded(state: Int?) {
      if (listOf(R.id.selected, R.id.unselected).contains(state)) {
         if (isRoamingFeatureVisible) {
            viewModel.newFeatureShown = true
            if (newFeatureJob?.isActive != true) {
               // Launched in the view's lifecycle scope, so a pending notice is cancelled when the
               // view goes.
               newFeatureJob = viewLifecycleOwner.lifecycleScope.launch(block = ShowRoamingNewFeature(this, null))
            }
         } else if (!viewModel.newFeatureShown) {
            if (newFeatureJob?.isActive != true) {
               newFeatureJob = viewLifecycleOwner.lifecycleScope.launch(block = ShowQuickChargeNewFeature(this, null))
            }
         }
      }
   }

   /**
    * True only when neither roaming notice has been marked shown, the user is logged in, and
    * remote config gives a roaming expiry date still in the future. Example: an expiry one day
    * ahead gives true; a missing date or one already past gives false.
    */
   val isRoamingFeatureVisible: Boolean
      get() {
         if (!userSettings.hasShownRoamingMapNewFeature) {
            val settings = userSettings
            if (!settings.hasShownRoamingFilterNewFeature && viewModel.isLoggedIn()) {
               val roaming = remoteConfigManager.getNewFeatureExpirationDates()?.roaming
               if (roaming != null && roaming.time > System.currentTimeMillis()) {
                  return true
               }
            }
         }
         return false
      }

   /** Applies a map action (MapFragmentObserver and MapStateObserver call it under this name). */
   fun applyMapState(action: MapState, clearSelection: Boolean) = handleMapAction(action, clearSelection)

   /** Handles a deep link's target screen code (DeepLinkParser.screen); the codes match onMenuAction. */
   fun handlePendingCode(code: Int) = onMenuAction(code)

   // Dispatches on the position of the action within MapState.
   fun handleMapAction(action: MapState, clearSelection: Boolean) {
      AppLogger.d("MAP ACTION: " + action.name)
      // Branches follow MapState's declaration order, so reordering the enum changes which branch
      // runs. Ordinals with no branch, including 0, do nothing.
      when (action.ordinal) {
         1 -> {
            // The first call moves the camera and marks the starting point as set; every later
            // call only hides the gradient wipe.
            if (!startingPointHandled) {
               startingPointHandled = true
               val manager = mapManager
               // A deep link that already placed the camera keeps it there.
               val skipMove = skipStartingPointMove || deepLinkHandled
               AppLogger.d("moveToMapStartingPoint")
               if (!skipMove) {
                  // With a saved camera position, or with no last known location, the camera goes
                  // to the manager's default position. Otherwise it goes to the last known
                  // location at zoom 12.
                  if (manager.savedCameraState().hasCameraPosition()) {
                     manager.moveToDefaultPosition()
                  } else {
                     val lastLocation = manager.lastKnownLocation
                     if (lastLocation != null) {
                        manager.moveCamera(lastLocation, 12.0F)
                     } else {
                        manager.moveToDefaultPosition()
                     }
                  }
               }
               // Set even when the move was skipped, so the manager sees the starting point as
               // handled either way.
               manager.startingPointSet = true
            } else {
               hideGradientWipe()
            }
         }
         2 -> {
            // Stops the startup trace once. Clearing it makes later calls of this branch do
            // nothing.
            mainViewModel.startupTrace?.stop()
            mainViewModel.startupTrace = null
         }
         3 -> {
            // For non-roaming use, the charge flow is chosen by charger vendor. Each EVSE of every
            // active location adds its vendor's animation, and any other vendor adds the KEBA
            // animation under the type "unknown".
            if (viewModel.isRoaming.get() != true) {
               val lotties = ArrayList<LottieType>()
               val ids = mapRepository.getActiveLocationIds()
               if (ids != null) {
                  for (id in ids) {
                     val location = mapRepository.findLocation(id)
                     if (location != null) {
                        for (evse in location.evses.values) {
                           when (evse.vendorType) {
                              VendorType.EBG -> lotties.add(LottieType("ebg", R.string.ebg_charge_flow_json))
                              VendorType.ABB -> lotties.add(LottieType("abb", R.string.abb_charge_flow_json))
                              VendorType.UFC -> lotties.add(LottieType("ufc", R.string.ufc_charge_flow_json))
                              VendorType.KEBA -> lotties.add(LottieType("keba", R.string.keba_charge_flow_json))
                              VendorType.ALPI -> lotties.add(LottieType("alpi", R.string.alpi_temp_charge_flow_json))
                              else -> lotties.add(LottieType("unknown", R.string.keba_charge_flow_json))
                           }
                        }
                     }
                  }
               }
               val distinctLotties = lotties.distinct().take(4)
               // Goes straight to the charge flow only when the distinct list holds exactly one
               // entry that isn't the unknown fallback. No active locations, several entries or an
               // unknown vendor lead to station selection instead; roaming goes to charger
               // selection.
               if (distinctLotties.size == 1 && distinctLotties.first().type != "unknown") {
                  findNavController().navigateSafe(
                     MapFragmentDirections.toChargeFlow(distinctLotties.first().lottieId, false, null, false),
                     null
                  )
               } else {
                  findNavController().navigateSafe(ActionOnlyNavDirections(R.id.map_to_StationSelection), null)
               }
            } else {
               findNavController().navigateSafe(MapFragmentDirections.toChargerSelection(null, false), null)
            }
         }
         4 -> {
            motionLayout?.getViewById(R.id.destination_name_text)?.requestLayout()
            // While transitionState is 3, no transition starts and refreshState 2 is recorded
            // instead. Otherwise the sheet moves to selected unless it is already there, with
            // transitionState 2 until the move completes.
            if (viewModel.transitionState != 3) {
               val layout = motionLayout
               if (!(layout != null && layout.currentState == R.id.selected)) {
                  viewModel.transitionState = 2
                  motionLayout?.transitionToState(R.id.selected)
                  motionLayout?.doOnTransition(onCompleted = {
                     transitionToPoiDetails()
                     viewModel.transitionState = 1
                     if (viewModel.refreshState == 3) {
                        viewModel.refreshState = 1
                        viewModel.refreshLocations(viewModel.refreshRequested.value ?: false)
                     }
                  })
               }
               // The marker is highlighted on the map right away, without waiting for the sheet's
               // transition.
               val markerId = mapRepository.selectedMarkerId.value
               if (markerId != null) {
                  mapManager.selectMarker(markerId)
               }
            } else {
               viewModel.refreshState = 2
            }
         }
         5 -> {
            // Puts the semi-public button back beside the filter button in the unselected set,
            // fully opaque, undoing the hidden placement that ordinal 7 gives it.
            val button = motionLayout?.getViewById(R.id.semi_public_charger_btn)
            if (button != null) {
               val constraintSet = motionLayout?.getConstraintSet(R.id.unselected)
               if (constraintSet != null) {
                  constraintSet.connect(R.id.semi_public_charger_btn, ConstraintSet.BOTTOM, R.id.filter_button, ConstraintSet.BOTTOM)
                  constraintSet.connect(R.id.semi_public_charger_btn, ConstraintSet.END, R.id.emobility_search_btn, ConstraintSet.START)
                  constraintSet.connect(R.id.semi_public_charger_btn, ConstraintSet.TOP, R.id.filter_button, ConstraintSet.TOP)
                  constraintSet.clear(R.id.semi_public_charger_btn, ConstraintSet.START)
                  constraintSet.setAlpha(R.id.semi_public_charger_btn, 1.0F)
                  button.requestLayout()
               }
            }
            val layout = motionLayout
            if (layout != null && layout.currentState == R.id.semi_public) {
               // When leaving the semi-public sheet with no semi-public chargers, the camera first
               // returns to the user's location. The my-location overlay is placed before the
               // sheet collapses.
               if (!mapManager.hasSemiPublicChargers()) {
                  mapManager.moveCamera(viewModel.userLocation.value, null)
               }
               updateMyLocationPosition()
               motionLayout?.transitionToState(R.id.unselected)
               val transitionLayout = motionLayout
               if (transitionLayout != null) {
                  val onCompleted = {
                     // Once shown, the my-location overlay is placed on the user's point again.
                     mapManager.showSemiPublicMarkers(true, true) { updateMyLocationPosition() }
                  }
                  // In the first 5 percent of the collapse the map's own location marker comes
                  // back, the reverse of the 95 percent step when the sheet opens.
                  val onProgress = { progress: Float ->
                     if (progress <= 0.05F) {
                        val manager = mapManager
                        manager.myLocationMarkerVisible = true
                        manager.myLocationMarker?.isVisible = true
                     }
                  }
                  // setTransitionListener sets the MotionLayout's single main listener. The state
                  // listener added in onCreateView through addTransitionListener is a separate
                  // one.
                  transitionLayout.setTransitionListener(ProgressTransitionListener(transitionLayout, onCompleted, onProgress))
               }
            } else {
               val currentLayout = motionLayout
               // From any state other than unselected, the sheet collapses and
               // showSemiPublicMarkers is called with false when it completes. An already
               // unselected sheet gets no transition.
               if (!(currentLayout != null && currentLayout.currentState == R.id.unselected)) {
                  motionLayout?.transitionToState(R.id.unselected)
                  motionLayout?.doOnTransition(onCompleted = {
                     mapManager.showSemiPublicMarkers(false, true) {}
                  })
               }
            }
            // The marker id is cleared only when asked, but the manager's selection is always
            // cleared.
            if (clearSelection) {
               mapRepository.selectedMarkerId.value = null
            }
            mapManager.clearSelection()
         }
         6 -> {
            // When location is unavailable, the user is sent through the location checks instead
            // of the camera moving. With a known user location the camera animates there at zoom
            // 17; with none, nothing happens.
            if (viewModel.locationUnavailable.get() == true) {
               checkLocationAndNavigate()
            } else {
               val manager = mapManager
               val userLocation = viewModel.userLocation.value
               if (userLocation != null) {
                  manager.animateTo(userLocation, 17.0F, null)
               }
            }
         }
         7 -> {
            val layout = motionLayout
            // Ignored while the semi-public sheet is already open.
            if (!(layout != null && layout.currentState == R.id.semi_public)) {
               if (mapManager.hasSemiPublicChargers()) {
                  // Until the info is dismissed, the semi-public button is pinned to its helper
                  // view in the unselected set and made fully transparent.
                  if (!viewModel.semiPublicInfoDismissed.get()) {
                     val button = motionLayout?.getViewById(R.id.semi_public_charger_btn)
                     if (button != null) {
                        val constraintSet = motionLayout?.getConstraintSet(R.id.unselected)
                        if (constraintSet != null) {
                           constraintSet.connect(R.id.semi_public_charger_btn, ConstraintSet.START, R.id.semi_public_charger_btn_helper, ConstraintSet.START)
                           constraintSet.connect(R.id.semi_public_charger_btn, ConstraintSet.END, R.id.semi_public_charger_btn_helper, ConstraintSet.END)
                           constraintSet.connect(R.id.semi_public_charger_btn, ConstraintSet.TOP, R.id.semi_public_charger_btn_helper, ConstraintSet.TOP)
                           constraintSet.connect(R.id.semi_public_charger_btn, ConstraintSet.BOTTOM, R.id.semi_public_charger_btn_helper, ConstraintSet.BOTTOM)
                           constraintSet.setAlpha(R.id.semi_public_charger_btn, 0.0F)
                           button.requestLayout()
                        }
                     }
                  }
                  val vm = viewModel
                  // Only semi-public locations go into the list. The remote charging button needs
                  // remote charging not blocked, the emergency remote-config switch off, a
                  // logged-in user and at least one non-roaming entry. Example: three semi-public
                  // locations that are all roaming give false.
                  val semiPublicLocations: List<Location> = vm.locations.filter { it.isSemiPublic }
                  vm.locationsLiveData.value = semiPublicLocations
                  val showRemoteCharging =
                     if (!vm.isRemoteChargingBlocked() &&
                        !vm.remoteConfigManager.remoteConfig.getBoolean("emergency_disable_remote_charging") &&
                        vm.isLoggedIn()
                     ) {
                        semiPublicLocations.any { !it.isRoaming } // remote start goes through the own network only
                     } else {
                        false
                     }
                  vm.showRemoteChargingButton.set(showRemoteCharging)
                  // Normal markers are hidden first. The overlay placement and the transition to
                  // the semi-public sheet wait until the semi-public markers have been shown.
                  mapManager.setMarkersVisible(false)
                  mapManager.showSemiPublicMarkers(true, false) {
                     updateMyLocationPosition()
                     motionLayout?.transitionToState(R.id.semi_public)
                     motionLayout?.doOnTransition(onProgress = { progress ->
                        // Near the end of the transition the map's own location marker gives way
                        // to the semi-public sheet's location icon.
                        if (progress >= 0.95F) {
                           mapManager.myLocationMarkerVisible = false
                           mapManager.myLocationMarker?.isVisible = false
                        }
                     })
                  }
                  mapManager.clearSelection()
               } else if (mapManager.myLocationScreenPoint() != null && !mapManager.isCameraAt(viewModel.userLocation.value, 17.0F)) {
                  // Zooms to the user once; with still none in view there, the toggle ends.
                  val manager = mapManager
                  val userLocation = viewModel.userLocation.value
                  // ShowSemiPublicSheetAction runs when the animation finishes. Without a user
                  // location there is no animation and so no follow-up.
                  val onFinish = ShowSemiPublicSheetAction(this)
                  if (userLocation != null) {
                     manager.animateTo(userLocation, 17.0F, onFinish)
                  }
               }
            }
         }
         8 -> {
            // The share sheet view model loads the selected POI's address while the layout moves
            // to the share_sheet state.
            shareSheetViewModel.loadAddress(mapRepository.selectedPoiId.value)
            motionLayout?.transitionToState(R.id.share_sheet)
         }
         9 -> {
            // A non-blank access token leads to the profile. Otherwise the token is blanked and
            // the auth screen opens, and the stored e-mail, when there is one, is first handed to
            // the authentication manager.
            val token = userSettings.accessToken
            if (!token.isNullOrBlank()) {
               navigateToProfile()
            } else {
               userSettings.accessToken = ""
               if (userSettings.userEmailAddress.isNotEmpty()) {
                  authenticationManager.saveEmail(userSettings.userEmailAddress)
                  findNavController().navigateSafe(ActionOnlyNavDirections(R.id.toAuthScreen), null)
               } else {
                  findNavController().navigateSafe(ActionOnlyNavDirections(R.id.toAuthScreen), null)
               }
            }
         }
         10 -> findNavController().navigateSafe(ActionOnlyNavDirections(R.id.action_mapScreen_to_mapFilterFragment), null)
         11 -> findNavController().navigateSafe(ActionOnlyNavDirections(R.id.action_mapScreen_to_searchFragment), null)
         12 -> {
            val markerId = mapRepository.selectedMarkerId.value
            val semiPublicLocations = viewModel.locationsLiveData.value
            val currentState = stateName(motionLayout?.currentState)
            val startState = stateName(motionLayout?.startState)
            val endState = stateName(motionLayout?.endState)
            AppLogger.d("Motion layout ($markerId) currentState $currentState Begin $startState end $endState")
            // With a selected marker, the sheet is brought to selected and the details transition
            // is armed: from unselected or poi_details through a transition, from selected at
            // once. The POI id then follows the marker id. Without a marker, a non-empty
            // semi-public list reopens the semi-public sheet.
            if (!markerId.isNullOrBlank()) {
               val state = motionLayout?.currentState
               if (state == R.id.unselected || state == R.id.poi_details) {
                  motionLayout?.transitionToState(R.id.selected)
                  motionLayout?.doOnTransition(onCompleted = { transitionToPoiDetails() })
               } else if (state == R.id.selected) {
                  transitionToPoiDetails()
               }
               mapRepository.selectedPoiId.value = markerId
            } else if (!semiPublicLocations.isNullOrEmpty()) {
               val layout = motionLayout
               if (!(layout != null && layout.currentState == R.id.semi_public)) {
                  motionLayout?.transitionToState(R.id.semi_public)
                  // Setting progress to 1 places the layout at the end of the transition just
                  // started, rather than animating through it.
                  motionLayout?.progress = 1.0F
               }
            }
         }
         13 -> {
            val layout = motionLayout
            // Only a selected sheet collapses. The selection is then cleared as in ordinal 5, and
            // with a known user location the camera zooms there at 17 before
            // ShowSemiPublicSheetAction runs.
            if (layout != null && layout.currentState == R.id.selected) {
               motionLayout?.transitionToState(R.id.unselected)
            }
            if (clearSelection) {
               mapRepository.selectedMarkerId.value = null
            }
            mapManager.clearSelection()
            val manager = mapManager
            val userLocation = viewModel.userLocation.value
            val onFinish = ShowSemiPublicSheetAction(this)
            if (userLocation != null) {
               manager.animateTo(userLocation, 17.0F, onFinish)
            }
         }
         14 -> {
            val activity = activity
            if (activity != null) {
               // The dialog gets the selected POI id as its "poi_id" argument. With this fragment
               // as its listener, choices arrive in onShareItemSelected, and dismissing it runs
               // ClearMapFragmentAction.
               trackScreen("ShareSheetDialog")
               val poiId = mapRepository.selectedPoiId.value
               val onDismiss = ClearMapFragmentAction(this)
               val dialog = ShareSheetDialogFragment()
               val bundle = Bundle()
               bundle.putString("poi_id", poiId)
               dialog.arguments = bundle
               dialog.listener = this
               dialog.onDismissCallback = { onDismiss() }
               dialog.show(activity.supportFragmentManager, "share_sheet_dialog_fragment")
            }
         }
         15 -> checkLocationAndNavigate()
         16 -> {
            // Toggles between selected and poi_details; in any other state nothing happens.
            val layout = motionLayout
            if (layout != null && layout.currentState == R.id.selected) {
               motionLayout?.transitionToState(R.id.poi_details)
            } else {
               val currentLayout = motionLayout
               if (currentLayout != null && currentLayout.currentState == R.id.poi_details) {
                  motionLayout?.transitionToState(R.id.selected)
               }
            }
         }
         17 -> findNavController().navigateSafe(ActionOnlyNavDirections(R.id.map_to_quick_charge_station), null)
         // Opens the details even from unselected, going through selected.
         18 -> navigateToPoiDetails(true)
         else -> {}
      }
   }

   // The action is the position of the tapped menu entry plus one; 0 means no entry.
   fun onMenuAction(action: Int) {
      // Codes outside 1 to 7 do nothing. The profile (4), settings (6) and AldeViaScreen (7) need
      // a non-blank access token and otherwise do nothing.
      when (action) {
         4 -> {
            val token = userSettings.accessToken
            if (!token.isNullOrBlank()) {
               navigateToProfile()
            }
         }
         3 -> findNavController().navigateSafe(ActionOnlyNavDirections(R.id.action_mapScreen_to_mapFilterFragment), null)
         1 -> {
            val layout = motionLayout
            // From selected, the details open directly. From any other state,
            // PoiDetailsLayoutAction is attached through a StateChangeListener, so it runs on a
            // later state change rather than now.
            if (layout != null && layout.currentState == R.id.selected) {
               motionLayout?.transitionToState(R.id.poi_details)
            } else {
               val currentLayout = motionLayout
               if (currentLayout != null) {
                  currentLayout.addTransitionListener(StateChangeListener(currentLayout, PoiDetailsLayoutAction(this), true))
               }
            }
         }
         5 -> findNavController().navigateSafe(ActionOnlyNavDirections(R.id.action_mapScreen_to_searchFragment), null)
         2 -> {
            val parser = deepLinkParser
            val sessionId = parser.chargingSessionId
            // The session id is taken and cleared before the lookup, so a deep link's session is
            // handled only once, even when nothing matches.
            parser.chargingSessionId = null
            val activeSessionIds = sessionManager.activeSessionIds
            if (sessionId != null) {
               val sessions = sessionManager.sessions.value
               val session = sessions?.get(sessionId)
               // A session in STARTED or CHARGING_RUNNING goes through DeepLinkActionCoroutine.
               // Otherwise a session still among the active ids opens the charge flow directly,
               // and any other id is dropped.
               if (session == Session.STARTED || session == Session.CHARGING_RUNNING) {
                  lifecycleScope.launch(block = DeepLinkActionCoroutine(this, sessionId, null))
               } else if (activeSessionIds.contains(sessionId)) {
                  navigateToChargeFlow(sessionId, false)
               }
            }
         }
         6 -> {
            val token = userSettings.accessToken
            if (!token.isNullOrBlank()) {
               findNavController().navigateSafe(ActionOnlyNavDirections(R.id.action_mapScreen_to_settingsFragment), null)
            }
         }
         7 -> {
            val token = userSettings.accessToken
            if (!token.isNullOrBlank()) {
               findNavController().navigateSafe(ActionOnlyNavDirections(R.id.action_mapScreen_to_AldeViaScreen), null)
            }
         }
         else -> {}
      }
   }

   /**
    * Does nothing until the view has set gradientWipeView. After that it hides the wipe, sets
    * isGradientWipeHidden and, if a refresh was held back, sets refreshRequested to true. The
    * onCreate observer uses distinctUntilChanged, so this starts a refresh only when
    * refreshRequested wasn't already true.
    */
   fun hideGradientWipe() {
      AppLogger.d("hideGradientWipe")
      if (gradientWipeView != null) {
         viewModel.showGradientWipe.set(false)
         isGradientWipeHidden = true
         if (refreshAfterWipe) {
            refreshAfterWipe = false
            viewModel.refreshRequested.value = true
         }
      }
   }

   /**
    * The plain profile opens only when both the e-mobility profile flag and the charging flag are
    * off. Either flag on leads to the e-mobility profile.
    */
   fun navigateToProfile() {
      if (!featureFlagManager.isEnabled(FeatureFlagDefaults.EMOBILITY_PROFILE) &&
         !featureFlagManager.isEnabled(FeatureFlagDefaults.EMOBILITY_CHARGING)
      ) {
         findNavController().navigateSafe(ActionOnlyNavDirections(R.id.action_mapScreen_to_profileFragment), null)
      } else {
         findNavController().navigateSafe(ActionOnlyNavDirections(R.id.action_mapScreen_to_eMobilityProfileFragment), null)
      }
   }

   /**
    * With no context, or with location turned on, the view model's location repository checks the
    * location settings against the activity; requireActivity throws if the fragment is detached.
    * Only a known context with location off opens the location services dialog.
    */
   fun checkLocationAndNavigate() {
      val context = context
      if (!(context != null && !context.isLocationEnabled())) {
         val vm = viewModel
         val activity = requireActivity()
         vm.locationRepository.checkLocationSettings(activity)
      } else {
         findNavController().navigateSafe(ActionOnlyNavDirections(R.id.action_mapScreen_to_locationServicesDialog), null)
      }
   }

   /**
    * Looks up the animation id for the given id, and does nothing if there is none. The id is
    * converted with toInt and passed with the given id and the deep-link flag.
    */
   fun navigateToChargeFlow(locationId: String, fromDeepLink: Boolean) {
      val lottieId = mapRepository.getLottieIdForSession(locationId)
      if (lottieId != null) {
         findNavController().navigateSafe(
            MapFragmentDirections.toChargeFlow(lottieId.toInt(), fromDeepLink, locationId, true),
            null
         )
      }
   }

   fun navigateToPoiDetails(flag: Boolean) {
      // The poi details are the poi_details state of the map's MotionLayout; flag opens them even
      // from unselected, through selected.
      val poiId = viewModel.selectedPoiId.get() ?: return
      // The marker id follows the selected POI id even when the layout is missing.
      mapRepository.selectedMarkerId.value = poiId
      val layout = motionLayout ?: return
      if (layout.currentState == R.id.selected) {
         layout.transitionToState(R.id.poi_details)
      } else if (flag && layout.currentState != R.id.poi_details) {
         layout.transitionToState(R.id.selected)
         layout.doOnTransition(onCompleted = { motionLayout?.transitionToState(R.id.poi_details) })
      }
   }

   /**
    * Only arms the selected-to-details transition; it doesn't move the sheet. Progress is reset to
    * 0 first, so the layout sits at the transition's start when the new transition is set.
    */
   fun transitionToPoiDetails() {
      motionLayout?.progress = 0.0F
      motionLayout?.setTransition(R.id.selected, R.id.poi_details)
   }

   fun startSnackBarStatusJob() {
      // Runs one collector at a time. onPause cancels and clears the job, and onMapReady, or
      // onResume once the map is ready, starts a new one in the view lifecycle scope.
      if (snackBarStatusJob == null) {
         snackBarStatusJob = viewLifecycleOwner.lifecycleScope.launch {
            snackbarManager.state.collect(ProgressStateCollector(this@MapFragment))
         }
      }
   }

   fun updateSubScreenName(state: Int?) {
      // A null state falls back to the layout's current state. States without a named screen
      // report null.
      when (state ?: motionLayout?.currentState) {
         R.id.poi_details -> trackScreen("POIDetailsView")
         R.id.semi_public -> trackScreen("SemiPublicView")
         R.id.share_sheet -> trackScreen("ShareSheetView")
         else -> trackScreen(null)
      }
   }

   fun updateMyLocationPosition() {
      // Returns without change when the user's point isn't on screen or either overlay view is
      // missing.
      val point = mapManager.myLocationScreenPoint() ?: return
      val frame = motionLayout?.getViewById(R.id.semi_public_my_location_frame) ?: return
      val icon = motionLayout?.getViewById(R.id.semi_public_my_location_icon) ?: return
      // The unselected set and the semi-public sheet's set, where the circle shows, both hold the point, so the
      // transition between them leaves it there.
      for (constraintSet in listOfNotNull(motionLayout?.getConstraintSet(R.id.unselected), motionLayout?.getConstraintSet(R.id.semi_public))) {
         // Centres each view on the map point. Example: point.x 540 and frame width 80 give
         // translationX 500. Before layout, width is 0 and the top-left corner lands on the point.
         constraintSet.setTranslationX(R.id.semi_public_my_location_frame, point.x - frame.width / 2.0F)
         constraintSet.setTranslationY(R.id.semi_public_my_location_frame, point.y - frame.height / 2.0F)
         constraintSet.setTranslationX(R.id.semi_public_my_location_icon, point.x - icon.width / 2.0F)
         constraintSet.setTranslationY(R.id.semi_public_my_location_icon, point.y - icon.height / 2.0F)
         frame.requestLayout()
      }
      // The live views are moved too, so the circle sits on the point now, not only after the next
      // transition applies a constraint set.
      frame.translationX = point.x - frame.width / 2.0F
      frame.translationY = point.y - frame.height / 2.0F
      icon.translationX = point.x - icon.width / 2.0F
      icon.translationY = point.y - icon.height / 2.0F
   }

   /** Reloads the POIs; refreshRequested is observed in onCreate and runs refreshLocations. */
   override fun onRefresh() {
      // Given the distinctUntilChanged observer, this starts a reload only when refreshRequested
      // actually changes to true.
      viewModel.refreshRequested.value = true
   }

   /**
    * Leaves the share sheet for selected and then arms the details transition. The back button
    * takes the same path from share_sheet.
    */
   override fun onCloseRequested() {
      motionLayout?.transitionToState(R.id.selected)
      motionLayout?.doOnTransition(onCompleted = { transitionToPoiDetails() })
   }

   /**
    * Observers registered here use the fragment as owner, so they outlive view recreation. They
    * receive values only while the fragment is at least started.
    */
   override fun onCreate(savedInstanceState: Bundle?) {
      AppLogger.d("onCreate")
      super.onCreate(savedInstanceState)
      permissionsManager = PermissionsManager(this)
      viewModel.mapState.observe(this, MapFragmentObserver(this, 0))
      val searchEventObserver = MapStateObserver(this, 1)
      val showStatusObserver = MapFragmentObserver(this, 1)
      mapRepository.searchEvent.observe(this, searchEventObserver)
      mapRepository.parkingLive.observe(this, showStatusObserver)
      viewModel.userZoom.observe(this, MapStateObserver(this, 2))
      viewModel.isLocationEnabled.observe(this) { enabled ->
         if (enabled != null) {
            updateLocationUi(isLocationEnabled = enabled)
         }
      }
      viewModel.mapEvents.observe(this, MapStateObserver(this, 3))
      activeState.observe(this, MapFragmentObserver(this, 2))
      lifecycleScope.launch { viewModel.isMapLoaded.asFlow().collect(LoadedStateCollector(this@MapFragment)) }
      mapRepository.maxPowerLive.observe(this, MapStateObserver(this, 4))
      // The max-power observer is registered before the value is synced with the stored filter, so
      // the stored value reaches it once the fragment starts. An equal value is left unchanged.
      val repository = mapRepository
      val mapFilter = userSettings.filterSettings
      if (repository.maxPowerLive.value != mapFilter) {
         repository.maxPowerLive.value = mapFilter
      }
      mapRepository.favoriteIdsLive.observe(this, MapFragmentObserver(this, 3))
      mapRepository.rapidOnlyLive.observe(this, MapStateObserver(this, 5))
      mapRepository.fastChargingOnlyLive.observe(this, MapStateObserver(this, 0))
      // Because of distinctUntilChanged, a repeated true doesn't refresh again until the value has
      // changed in between.
      viewModel.refreshRequested.distinctUntilChanged().observe(this) { refresh ->
         if (refresh != null) {
            viewModel.refreshLocations(refresh)
         }
      }
   }

   @SuppressLint("ClickableViewAccessibility")
   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
      AppLogger.d("onCreateView")
      super.onCreateView(inflater, container, savedInstanceState)
      val binding = DataBindingUtil.inflate<SingleItemBinding>(inflater, R.layout.map_screen, container, false)
      viewModel.callback = this
      // Only a bottom inset at least as large as the last one updates the margins. Example: 48
      // then 0 keeps 48, while 0 then 48 applies 48. The top margin changes only together with it,
      // but the map padding is recomputed on every pass.
      Insetter.builder().setOnApplyInsetsListener { _, insets, _ ->
         val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
         val top = systemBars.top
         val bottom = systemBars.bottom
         if (bottom >= bottomInset) {
            bottomInset = bottom
            val layout = binding.itemInclude.motionContainer
            for (constraintSetId in layout.constraintSetIds) {
               val constraintSet = layout.getConstraintSet(constraintSetId)
               constraintSet.setMargin(R.id.bottom_helper, ConstraintSet.BOTTOM, bottom)
               constraintSet.setMargin(R.id.help_top, ConstraintSet.TOP, top)
            }
            mapRepository.bottomInset = bottom
         }
         mapManager.updatePadding()
      }.applyToView(binding.root)
      val vm = viewModel
      // The sheet offset and progress are set once per view model, so a recreated view keeps the
      // sheet where it was.
      if (!vm.bottomSheetInitialized) {
         vm.bottomSheetInitialized = true
         vm.sheetOffset.value = vm.initialSheetOffset()
         vm.sheetProgress.value = 0.0F
      }
      binding.lifecycleOwner = viewLifecycleOwner
      val contentMapView = binding.itemInclude.mapView
      mapView = contentMapView
      // MapView lifecycle calls are forwarded by hand from the fragment's callbacks. onCreate
      // comes before getMapAsync, whose result arrives in onMapReady.
      contentMapView?.onCreate(savedInstanceState)
      mapView?.getMapAsync(this)
      shareSheetViewModel.listener = this
      viewModel.shareSheetViewModel.set(shareSheetViewModel)
      binding.setViewModel(viewModel)
      val content = binding.itemInclude
      content.setMeterState(viewModel)
      motionLayout = content.motionContainer
      scrollView = content.root.findViewById(R.id.nested_scroll_view)
      gradientWipeView = content.logoIcon
      topImage = content.leftIcon
      bottomImage = content.rightIcon
      val chargingVm = ViewModelProvider(this)[ChargingViewModel::class.java]
      chargingViewModel = chargingVm
      content.setMapState(chargingVm)
      val layout = motionLayout
      if (layout != null) {
         // Runs on each settled state. POI details are enabled only in poi_details, and leaving it
         // scrolls the content back to the top. The flags follow the state: in selected the map
         // buttons, POI header, search bar and selected flag are all on, while in poi_details only
         // the header is.
         val onStateChanged = { state: Int ->
            AppLogger.d("Current state: " + stateName(state))
            viewModel.poiDetailsEnabled.set(state == R.id.poi_details)
            if (state == R.id.poi_details) {
               // In poi_details for a roaming POI, the roaming onboarding launches in the view
               // lifecycle scope unless its operator is already on the blacklist.
               if (viewModel.isRoaming.get() == true) {
                  val poiId = viewModel.selectedPoiId.get()
                  if (poiId != null) {
                     val settings = userSettings
                     // The roaming onboarding is shown once per operator.
                     if (!settings.roamingOnboardingBlacklist.contains(viewModel.selectedLocation()?.operator?.name)) {
                        viewLifecycleOwner.lifecycleScope.launch(block = ShowRoamingOnboarding(this, null))
                     }
                  }
               }
            } else {
               scrollView?.scrollTo(0, 0)
            }
            showNewFeatureIfNeeded(state)
            updateSubScreenName(state)
            viewModel.showMapButtons.set(listOf(R.id.unselected, R.id.selected).contains(state))
            viewModel.showPoiHeader.set(listOf(R.id.selected, R.id.poi_details).contains(state))
            viewModel.isSelectedState.set(listOf(R.id.selected).contains(state))
            viewModel.showSearchBar.set(listOf(R.id.unselected, R.id.selected).contains(state))
         }
         layout.addTransitionListener(StateChangeListener(layout, onStateChanged, false))
      }
      return binding.root
   }

   /**
    * The manager's map listeners and references are dropped here because the map belongs to this
    * view. The camera position is stored in the arguments under STATE_KEY_MAP_CAMERA, which
    * onMapReady reads back for the next view; without an arguments bundle nothing is saved.
    */
   override fun onDestroyView() {
      AppLogger.d("onDestroyView")
      val manager = mapManager
      val arguments = arguments
      manager.stopUpdates()
      manager.googleMap?.clear()
      manager.myLocationMarker = null
      manager.overlay?.remove()
      val map = manager.googleMap
      if (map != null) {
         val bundle = Bundle()
         bundle.putParcelable("STATE_KEY_MAP_CAMERA", map.cameraPosition)
         arguments?.putAll(bundle)
      }
      manager.googleMap?.setOnMapClickListener(null)
      manager.googleMap?.setOnMarkerClickListener(null)
      manager.watermarkParent = null
      manager.selectedMarker = null
      manager.googleMap = null
      // The MapView is destroyed before super.onDestroyView.
      mapView?.onDestroy()
      super.onDestroyView()
   }

   override fun onLowMemory() {
      super.onLowMemory()
      mapView?.onLowMemory()
   }

   override fun onMapReady(googleMap: GoogleMap) {
      AppLogger.d("MAP READY")
      // A map that gets ready after the view has gone (the map left at once, as for a link) has no
      // view to set up; the next view asks for the map again.
      if (view == null) return
      // The selected POI id is reset at each map setup, so the marker tap check below compares
      // against this fresh value.
      mapRepository.selectedPoiId.value = ""
      val currentMapView = mapView
      if (currentMapView != null) {
         val manager = mapManager
         val arguments = arguments
         // A tap on bare map sets MARKER_UNSELECTED and drops the highlighted location.
         val onMapClick = {
            val vm = viewModel
            vm.mapState.value = MapState.MARKER_UNSELECTED
            vm.highlightedLocation = null
         }
         val onMarkerClick = { id: String ->
            if (mapManager.zoom < 7.0F) {
               mapManager.zoomToMarker(id, 10.0F)
            } else {
               val location = mapManager.locationForMarker(id)
               if (location != null) {
                  if (location.isCharging) {
                     mapManager.zoomToMarker(location.id, 15.0F, onFinish = SelectLocationAction(this, location))
                  } else if (mapRepository.selectedPoiId.value != id) {
                     viewModel.selectLocation(location, true, true)
                     val markerManager = mapManager
                     markerManager.selectedMarkerTag = null
                     markerManager.selectedMarker?.remove()
                     markerManager.selectedMarker = null
                     mapManager.selectMarker(id)
                  }
               }
            }
         }
         AppLogger.d("initMap")
         // The watermark's parent, found by its view tag inside the MapView, is handed to the
         // manager.
         val parent = currentMapView.findViewWithTag<ImageView>("GoogleWatermark").parent
         manager.watermarkParent = parent as ViewGroup
         manager.googleMap = googleMap
         // The icons are converted once per map setup. A drawable that can't be loaded leaves its
         // icon null.
         val selectedIcon = ContextCompat.getDrawable(manager.context, R.drawable.ic_search_marker_selected)
         manager.selectedMarkerIcon = if (selectedIcon != null) MarkerIconUtils.fromDrawable(selectedIcon) else null
         val locationIcon = ContextCompat.getDrawable(manager.context, R.drawable.ic_current_location_icon)
         manager.currentLocationIcon = if (locationIcon != null) MarkerIconUtils.fromDrawable(locationIcon) else null
         manager.startTiles()
         val map = manager.googleMap
         if (map != null) {
            map.resetMinMaxZoomPreference()
            val currentMap = manager.googleMap
            if (currentMap != null) {
               val offsetX = manager.mapOffsetX
               val offsetY = manager.mapOffsetY
               // The same offsets pad opposite sides. Example: offsets 20 and 40 give 20 left and
               // right and 40 top and bottom; updatePadding runs after that.
               currentMap.setPadding(offsetX, offsetY, offsetX, offsetY)
            }
            manager.updatePadding()
            map.setMapStyle(manager.mapStyleOption)
            manager.setMarkersVisible(true)
            // A camera saved by onDestroyView is restored first. A route target with a zoom then
            // animates over it and sets cameraMode 1.
            if (arguments != null && !arguments.isEmpty) {
               val cameraPosition = arguments.getParcelable<CameraPosition>("STATE_KEY_MAP_CAMERA")
               if (cameraPosition != null) {
                  val cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition)
                  manager.googleMap?.moveCamera(cameraUpdate)
               }
            }
            val cameraTarget = manager.routeState().cameraTarget.value
            val cameraZoom = manager.routeState().cameraZoom.value
            if (cameraTarget != null && cameraZoom != null) {
               val cameraUpdate = CameraUpdateFactory.newLatLngZoom(cameraTarget, cameraZoom)
               manager.googleMap?.animateCamera(cameraUpdate)
               manager.cameraMode = 1
            }
            val route = manager.routeState().route.value
            // The route line and the polygon are drawn only when the manager doesn't already hold
            // one, so a repeated setup doesn't draw them twice.
            if (route != null && !route.routeCoordinates.isEmpty() && manager.routeLine == null) {
               manager.routeLine = manager.drawRoute(route)
            }
            val polygonPoints = manager.routeState().polygonPoints.value
            if (polygonPoints != null && manager.polygon == null) {
               manager.polygon = manager.drawPolygon(polygonPoints)
            }
            val cameraListener = manager.cameraListener
            map.setOnCameraIdleListener(cameraListener)
            // While the camera moves, the zoom is kept current so marker taps compare against it.
            map.setOnCameraMoveListener { manager.zoom = map.cameraPosition.zoom }
            map.setOnMapClickListener { onMapClick() }
            // Markers carry their location id as tag; a tap on an untagged marker (the user's
            // location or the selection ring) keeps the default behaviour.
            map.setOnMarkerClickListener { marker ->
               val id = marker.tag as? String
               if (id != null) {
                  onMarkerClick(id)
                  true
               } else {
                  false
               }
            }
            map.setBuildingsEnabled(manager.showBuildings)
            manager.loadMarkers()
         }
         // Set only when the MapView exists; isMapReady below is set either way.
         viewModel.isMapLoaded.value = true
      }
      // canResume is read here, before the not-first-launch branch further down sets it. RESUME
      // therefore goes out only when an earlier setup or a finished wipe already set it.
      if (isSplashFinished && viewModel.canResume) {
         viewModel.mapState.value = MapState.RESUME
      }
      startSnackBarStatusJob()
      isMapReady = true
      viewLifecycleOwner.lifecycleScope.launch {
         // Collected in the view lifecycle scope, so it stops with the view and starts again with
         // the next map setup.
         mapRepository.poiUpdatesFlow.collect { locations ->
            // Updated POIs redraw their markers and refresh the info card when one is selected.
            mapManager.refreshPois(locations)
            locations.forEach { viewModel.updateChargeButtonState(it) }
         }
      }
      // A charge point taken out of the data takes its marker with it.
      viewLifecycleOwner.lifecycleScope.launch { mapRepository.poiRemovals.collect(PoiIdCollector(viewModel)) }
      // Deep-link navigation events are observed per view, and only after the map exists.
      deepLinkParser.navigationEvent.observe(viewLifecycleOwner, MapFragmentObserver(this, 4))
      val userLocation = viewModel.userLocation.value
      if (userLocation != null) {
         mapManager.updateUserLocation(userLocation, viewModel.userZoom.value)
      }
      val vm = viewModel
      AppLogger.d("onMapReady")
      // READY is posted after the map, the user location and the collectors are set up. On a first
      // launch, canResume is left to onWipeFinished.
      vm.mapState.value = MapState.READY
      if (!vm.isFirstLaunch) {
         vm.canResume = true
      }
      // One second after setup, a new-feature notice is considered for the layout's state at that
      // moment.
      viewLifecycleOwner.lifecycleScope.launch {
         delay(1000L)
         showNewFeatureIfNeeded(motionLayout?.currentState)
      }
      viewModel.installations.observe(viewLifecycleOwner, object : Observer<List<Installation>?> {
         override fun onChanged(value: List<Installation>?) {
            if (value != null) {
               // The observer removes itself on the first non-null list, so the IO check runs once
               // per map setup. It continues only when some installation is migratable.
               viewModel.installations.removeObserver(this)
               if (value.any { it.isMigratable() }) {
                  val hasFlexEnabled = value.any { it.flexEnabled }
                  // Shown once: the guide marks itself shown on the IO manager when it opens.
                  if (userSettings.isIoOnboardingIncomplete && !viewModel.ioManager.loaded) {
                     viewLifecycleOwner.lifecycleScope.launch(
                        block = ShowIoOnboarding(this@MapFragment, hasFlexEnabled, null)
                     )
                  }
               }
            }
         }
      })
   }

   override fun onPause() {
      AppLogger.d("onPause")
      mapView?.onPause()
      // Pending actions are dropped and both coroutines are stopped. onResume restarts the
      // snackbar collector and the poll as needed.
      viewModel.pendingAction.value = null
      snackBarStatusJob?.cancel()
      snackBarStatusJob = null
      mapReadyCheckJob?.cancel()
      super.onPause()
   }

   override fun onResume() {
      AppLogger.d("onResume")
      super.onResume()
      hideKeyboard()
      onBackPressedCallback?.isEnabled = true
      val activity = activity
      if (activity != null) {
         val currentMapView = mapView
         val availability = GoogleApiAvailability.getInstance()
         // Any status other than 0 (success) hides the map. A status the user can resolve shows
         // the Play services dialog, and cancelling it finishes the activity; for statuses other
         // than 2, dismissing it does too. An unresolvable status finishes the activity at once.
         val status = availability.isGooglePlayServicesAvailable(activity)
         if (status != 0) {
            currentMapView?.visibility = View.INVISIBLE
            if (availability.isUserResolvableError(status)) {
               val dialog = availability.getErrorDialog(activity, status, 9000) { activity.finish() }
               if (status != 2 && dialog != null) {
                  dialog.setOnDismissListener { activity.finish() }
               }
               dialog?.show()
            } else {
               activity.finish()
            }
         }
      }
      mapView?.onResume()
      if (isMapReady) {
         startSnackBarStatusJob()
      }
      // The location UI is re-checked only once it has been set at least once. The fine permission
      // is re-read on each resume and, when granted, starts the location job if none exists.
      if (viewModel.locationUnavailable.get() != null) {
         val hasFinePermission = hasPermission("android.permission.ACCESS_FINE_LOCATION")
         updateLocationUi(hasFinePermission = hasFinePermission)
         if (hasFinePermission) {
            val vm = viewModel
            if (vm.locationJob == null) {
               vm.locationJob = vm.viewModelScope.launch(block = InitLocationContinuation(vm, null))
            }
         }
      }
      // While the wipe still shows, the poll restarts on every resume, because onPause cancelled
      // it.
      if (!isGradientWipeHidden) {
         mapReadyCheckJob = lifecycleScope.launch {
            checkIfMapIsReady()
         }
      }
   }

   override fun onStart() {
      AppLogger.d("onStart")
      super.onStart()
      mapView?.onStart()
      val chargingVm = chargingViewModel
      // Activated only when not already active, so repeated starts don't activate it twice.
      if (chargingVm != null && chargingVm.state != BaseViewModel.ACTIVE) {
         chargingVm.activate()
      }
   }

   override fun onStop() {
      AppLogger.d("onStop")
      mapView?.onStop()
      super.onStop()
      // Across a configuration change the charging view model stays active; otherwise it is
      // deactivated if active.
      if (!isActivityChangingConfigurations()) {
         chargingViewModel?.let { if (it.state == BaseViewModel.ACTIVE) it.deactivate() }
      }
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      val dispatcher = requireActivity().onBackPressedDispatcher
      // Tied to the view lifecycle. poi_details returns to selected only while interaction is
      // enabled, so a press during a new-feature notice is consumed with no effect. semi_public
      // marks the info shown and dismissed and posts MARKER_UNSELECTED, and share_sheet closes as
      // onCloseRequested does. Any other state disables this callback and forwards the press to
      // the activity; onResume enables it again.
      onBackPressedCallback = dispatcher.addCallback(viewLifecycleOwner, true) {
         AppLogger.d("OnBackPressed")
         when (motionLayout?.currentState) {
            R.id.poi_details -> {
               val layout = motionLayout
               if (layout != null && layout.isInteractionEnabled) {
                  layout.transitionToState(R.id.selected)
               }
            }
            R.id.semi_public -> {
               val vm = viewModel
               vm.userSettings.semiPublicInfoShown = true
               vm.semiPublicInfoDismissed.set(true)
               vm.mapState.value = MapState.MARKER_UNSELECTED
            }
            R.id.share_sheet -> onCloseRequested()
            else -> {
               isEnabled = false
               activity?.onBackPressed()
            }
         }
      }
      // Values under "snackBar" in this back-stack entry's saved state are passed to
      // ChargingSnackbarShower for as long as the view lives.
      val savedStateHandle = findNavController().currentBackStackEntry?.savedStateHandle
      if (savedStateHandle != null) {
         val snackBarMessages = savedStateHandle.getLiveData<Boolean>("snackBar")
         val onSnackBarMessage = ChargingSnackbarShower(savedStateHandle, view)
         snackBarMessages.observe(viewLifecycleOwner) { onSnackBarMessage(it) }
      }
   }

   override fun requestPermissions() {
      val manager = permissionsManager
      val context = requireContext()
      val locationPermissions = listOf(
         "android.permission.ACCESS_FINE_LOCATION",
         "android.permission.ACCESS_COARSE_LOCATION"
      )
      // The notification permission is requested only on API 33 and newer, placed ahead of the two
      // location permissions.
      val permissions = (if (Build.VERSION.SDK_INT >= 33) listOf("android.permission.POST_NOTIFICATIONS") else emptyList()) +
         locationPermissions
      // Either location permission starts the location job once, but updateLocationUi still needs
      // the fine one. Example: coarse granted with fine denied starts the job yet marks location
      // unavailable.
      val callback = object : PermissionsCallback<Map<String, Boolean>> {
         override fun onResult(result: Map<String, Boolean>) {
            if (result["android.permission.ACCESS_COARSE_LOCATION"] == true ||
               result["android.permission.ACCESS_FINE_LOCATION"] == true
            ) {
               val vm = viewModel
               if (vm.locationJob == null) {
                  vm.locationJob = vm.viewModelScope.launch(block = InitLocationContinuation(vm, null))
               }
            }
            updateLocationUi()
         }
      }
      // If any permission is missing, all of them are requested together. If none is missing, the
      // callback runs at once with every entry true, so both paths end the same way.
      val missingPermissions = permissions.filter { !context.hasPermission(it) }
      if (!missingPermissions.isEmpty()) {
         manager.callback = callback
         manager.permissionsResultLauncher.launch(permissions.toTypedArray())
      } else {
         callback.onResult(permissions.associateWith { true })
      }
   }
}
