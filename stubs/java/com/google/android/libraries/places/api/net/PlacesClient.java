// Stand-in for the Places SDK, which no registry serves.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;

/** Answers place requests from the data file stubs/data/places/places.json (see Places). */
public interface PlacesClient {
    Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request);

    Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request);
}
