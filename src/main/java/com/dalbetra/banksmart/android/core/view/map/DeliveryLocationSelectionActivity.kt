/*
 * Lets the user pick a card delivery point inside a circle drawn from the centre and radius in the
 * launching intent, then returns that point as the activity result. An address chosen in the
 * search bottom sheet sets selectedPlace and is then sent through onMapClick. That method measures
 * the point's distance from the centre and either places a marker or clears the selection. Direct
 * map taps take the same path, but only once an address has been chosen.
 */
package com.dalbetra.banksmart.android.core.view.map

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.databinding.ActivityDeliveryLocationSelectionBinding
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.maps.android.SphericalUtil

class DeliveryLocationSelectionActivity : BaseActivity<ActivityDeliveryLocationSelectionBinding>(),
    OnMapReadyCallback,
    GoogleMap.OnMapClickListener {

    private lateinit var deliveryLocation: LatLng
    private lateinit var googleMap: GoogleMap
    /**
     * Allowed distance in metres from deliveryLocation, used both for the drawn circle and for the
     * check in onMapClick; if the extra is missing it stays 0.0, so every point off the exact
     * centre is rejected.
     */
    private var radius: Double = 0.0
    /**
     * Address text from the search sheet; onMapClick does nothing while this is empty, and empties
     * it when a point falls outside the radius.
     */
    var selectedPlace: String = ""
    private var currentMarker: Marker? = null
    /**
     * Point that passed the radius check; null until one does and reset to null when a later point
     * fails.
     */
    private var selectedLatLong: LatLng? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_delivery_location_selection
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val lat = intent.getDoubleExtra("latitude", 0.0)
        val lng = intent.getDoubleExtra("longitude", 0.0)
        radius = intent.getDoubleExtra("radius", 0.0)
        deliveryLocation = LatLng(lat, lng)
        val mapFragment = supportFragmentManager
            .findFragmentById(R.id.mapsContainer) as SupportMapFragment
        mapFragment.getMapAsync(this)

    }

    override fun setupViews() {

    }

    override fun setupObservers() {
    }

    override fun setupEventListeners() {
        mBinding.confirmBtn.setOnClickListener {
            //Callback data
            if (selectedLatLong != null && selectedPlace.isNotEmpty()) {
                callBacksSelectedData(selectedLatLong!!, selectedPlace)
            } else {
                NotificationUtils.errorDialog(
                    this,
                    getString(R.string.cr_error_card_Delivery_is_unavailable_for_this_address_please_choose_a_branch_to_collect_your_card)
                )
            }

        }
        mBinding.etHomeAddress.setOnClickListener {
            mBinding.etHomeAddress.setText(getString(R.string.cr_label_searching))
            DeliveryAddressSelectionBottomSheet(object :
                DeliveryAddressSelectionBottomSheet.SelectionListener {
                override fun onItemSelected(
                    item: AutocompletePrediction,
                    selectedLatLng: LatLng
                ) {
                    // Set before the location is dropped, because onMapClick ignores every point
                    // while selectedPlace is empty.
                    selectedPlace = item.getFullText(null).toString()
                    mBinding.etHomeAddress.setText(item.getFullText(null))
                    dropSelectedLocationToMap(selectedLatLng)
                }
            })
                .showNow(
                    supportFragmentManager,
                    DeliveryAddressSelectionBottomSheet::class.java.simpleName
                )
        }
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        googleMap.setOnMapClickListener(this)

        val update = CameraUpdateFactory.newLatLngZoom(deliveryLocation, 15f)
        googleMap.moveCamera(update)
        val circleOptions = CircleOptions()
            .center(deliveryLocation)
            .radius(radius)
            .strokeWidth(3f)
            .strokeColor(Color.BLUE)
            .fillColor(ContextCompat.getColor(this, R.color.color_500084d3))
        googleMap.addCircle(circleOptions)
    }

    /**
     * Hands the point and the address text back to the launcher under the DELIVERY_LOCATION and
     * DELIVERY_ADDRESS keys with RESULT_OK, then closes the screen.
     */
    private fun callBacksSelectedData(latLng: LatLng, placeName: String) {
        val intent = Intent()
        intent.putExtra("DELIVERY_LOCATION", latLng)
        intent.putExtra("DELIVERY_ADDRESS", placeName)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onMapClick(latLng: LatLng) {
        if (selectedPlace.isNotEmpty()) {
            // The previous marker is removed whether or not the new point passes.
            currentMarker?.remove()
            // Great-circle distance in metres. With a radius of 500, a point 620 m away is
            // rejected, while a point exactly 500 m away is accepted, since only a strictly larger
            // distance fails.
            val distance = SphericalUtil.computeDistanceBetween(latLng, deliveryLocation)
            if (distance > radius) {
                selectedLatLong = null
                selectedPlace = ""
                NotificationUtils.errorDialog(
                    this@DeliveryLocationSelectionActivity,
                    getString(R.string.cr_error_card_Delivery_is_unavailable_for_this_address_please_choose_a_branch_to_collect_your_card)
                )
            } else {
                selectedLatLong = latLng
                currentMarker = googleMap.addMarker(
                    MarkerOptions().position(latLng)
                        .title(getString(R.string.cr_label_delivery_location))
                )
                googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng))
            }
        }
    }

    /**
     * Search results reuse the tap path, so they get the same radius check and marker handling.
     */
    fun dropSelectedLocationToMap(latLng: LatLng) {
        onMapClick(latLng)
    }
}
