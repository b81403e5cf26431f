/*
 * Wraps two Places SDK calls behind callbacks: one turns a search query into autocomplete
 * predictions, and the other looks up the coordinates of a place ID.
 */
package com.dalbetra.banksmart.android.core.view.map

import com.dalbetra.banksmart.android.core.utils.Logger
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient

class MapsDataProvider {
    fun getGooglePlaces(
        query: String,
        autocompleteSessionToken: AutocompleteSessionToken,
        placesClient: PlacesClient,
        onSuccess: (List<AutocompletePrediction>) -> Unit
    ) {
        // The caller's session token goes with each query, so all of them belong to one
        // autocomplete session.
        placesClient.findAutocompletePredictions(
            FindAutocompletePredictionsRequest.builder().setQuery(query).setSessionToken(autocompleteSessionToken)
                .build()
        ).addOnSuccessListener {
            onSuccess(it.autocompletePredictions)
        }.addOnFailureListener {
            // On failure the error is only logged and onSuccess is not called, so the caller gets
            // no callback at all.
            Logger.error(it)
        }
    }

    fun getSelectedLatLngFromPlacesId(
        placeId: String,
        placesClient: PlacesClient,
        onSuccess: (LatLng?) -> Unit
    ) {
        // Only the coordinates field is requested, so the returned Place carries nothing else of
        // use.
        val placeFields = listOf(Place.Field.LAT_LNG)
        val request = FetchPlaceRequest.newInstance(placeId, placeFields)
        placesClient.fetchPlace(request).addOnSuccessListener {
            // latLng may be null on the returned Place, which is why the callback takes LatLng?.
            onSuccess(it.place.latLng)
        }.addOnFailureListener {
            Logger.error(it)
        }
    }
}
