/*
 * Shows ATM locations as markers on a Google map hosted inside this fragment's layout. The binding
 * gets the shared MapsVm, which is also registered as a lifecycle observer. Once the view exists,
 * a SupportMapFragment is placed in map_container and the map is requested asynchronously. When
 * onMapReady delivers it, the map is stored and location features are switched on if permission is
 * held. Only then is the ATM list requested, and its atmBranchLocations emissions reach
 * placeMarkers through the observer, which draws on the stored map.
 */
package com.dalbetra.brarilia.android.location.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.BranchLocation
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.PermissionUtils
import com.dalbetra.brarilia.android.location.MapsVm
import com.dalbetra.brarilia.android.location.R
import com.dalbetra.brarilia.android.location.databinding.FragmentMapTraditionalBinding
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import org.koin.android.ext.android.inject

class AtmMapFragment :
    BaseFragment<FragmentMapTraditionalBinding>(),
    OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    companion object {
        fun getInstance() = AtmMapFragment()
    }

    /**
     * Assigned only in onMapReady, and any use before then throws, which is why the ATM list is
     * requested from there.
     */
    private lateinit var map: GoogleMap
    private val mapsVm by inject<MapsVm>()

    override fun getLayoutId(): Int = R.layout.fragment_map_traditional

    override fun setupViews() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        mBinding.lifecycleOwner = this
        lifecycle.addObserver(mapsVm)
        mBinding.mVm = mapsVm
        setHasOptionsMenu(true)

        return mBinding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mapFragment = SupportMapFragment.newInstance()
        childFragmentManager.beginTransaction()
            .replace(R.id.map_container, mapFragment)
            .commit()
        // The map is not returned here; it arrives later through onMapReady.
        mapFragment.getMapAsync(this)
    }

    override fun setupEventListeners() {
    }

    override fun setupObservers() {
        mapsVm.atmBranchLocations.observe(this) {
            placeMarkers(it)
        }
    }

    /**
     * The lint permission warning is suppressed because isMyLocationEnabled is set only inside the
     * runtime permission check below.
     */
    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        if (PermissionUtils.hasPermissionForLocationAccess(requireContext())) {
            googleMap.isMyLocationEnabled = true
            map.uiSettings.isCompassEnabled = true
            map.uiSettings.isMyLocationButtonEnabled = true
            initiallyAnimateToCurrentLocation()
        }
        map.setOnMarkerClickListener(this)
        mapsVm.getAtmList()
    }

    private fun initiallyAnimateToCurrentLocation() {
        try {
            val lm = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // This returns the last cached fix or null if there is none. On null the !! throws,
            // the catch only logs it, and the camera stays where it was.
            val lastLocation: Location? = lm.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
            val longitude: Double = lastLocation!!.longitude
            val latitude: Double = lastLocation.latitude
            val currentLatLng = LatLng(latitude, longitude)
            // Centres the camera on that fix at zoom level 13 and marks it with a custom icon, so
            // it stands apart from the default-styled ATM markers.
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 13f))
            map.addMarker(
                MarkerOptions()
                    .position(currentLatLng)
                    .title("My Current Location")
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_my_location_default))
            )

        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Adds one marker per entry of atmLocationList, titled with its atmLocation. Nothing removes
     * earlier markers, so each new emission adds to those already shown.
     */
    private fun placeMarkers(branchLocation: BranchLocation) {
        branchLocation.atmLocationList.forEach { branchDetail ->
            val atmLocation =
                LatLng(branchDetail.getLatitude(), branchDetail.getLongitude())
            map.addMarker(MarkerOptions().position(atmLocation).title(branchDetail.atmLocation))
        }
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // Returning false keeps the map's default click behaviour of centring on the marker and
        // opening its info window.
        return false
    }
}
