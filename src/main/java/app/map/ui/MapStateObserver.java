/*
 * Another LiveData observer for MapFragment, with its branch chosen by the construction integer.
 * Kind 0 and any value above 4 push roaming flags into MapManager, 4 a plug filter mask, 1 runs
 * pending search events, 2 rotates the current-location marker from a bearing, and 3 launches a
 * home-POI update on the ViewModel scope. The filter branches share one pattern: a changed value
 * is stored and every POI is rebuilt, then, if the map exists, the unselected state is applied.
 * Search events are one-shot: pending coordinates or POI ids are taken from MapRepository and
 * cleared, and the event is reset to IDLE afterwards.
 */
package app.map.ui;

import app.search.SearchEvent;
import app.location.MapRepository;
import app.forms.CoroutineLauncher;

import androidx.lifecycle.ViewModelKt;
import app.binding.BindingAdapters;
import com.google.android.gms.maps.model.Marker;
import kotlin.jvm.internal.Intrinsics;
import logging.AppLogger;

import android.os.RemoteException;

import androidx.lifecycle.Observer;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import dk.ixvovo.bright.map.MapFragment;
import dk.ixvovo.bright.map.model.Location;
import dk.ixvovo.bright.map.model.LocationCoordinates;

import java.util.Iterator;
import java.util.List;

public final class MapStateObserver implements Observer {
    /**
     * Chooses the branch; every value other than 0 to 4 goes to the allowRoamingOther branch.
     */
    public final int $kind;
    public final MapFragment fragment;

    public MapStateObserver(MapFragment mapFragment, int i) {
        this.$kind = i;
        this.fragment = mapFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.$kind) {
            case 0:
                MapFragment mapFragment = this.fragment;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(mapFragment, "this$0");
                if (bool != null) {
                    boolean zBooleanValue = bool.booleanValue();
                    MapManager mapManager = mapFragment.getMapManager();
                    // Comparing first means a re-emitted identical flag does not rebuild all POIs.
                    if (mapManager.allowRoamingDk != zBooleanValue) {
                        mapManager.allowRoamingDk = zBooleanValue;
                        mapManager.recreateAllPois();
                    }
                    if (mapFragment.getMapManager().googleMap != null) {
                        mapFragment.applyMapState(MapState.MARKER_UNSELECTED, false);
                        return;
                    }
					return;
                }
				return;
            case 1:
                MapFragment mapFragment2 = this.fragment;
                SearchEvent searchEvent = (SearchEvent) obj;
                Intrinsics.checkNotNullParameter(mapFragment2, "this$0");
                if (searchEvent != null) {
                    // Dispatch is by ordinal: 1 handles pending coordinates and 2 a pending POI
                    // id; any other ordinal does nothing beyond the IDLE reset below.
                    int iOrdinal = searchEvent.ordinal();
                    if (iOrdinal != 1) {
                        if (iOrdinal == 2) {
                            MapRepository mapRepository = mapFragment2.getMapRepository();
                            // The pending id is cleared before use, so it is acted on only once.
                            String str = mapRepository.pendingPoiId;
                            mapRepository.pendingPoiId = null;
                            if (str != null) {
                                // The previous selection is removed first; when both the POI and
                                // the user's location are known, the camera fits both points, and
                                // otherwise the camera is left as is.
                                mapFragment2.getMapManager().deselectPoi();
                                MapManager mapManager2 = mapFragment2.getMapManager();
                                mapManager2.getClass();
                                Location locationFindLocation = mapManager2.findLocation(str);
                                if (locationFindLocation != null) {
                                    LocationCoordinates locationCoordinates = mapManager2.userLocation;
                                    if (locationCoordinates != null) {
                                        LocationCoordinates coordinates = new LocationCoordinates(locationFindLocation.getCoordinates().getLat(), locationFindLocation.getCoordinates().getLng());
                                        mapManager2.zoomToFit(java.util.Arrays.asList(new LatLng[]{new LatLng(locationCoordinates.getLat(), locationCoordinates.getLng()), new LatLng(coordinates.getLat(), coordinates.getLng())}));
                                    }
                                }
                                MapViewModel2 mapViewModel2 = (MapViewModel2) mapFragment2.getViewModel();
                                // After logging the old and new ids, the location with that id is
                                // looked up in the ViewModel's list; onMarkerClick runs only if it
                                // is found, while the manager's selectPoi runs either way.
                                AppLogger.INSTANCE.log("selectPoi current " + ((Object) mapViewModel2.getMapStore().getSelectedPoiId().getValue()) + " new " + str);
                                Iterator<Location> it = mapViewModel2.getLocations().iterator();
                                while (true) {
                                    if (!it.hasNext()) {
                                        obj = null;
                                        break;
                                    }
                                    obj = it.next();
                                    if (Intrinsics.areEqual(((Location) obj).getId(), str)) {
                                        break;
                                    }
                                }
                                Location location = (Location) obj;
                                if (location != null) {
                                    mapViewModel2.onMarkerClick(location, true, true);
                                }
                                mapFragment2.getMapManager().selectPoi(str);
                            }
                        }
                    } else {
                        MapRepository mapRepository2 = mapFragment2.getMapRepository();
                        LocationCoordinates locationCoordinates2 = mapRepository2.pendingCoordinates;
                        mapRepository2.pendingCoordinates = null;
                        if (locationCoordinates2 != null) {
                            // Pending coordinates are taken and cleared, then
                            // HandleSearchActionCoroutine is launched in the fragment's lifecycle
                            // scope; null coordinates launch nothing.
                            CoroutineLauncher.launch(BindingAdapters.getLifecycleScope(mapFragment2), null, 0, new HandleSearchActionCoroutine(mapFragment2, locationCoordinates2, null), 3);
                        }
                    }
                    // The reset runs after every non-null event, whatever its ordinal, so each is
                    // processed once.
                    if (mapFragment2.getMapRepository().searchEvent.getValue() != SearchEvent.IDLE) {
                        mapFragment2.getMapRepository().searchEvent.setValue(SearchEvent.IDLE);
                        return;
                    }
					return;
                }
				return;
            case 2:
                MapFragment mapFragment3 = this.fragment;
                Float f = (Float) obj;
                Intrinsics.checkNotNullParameter(mapFragment3, "this$0");
                if (f != null) {
                    float fFloatValue = f.floatValue();
                    // The bearing is applied only when a current location is known, the map exists
                    // and the marker was created; otherwise the value is dropped, not stored.
                    if (((LocationCoordinates) ((MapViewModel2) mapFragment3.getViewModel()).currentLocation.getValue()) != null) {
                        MapManager mapManager3 = mapFragment3.getMapManager();
                        if (mapManager3.googleMap != null) {
                            // Marker rotation is 180 minus the bearing; e.g. a bearing of 90 gives
                            // 90, and 0 gives 180.
                            float rotation = -fFloatValue + 180;
                            Marker mapPolylineHandle = mapManager3.currentLocationMarker;
                            if (mapPolylineHandle != null) {
                                mapPolylineHandle.setRotation(rotation);
                                return;
                            }
							return;
                        }
						return;
                    }
					return;
                }
				return;
            case 3:
                MapFragment mapFragment4 = this.fragment;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(mapFragment4, "this$0");
                if (list != null) {
                    MapViewModel2 mapViewModel22 = (MapViewModel2) mapFragment4.getViewModel();
                    // The update runs in the ViewModel's scope rather than the fragment's, so it
                    // is not tied to the fragment's lifecycle.
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(mapViewModel22), null, 0, new UpdateHomePoisCoroutine(mapViewModel22, list, null), 3);
                    return;
                }
				return;
            case 4:
                MapFragment mapFragment5 = this.fragment;
                Integer num = (Integer) obj;
                Intrinsics.checkNotNullParameter(mapFragment5, "this$0");
                if (num != null) {
                    int iIntValue = num.intValue();
                    MapManager mapManager4 = mapFragment5.getMapManager();
                    // A changed mask is stored and rebuilds all POIs, as in the roaming branches.
                    if (mapManager4.plugMask != iIntValue) {
                        mapManager4.plugMask = iIntValue;
                        mapManager4.recreateAllPois();
                    }
                    MapViewModel2 mapViewModel23 = (MapViewModel2) mapFragment5.getViewModel();
                    // isRouteActive is false only when all three bits of 1792 (0x700, bits 8 to
                    // 10) are set; e.g. a mask of 1792 or 2047 gives false, while 1280 (bits 8 and
                    // 10 only) gives true.
                    mapViewModel23.isRouteActive.set(!((iIntValue & 1792) == 1792));
                    if (mapFragment5.getMapManager().googleMap != null) {
                        mapFragment5.applyMapState(MapState.MARKER_UNSELECTED, false);
                        return;
                    }
					return;
                }
				return;
            default:
                MapFragment mapFragment6 = this.fragment;
                Boolean bool2 = (Boolean) obj;
                Intrinsics.checkNotNullParameter(mapFragment6, "this$0");
                if (bool2 != null) {
                    boolean zBooleanValue2 = bool2.booleanValue();
                    MapManager mapManager5 = mapFragment6.getMapManager();
                    // Same compare, store and rebuild steps as kind 0, applied to the other
                    // roaming flag.
                    if (mapManager5.allowRoamingOther != zBooleanValue2) {
                        mapManager5.allowRoamingOther = zBooleanValue2;
                        mapManager5.recreateAllPois();
                    }
                    if (mapFragment6.getMapManager().googleMap != null) {
                        mapFragment6.applyMapState(MapState.MARKER_UNSELECTED, false);
                        return;
                    }
					return;
                }
				return;
        }
    }
}
