/*
 * A single LiveData observer whose branch is picked by the integer given at construction. Kind 0
 * reacts to a zoom Float, kind 1 to a List, and any other kind to a Map of roaming sessions. Each
 * branch ignores a null value and otherwise writes derived state back into the shared
 * MapViewModel2: the search flag, the installations LiveData, or the active-charger list followed
 * by marker and selected-POI refreshes.
 */
package app.map.ui;

import androidx.lifecycle.Observer;

import dk.ixvovo.bright.map.model.Location;
import dk.ixvovo.bright.roaming.model.RoamingSession;

import app.session.ActiveCharger;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class MapDataObserver implements Observer {
    /**
     * Chooses the branch in onChanged; 0 and 1 have fixed meanings, and every other value falls to
     * the roaming-session branch.
     */
    public final int $kind;
    public final MapViewModel2 viewModel;

    public MapDataObserver(MapViewModel2 mapViewModel2, int i) {
        this.$kind = i;
        this.viewModel = mapViewModel2;
    }

    @Override
    public final void onChanged(Object obj) {
        boolean z;
        switch (this.$kind) {
            case 0:
                MapViewModel2 mapViewModel2 = this.viewModel;
                Float f = (Float) obj;
                Intrinsics.checkNotNullParameter(mapViewModel2, "this$0");
                if (f != null) {
                    float zoom = f;
                    z = false;
                    // The flag is true only at zoom 17 or closer and only when at least one loaded
                    // location is semi-public; e.g. zoom 16.9 yields false without scanning, while
                    // zoom 17 with one semi-public location among many yields true.
                    if (zoom >= 17.0f) {
                        List<Location> value = mapViewModel2.locationsLiveData.getValue();
                        // A null locations list leaves the flag false rather than failing.
                        if (value != null) {
                            Iterator<Location> it = value.iterator();
                            while (it.hasNext()) {
                                if (((Location) it.next()).isSemiPublic()) {
                                    z = true;
                                    break;
                                }
                            }
                        }
                    }
                    // Written on every non-null zoom, so zooming out below 17 clears a flag set
                    // earlier.
                    mapViewModel2.isSearchOpen.set(z);
                    return;
                }
				return;
            case 1:
                MapViewModel2 mapViewModel22 = this.viewModel;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(mapViewModel22, "this$0");
                if (list != null) {
                    // The list is passed through unchanged; a null emission is ignored, so the
                    // previous installations stay.
                    mapViewModel22.installations.setValue(list);
                    return;
                }
				return;
            default:
                MapViewModel2 mapViewModel23 = this.viewModel;
                Map map = (Map) obj;
                Intrinsics.checkNotNullParameter(mapViewModel23, "this$0");
                if (map != null) {
                    // Only sessions reporting isCharging are kept, and each is wrapped in an
                    // ActiveCharger in the map's iteration order; a value that is not a
                    // RoamingSession fails the cast.
                    Iterable collectionValues = map.values();
                    ArrayList arrayList = new ArrayList();
                    for (Object obj2 : collectionValues) {
                        if (((RoamingSession) obj2).isCharging()) {
                            arrayList.add(obj2);
                        }
                    }
                    // collectionSizeOrDefault gives the filtered list's size here, so the target
                    // list is presized exactly.
                    ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                    Iterator it2 = arrayList.iterator();
                    while (it2.hasNext()) {
                        arrayList2.add(new ActiveCharger((RoamingSession) it2.next()));
                    }
                    // The list is replaced wholesale, so a map with no charging sessions yields an
                    // empty list rather than keeping the old one; markers and the selected POI are
                    // refreshed only after the new list is stored.
                    mapViewModel23.chargerListB = arrayList2;
                    mapViewModel23.refreshMarkers();
                    mapViewModel23.refreshSelectedPoi();
                    return;
                }
				return;
        }
    }
}
