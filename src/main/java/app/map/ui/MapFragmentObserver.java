/*
 * Routes LiveData emissions into a MapFragment and its MapManager, with the integer chosen at
 * construction picking the branch: 0 applies a MapState, 1 reacts to a ShowStatus by focusing the
 * camera on charging POIs and pulsing them, 2 handles the map-loaded flag, 3 a blocked id set, 4
 * pending deep links, and any other value draws a route. Several branches consume one-shot values
 * (a ViewModel state, a repository status, deep-link fields) by reading them and then resetting
 * them, so each is acted on once. Kind 2 registers a kind-5 observer on routeData, so route
 * drawing only starts after the map has loaded.
 */
package app.map.ui;

import android.animation.ValueAnimator;

import androidx.lifecycle.Observer;

import com.google.android.gms.maps.model.LatLng;

import dk.ixvovo.app.R;
import dk.ixvovo.bright.map.MapFragment;
import dk.ixvovo.bright.map.model.Location;
import dk.ixvovo.bright.map.model.LocationCoordinates;
import dk.ixvovo.bright.map.model.RouteData;

import app.charging2.ShowStatus;
import app.forms.CoroutineLauncher;
import app.deeplink.DeepLinkParser;

import util.LocaleUtils;
import app.binding.BindingAdapters;
import kotlin.collections.CollectionsKt;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Circle;
import kotlin.jvm.internal.Intrinsics;
import logging.AppLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public final class MapFragmentObserver implements Observer {
    /**
     * Chooses the branch; the route branch is reached by the kind 5 created in the map-loaded
     * branch, or by any value above 4.
     */
    public final int $kind;
    public final MapFragment fragment;

    public MapFragmentObserver(MapFragment mapFragment, int i) {
        this.$kind = i;
        this.fragment = mapFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        boolean gMapSetup;
        switch (this.$kind) {
            case 0:
                MapState mapState = (MapState) obj;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                if (mapState != null) {
                    // The state is applied first, then the ViewModel's state is set back to IDLE
                    // so the same state is not applied again; skipping setValue when it is already
                    // IDLE avoids a needless extra emission.
                    this.fragment.applyMapState(mapState, true);
                    Object value = ((MapViewModel2) this.fragment.getViewModel()).mapState.getValue();
                    MapState mapState2 = MapState.IDLE;
                    if (value != mapState2) {
                        ((MapViewModel2) this.fragment.getViewModel()).mapState.setValue(mapState2);
                        return;
                    }
					return;
                }
				return;
            case 1:
                MapFragment mapFragment = this.fragment;
                ShowStatus showStatus = (ShowStatus) obj;
                Intrinsics.checkNotNullParameter(mapFragment, "this$0");
                if (showStatus != null) {
                    // Only SHOW_RUNNING enters the camera and pulse work; every other non-null
                    // status skips straight to the parkingLive reset below.
                    switch (showStatus == ShowStatus.SHOW_RUNNING ? 1 : 0) {
                        case 1:
                            ArrayList<Location> chargingPois = mapFragment.getMapManager().getChargingPois();
                            // With exactly one charging POI the camera moves to it at zoom 15,
                            // passing a SelectLocationAction built for that POI; otherwise all
                            // charging POIs are pulsed and the camera is refitted.
                            if (chargingPois.size() == 1) {
                                Location location = (Location) CollectionsKt.first(chargingPois);
                                MapManager mapManager = mapFragment.getMapManager();
                                mapManager.moveCameraToPoi(location.getId(), 15.0f, new SelectLocationAction(mapFragment, location));
                            } else {
                                MapManager mapManager2 = mapFragment.getMapManager();
                                GoogleMap mapOverlayHolder = mapManager2.googleMap;
                                // Pulsing needs a map, so with a null googleMap the loop is
                                // skipped, but the camera step below still runs.
                                if (mapOverlayHolder != null) {
                                    for (Location location2 : mapManager2.getChargingPois()) {
                                        String id = location2.getId();
                                        LatLng latLng = new LatLng(location2.getCoordinates().getLat(), location2.getCoordinates().getLng());
                                        // The base circle size is 0.3 of the unit dimension when
                                        // zoom is at least 11 or the POI is the selected one,
                                        // otherwise 0.1; e.g. with a 40px unit that gives 12px or
                                        // 4px, and the animation grows it by 10% to 13.2px or
                                        // 4.4px.
                                        float fDimension = ((mapManager2.zoom >= 11.0f) || Intrinsics.areEqual(mapManager2.getMapStore().getSelectedPoiId().getValue(), id)) ? mapManager2.getContext().getResources().getDimension(R.dimen.unit) * 0.3f : mapManager2.getContext().getResources().getDimension(R.dimen.unit) * 0.1f;
                                        float f = 1.1f * fDimension;
                                        ValueAnimator valueAnimatorOfFloat = ValueAnimator.ofFloat(fDimension, f);
                                        // Any running pulse and circle left for the same id are
                                        // cancelled and removed first, so repeated SHOW_RUNNING
                                        // emissions do not stack animations on one POI.
                                        ValueAnimator valueAnimator = (ValueAnimator) mapManager2.fadeAnimators.get(id);
                                        if (valueAnimator != null) {
                                            valueAnimator.cancel();
                                        }
                                        Circle circleWrapper = (Circle) mapManager2.fadeCircles.get(id);
                                        if (circleWrapper != null) {
                                            circleWrapper.remove();
                                        }
                                        mapManager2.fadeCircles.remove(id);
                                        // maxPulses is used as the duration in milliseconds; with
                                        // repeat count 1 and mode 2 (ValueAnimator.REVERSE) the
                                        // circle grows once and shrinks back, so one pulse lasts
                                        // twice that duration.
                                        valueAnimatorOfFloat.setDuration(mapManager2.maxPulses);
                                        valueAnimatorOfFloat.setRepeatCount(1);
                                        valueAnimatorOfFloat.setRepeatMode(2);
                                        valueAnimatorOfFloat.addUpdateListener(new PoiMarkerAnimationListener(mapOverlayHolder, mapManager2, latLng, id));
                                        valueAnimatorOfFloat.addListener(new AnimatorCleanupListener(mapManager2, id));
                                        valueAnimatorOfFloat.start();
                                        // Stored by id so the next pass can find and cancel it.
                                        mapManager2.fadeAnimators.put(id, valueAnimatorOfFloat);
                                    }
                                }
                                MapManager mapManager3 = mapFragment.getMapManager();
                                // With one POI the camera moves to zoom 15 with no callback;
                                // otherwise it is fitted to every charging POI's position.
                                if (mapManager3.getChargingPois().size() == 1) {
                                    Location location3 = (Location) CollectionsKt.firstOrNull(mapManager3.getChargingPois());
                                    if (location3 != null) {
                                        mapManager3.moveCameraToPoi(location3.getId(), 15.0f, null);
                                    }
                                } else {
                                    // Each charging POI becomes a LatLng for zoomToFit; with no
                                    // charging POIs an empty list is passed.
                                    ArrayList<Location> chargingPois2 = mapManager3.getChargingPois();
                                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(chargingPois2, 10));
                                    Iterator<Location> it = chargingPois2.iterator();
                                    while (it.hasNext()) {
                                        Location location4 = (Location) it.next();
                                        arrayList.add(new LatLng(location4.getCoordinates().getLat(), location4.getCoordinates().getLng()));
                                    }
                                    mapManager3.zoomToFit(arrayList);
                                }
                            }
                            break;
                    }
                    // Runs for every non-null status, running or not, and resets parkingLive to
                    // IDLE so the status is handled once; the check skips a redundant IDLE post.
                    if (mapFragment.getMapRepository().parkingLive.getValue() != ShowStatus.IDLE) {
                        mapFragment.getMapRepository().parkingLive.setValue(ShowStatus.IDLE);
                        return;
                    }
					return;
                }
				return;
            case 2:
                MapFragment mapFragment2 = this.fragment;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(mapFragment2, "this$0");
                if (bool != null) {
                    // Only true does any work; false and null are ignored, so map readiness is
                    // never cleared here.
                    if (bool.booleanValue()) {
                        mapFragment2.setMapReady(true);
                        ((MapViewModel2) mapFragment2.getViewModel()).mapLoaded = true;
                        // firstLoadHandled guards the permission request, so later true emissions
                        // do not ask again.
                        if (!mapFragment2.getFirstLoadHandled()) {
                            mapFragment2.setFirstLoadHandled(true);
                            // Location access is asked once the map has loaded for the first time.
                            mapFragment2.requestPermissions();
                        }
                        ((MapViewModel2) mapFragment2.getViewModel()).routeData.observe(mapFragment2, new MapFragmentObserver(mapFragment2, 5));
                        // The pending screen code is read and then cleared to 0 before it is
                        // handled, and the deep-link branch does the same once the map is ready,
                        // so only the first of the two to run sees the real code.
                        DeepLinkParser deepLinkParser = mapFragment2.getDeepLinkParser();
                        int i4 = deepLinkParser.getScreen();
                        deepLinkParser.setScreen(0);
                        mapFragment2.handlePendingCode(i4);
                        return;
                    }
					return;
				}
				return;
            case 3:
                MapFragment mapFragment3 = this.fragment;
                Set set = (Set) obj;
                Intrinsics.checkNotNullParameter(mapFragment3, "this$0");
                if (set != null) {
                    MapManager mapManager4 = mapFragment3.getMapManager();
                    mapManager4.getClass();
                    // The sets are compared with equals, so an equal set arriving as a new object
                    // does not rebuild the POIs; only a changed set is stored and triggers
                    // recreateAllPois.
                    if (!Intrinsics.areEqual(mapManager4.blockedRoamingIds, set)) {
                        mapManager4.blockedRoamingIds = set;
                        mapManager4.recreateAllPois();
                    }
                    // Once the map exists, the unselected state is applied with false as second
                    // argument, unlike the true used for ViewModel states in kind 0.
                    if (mapFragment3.getMapManager().googleMap != null) {
                        mapFragment3.applyMapState(MapState.MARKER_UNSELECTED, false);
                        return;
                    }
					return;
                }
				return;
            case 4:
                MapFragment mapFragment4 = this.fragment;
                Boolean bool2 = (Boolean) obj;
                Intrinsics.checkNotNullParameter(mapFragment4, "this$0");
                // Any non-null Boolean triggers this branch, true or false; the value itself is
                // never read.
                if (bool2 != null) {
                    DeepLinkParser deepLinkParser2 = mapFragment4.getDeepLinkParser();
                    // Location and POI id are each taken from the parser and cleared before
                    // launching, so a repeat emission cannot launch the same deep link twice; both
                    // launch if both were pending.
                    LocationCoordinates locationCoordinates = deepLinkParser2.getLocation();
                    deepLinkParser2.setLocation(null);
                    if (locationCoordinates != null) {
                        MapViewModel2 mapViewModel2 = (MapViewModel2) mapFragment4.getViewModel();
                        CoroutineLauncher.launch(BindingAdapters.getLifecycleScope(mapFragment4), null, 0, new HandleDeepLinksCoroutine(mapFragment4, locationCoordinates, null), 3);
                        gMapSetup = true;
                    } else {
                        gMapSetup = false;
                    }
                    DeepLinkParser deepLinkParser3 = mapFragment4.getDeepLinkParser();
                    String str = deepLinkParser3.getPoiId();
                    deepLinkParser3.setPoiId(null);
                    if (str != null) {
                        MapViewModel2 mapViewModel22 = (MapViewModel2) mapFragment4.getViewModel();
                        CoroutineLauncher.launch(BindingAdapters.getLifecycleScope(mapFragment4), null, 0, new HandleDeepLinkStringCoroutine(mapFragment4, str, null), 3);
                        gMapSetup = true;
                    }
                    // deepLinkHandled ends true if either a location or a POI id was pending, and
                    // false when neither was.
                    mapFragment4.setDeepLinkHandled(gMapSetup);
                    // The screen code is handled here only if the map is already ready; otherwise
                    // the map-loaded branch handles it when the map loads.
                    if (Intrinsics.areEqual(mapFragment4.getMapReadyState().getValue(), Boolean.TRUE)) {
                        DeepLinkParser deepLinkParser4 = mapFragment4.getDeepLinkParser();
                        int i7 = deepLinkParser4.getScreen();
                        deepLinkParser4.setScreen(0);
                        mapFragment4.handlePendingCode(i7);
                        return;
                    }
					return;
				}
				return;
            default:
                MapFragment mapFragment5 = this.fragment;
                RouteData routeData = (RouteData) obj;
                Intrinsics.checkNotNullParameter(mapFragment5, "this$0");
                if (routeData != null) {
                    MapManager mapManager5 = mapFragment5.getMapManager();
                    mapManager5.getClass();
                    AppLogger.INSTANCE.log("displayRoute");
                    // Old route lines are removed first, so a new RouteData replaces rather than
                    // adds; if no POI is selected (null or empty id), nothing new is drawn.
                    mapManager5.removeRouteLines();
                    CharSequence value2 = mapManager5.getMapStore().getSelectedPoiId().getValue();
                    if (value2 != null && value2.length() != 0) {
                        LocationCoordinates locationCoordinates2 = mapManager5.selectedCoordinates;
                        if (locationCoordinates2 != null) {
                            // The selected marker is shown again from selectedCoordinates before
                            // drawing; null coordinates skip this step.
                            mapManager5.showSelectedMarker(locationCoordinates2);
                        }
                        // An empty route draws nothing further, though the old lines are already
                        // gone.
                        if (routeData.getRouteCoordinates().size() != 0) {
                            mapManager5.routeLine = mapManager5.addRouteData(routeData);
                            // Finds the first location flagged as selected; obj is reused as the
                            // loop variable and ends null if none is.
                            Iterator<Location> it2 = mapManager5.getLocations().iterator();
                            while (true) {
                                if (!it2.hasNext()) {
                                    obj = null;
                                    break;
                                }
                                obj = it2.next();
                                if (((Location) obj).isSelected()) {
                                    break;
                                }
                            }
                            Location location5 = (Location) obj;
                            if (location5 != null) {
                                // The route's last point is compared with the selected location,
                                // and a connecting arc is drawn only when they are more than 5
                                // apart in computeDistanceBetween's units.
                                LocationCoordinates lastCoordinates = CollectionsKt.last(routeData.getRouteCoordinates());
                                LatLng latLng2 = new LatLng(lastCoordinates.getLat(), lastCoordinates.getLng());
                                LatLng latLng3 = new LatLng(location5.getCoordinates().getLat(), location5.getCoordinates().getLng());
                                double distance = LocaleUtils.computeDistanceBetween(latLng2, latLng3);
                                if (distance > 5.0d) {
                                    // Great-circle midpoint between the route end and the selected location
                                    double radians = Math.toRadians(latLng2.latitude);
                                    double radians2 = Math.toRadians(latLng2.longitude);
                                    double radians3 = Math.toRadians(latLng3.latitude);
                                    double radians4 = Math.toRadians(latLng3.longitude);
                                    double dCos = Math.cos(radians);
                                    double dCos2 = Math.cos(radians3);
                                    double angle = LocaleUtils.computeAngleBetween(latLng2, latLng3);
                                    double dSin = Math.sin(angle);
                                    LatLng latLng;
                                    // When the angular separation has a near-zero sine, the
                                    // formula below would divide by almost zero, so a plain
                                    // average of latitude and longitude is used instead.
                                    if (dSin < 1.0E-6d) {
                                        latLng = new LatLng((latLng3.latitude - latLng2.latitude) * 0.5d + latLng2.latitude, (latLng3.longitude - latLng2.longitude) * 0.5d + latLng2.longitude);
                                    } else {
                                        // Spherical interpolation at fraction 0.5: both points get
                                        // weight sin(angle/2)/sin(angle), their unit vectors are
                                        // summed, and the sum is turned back into latitude via
                                        // atan2(z, horizontal length) and longitude via atan2(y,
                                        // x); e.g. (0,0) and (0,90) give weights about 0.707 each,
                                        // x = y ≈ 0.707, z = 0, so the midpoint is (0,45).
                                        double halfAngle = angle * 0.5d;
                                        double dSin2 = Math.sin(halfAngle) / dSin;
                                        double dSin3 = Math.sin(halfAngle) / dSin;
                                        double d = dCos * dSin2;
                                        double dCos3 = Math.cos(radians2) * d;
                                        double d2 = dCos2 * dSin3;
                                        double dCos4 = Math.cos(radians4) * d2 + dCos3;
                                        double dSin4 = Math.sin(radians2) * d;
                                        double dSin5 = Math.sin(radians4) * d2 + dSin4;
                                        double dSin6 = Math.sin(radians) * dSin2;
                                        latLng = new LatLng(Math.toDegrees(Math.atan2((Math.sin(radians3) * dSin3) + dSin6, Math.sqrt((dSin5 * dSin5) + (dCos4 * dCos4)))), Math.toDegrees(Math.atan2(dSin5, dCos4)));
                                    }
                                    // The control point is pushed from the midpoint by half the
                                    // distance along a bearing of 270 plus d4 (or plus the reverse
                                    // heading plus 180 when d4 exceeds 180), since 360 - (90 - x)
                                    // is x + 270; e.g. a heading of -90 gives d4 = 90 and bearing
                                    // 360.
                                    double heading = LocaleUtils.computeHeading(latLng, latLng2);
                                    double d3 = 180;
                                    double d4 = heading + d3;
                                    LatLng controlPoint = LocaleUtils.computeOffset(latLng, distance / 2.0d, 360.0d - (90.0d - (d4 > 180.0d ? LocaleUtils.computeHeading(latLng2, latLng) + d3 : d4)));
                                    // Curved route arc: quadratic Bezier through the offset control point
                                    double d5 = 0.0d;
                                    ArrayList arrayList2 = new ArrayList();
                                    int i9 = 0;
                                    // Exactly 20 samples at t = 0, 0.05, …, 0.95; t = 1 is never
                                    // reached, so the arc starts at the route end and stops just
                                    // short of the selected location, and at t = 0.5 a point is
                                    // 0.25 start + 0.5 control + 0.25 end.
                                    do {
                                        double d6 = 1 - d5;
                                        arrayList2.add(new LatLng((2 * d6 * d5 * controlPoint.latitude) + (d6 * d6 * latLng2.latitude) + (d5 * d5 * latLng3.latitude), (2 * d6 * d5 * controlPoint.longitude) + (d6 * d6 * latLng2.longitude) + (d5 * d5 * latLng3.longitude)));
                                        d5 += 0.05d;
                                        i9++;
                                    } while (i9 < 20);
                                    // The arc points are published to routePointsLive and drawn as
                                    // routeLineSecondary.
                                    mapManager5.getMapStore().getRoutePointsLive().setValue(arrayList2);
                                    mapManager5.routeLineSecondary = mapManager5.addRoute(arrayList2);
                                }
                            }
                            // showBuildings works as a one-time flag: the first route drawn while
                            // it is set is copied to the manager's routeData, and the flag is then
                            // cleared.
                            if (mapManager5.showBuildings) {
                                mapManager5.routeData.setValue(routeData);
                                mapManager5.showBuildings = false;
                            }
                        }
                    }
                    // For every non-null RouteData, even one that drew nothing, the
                    // current-location marker is moved to the ViewModel's latest position with its
                    // bearing, which may be null.
                    LocationCoordinates locationCoordinates3 = (LocationCoordinates) ((MapViewModel2) mapFragment5.getViewModel()).currentLocation.getValue();
                    if (locationCoordinates3 != null) {
                        mapFragment5.getMapManager().moveCurrentLocation(locationCoordinates3, (Float) ((MapViewModel2) mapFragment5.getViewModel()).currentBearing.getValue());
                        return;
                    }
					return;
                }
				return;
        }
    }
}
