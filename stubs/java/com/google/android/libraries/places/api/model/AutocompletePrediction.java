// Stand-in for the Places SDK, which no registry serves.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

import androidx.annotation.Nullable;

/** One suggestion of an autocomplete request: a place id with its name and address. */
public final class AutocompletePrediction {
    private final String placeId;
    private final String primaryText;
    private final String secondaryText;

    public AutocompletePrediction(String placeId, String primaryText, String secondaryText) {
        this.placeId = placeId;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public String getPlaceId() { return placeId; }

    public SpannableString getPrimaryText(@Nullable CharacterStyle style) { return new SpannableString(primaryText); }

    public SpannableString getSecondaryText(@Nullable CharacterStyle style) { return new SpannableString(secondaryText); }

    public SpannableString getFullText(@Nullable CharacterStyle style) { return new SpannableString(primaryText + ", " + secondaryText); }
}
