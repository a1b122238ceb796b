// Stand-in for the Places SDK, which no registry serves.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Entry point of the places search. The places come from the class-path resource
 * {@code places/places.json} (a JSON array of objects with id, name, address, lat and lng). A query
 * matches a place when every word of it starts a word of the place's name or address, ignoring case
 * and accents; name matches come first, then in file order. Fetching an unknown id fails with
 * an ApiException.
 */
public final class Places {
    private static final String DATA = "places/places.json";
    private static final int MAX_PREDICTIONS = 5;
    private static boolean initialized;
    private static List<Place> places;

    private Places() {}

    public static synchronized void initialize(Context context, String apiKey) { initialized = true; }

    public static synchronized void initialize(Context context, String apiKey, Locale locale) { initialized = true; }

    public static synchronized boolean isInitialized() { return initialized; }

    /**
     * A client is made even if initialize has not run; the SDK throws IllegalStateException in
     * that case.
     */
    public static PlacesClient createClient(Context context) { return new DataPlacesClient(); }

    static synchronized List<Place> places() {
        if (places == null) places = Collections.unmodifiableList(read());
        return places;
    }

    private static List<Place> read() {
        ClassLoader cl = Places.class.getClassLoader();
        try (InputStream in = cl == null ? null : cl.getResourceAsStream(DATA)) {
            if (in == null) return new ArrayList<>();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            JSONArray array = new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8));
            List<Place> result = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                result.add(new Place(o.getString("id"), o.getString("name"), o.optString("address", ""),
                        new LatLng(o.getDouble("lat"), o.getDouble("lng"))));
            }
            return result;
        } catch (Exception e) {
            throw new IllegalStateException("Could not read " + DATA, e);
        }
    }

    static String fold(String text) {
        String decomposed = Normalizer.normalize(text == null ? "" : text, Normalizer.Form.NFD);
        return decomposed.replaceAll("\\p{M}", "").replace("ø", "o").replace("Ø", "o").replace("æ", "ae")
                .replace("Æ", "ae").toLowerCase(Locale.ROOT);
    }

    static boolean matches(String query, String text) {
        String[] words = fold(text).split("[^\\p{L}\\p{N}]+");
        for (String part : fold(query).trim().split("\\s+")) {
            if (part.isEmpty()) continue;
            boolean found = false;
            for (String word : words) {
                if (word.startsWith(part)) { found = true; break; }
            }
            if (!found) return false;
        }
        return true;
    }

    private static final class DataPlacesClient implements PlacesClient {
        @Override
        public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
            for (Place place : places()) {
                if (place.getId().equals(request.getPlaceId())) {
                    List<Place.Field> fields = request.getPlaceFields();
                    Place result = new Place(
                            fields.contains(Place.Field.ID) ? place.getId() : null,
                            fields.contains(Place.Field.NAME) ? place.getName() : null,
                            fields.contains(Place.Field.ADDRESS) ? place.getAddress() : null,
                            fields.contains(Place.Field.LAT_LNG) ? place.getLatLng() : null);
                    // The task comes back already complete, with no network call; the SDK's task
                    // completes only after the server answers.
                    return Tasks.forResult(new FetchPlaceResponse(result));
                }
            }
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "NOT_FOUND: " + request.getPlaceId())));
        }

        @Override
        public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
            String query = request.getQuery();
            List<AutocompletePrediction> byName = new ArrayList<>();
            List<AutocompletePrediction> byAddress = new ArrayList<>();
            if (query != null && !query.trim().isEmpty()) {
                for (Place place : places()) {
                    AutocompletePrediction prediction = new AutocompletePrediction(place.getId(), place.getName(), place.getAddress());
                    if (matches(query, place.getName())) byName.add(prediction);
                    else if (matches(query, place.getAddress())) byAddress.add(prediction);
                }
            }
            byName.addAll(byAddress);
            List<AutocompletePrediction> result = byName.size() > MAX_PREDICTIONS ? byName.subList(0, MAX_PREDICTIONS) : byName;
            return Tasks.forResult(new FindAutocompletePredictionsResponse(new ArrayList<>(result)));
        }
    }
}
