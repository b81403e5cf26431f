package com.dalbetra.brarilia.android.location.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cj.b_2
import cj.c_2
import cj.e_2
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.BranchLocation
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.PermissionUtils
import com.dalbetra.brarilia.android.location.MapsVm
import com.dalbetra.brarilia.android.location.R
import com.dalbetra.brarilia.android.location.databinding.FragmentMapTraditionalBinding
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import ej.f_2
import org.koin.android.ext.android.inject

class AtmMapFragment :
    BaseFragment<FragmentMapTraditionalBinding>(),
    e_2, c_2.b_2 {

    companion object {
        fun getInstance() = AtmMapFragment()
    }

    private lateinit var map: c_2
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
        lifecycle.a(mapsVm)
        mBinding.mVm = mapsVm
        setHasOptionsMenu(true)

        return mBinding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The map fragment is added as a child here; markers can only be placed after onMapReady
        // assigns map.
        val mapFragment = SupportMapFragment.newInstance()
        childFragmentManager.m()
            .t(R.id.map_container, mapFragment)
            .i()
        mapFragment.getMapAsync(this)
    }

    override fun setupEventListeners() {
    }

    override fun setupObservers() {
        // placeMarkers reads the lateinit map, so data arriving before onMapReady would throw.
        mapsVm.atmBranchLocations.observe(this) {
            placeMarkers(it)
        }
    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: c_2) {
        map = googleMap
        // Location UI and the initial camera move only happen with location permission; without it
        // the camera stays at its default.
        if (PermissionUtils.hasPermissionForLocationAccess(requireContext())) {
            googleMap.f(true)
            map.d().a(true)
            map.d().b(true)
            initiallyAnimateToCurrentLocation()
        }
        map.h(this)
        // The ATM list is requested only after map is assigned, so the observer can draw markers.
        mapsVm.getAtmList()
    }

    private fun initiallyAnimateToCurrentLocation() {
        try {
            val lm = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val lastLocation: Location? = lm.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
            // A null last location throws here and is caught below, which only logs it and leaves
            // the camera unmoved.
            val longitude: Double = lastLocation!!.longitude
            val latitude: Double = lastLocation.latitude
            val currentLatLng = LatLng(latitude, longitude)
            // Zoom level 13 is applied when centring on the current location.
            map.c(b_2.b(currentLatLng, 13f))
            map.b(
                f_2()
                    .a1(currentLatLng)
                    .b1("My Current Location")
                    .l0(ej.b_2.a(R.drawable.ic_my_location_default))
            )

        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    private fun placeMarkers(branchLocation: BranchLocation) {
        branchLocation.atmLocationList.forEach { branchDetail ->
            val atmLocation =
                LatLng(branchDetail.latitude, branchDetail.longitude)
            // Each marker is titled with the ATM location text; marker clicks do nothing here,
            // since onMarkerClick returns false.
            map.b(f_2().a1(atmLocation).b1(branchDetail.atmLocation))
        }
    }

    override fun onMarkerClick(marker: ej.e_2): Boolean {
        return false
    }
}
