/* Stand-in for the Places SDK (com.google.android.libraries.places; Maven Central serves only 6.x, which needs
 * Compose and androidx newer than this build links): an outside service. Only the members this project
 * calls, written from its callers. No place service: every request fails with "unavailable". */
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

public final class AutocompletePrediction {
    private final String placeId;
    private final String primaryText;
    private final String secondaryText;

    public AutocompletePrediction(String placeId, String primaryText, String secondaryText) {
        this.placeId = placeId;
        this.primaryText = primaryText == null ? "" : primaryText;
        this.secondaryText = secondaryText == null ? "" : secondaryText;
    }

    public String getPlaceId() { return placeId; }
    public SpannableString getPrimaryText(CharacterStyle style) { return new SpannableString(primaryText); }
    public SpannableString getSecondaryText(CharacterStyle style) { return new SpannableString(secondaryText); }
    public SpannableString getFullText(CharacterStyle style) {
        return new SpannableString(secondaryText.isEmpty() ? primaryText : primaryText + ", " + secondaryText);
    }
}
