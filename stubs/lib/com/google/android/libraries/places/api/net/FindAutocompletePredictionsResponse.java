/* Stand-in for the Places SDK (com.google.android.libraries.places; Maven Central serves only 6.x, which needs
 * Compose and androidx newer than this build links): an outside service. Only the members this project
 * calls, written from its callers. No place service: every request fails with "unavailable". */
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompletePrediction;
import java.util.List;

public final class FindAutocompletePredictionsResponse {
    private final List<AutocompletePrediction> predictions;

    public FindAutocompletePredictionsResponse(List<AutocompletePrediction> predictions) { this.predictions = predictions; }

    public List<AutocompletePrediction> getAutocompletePredictions() { return predictions; }
}
