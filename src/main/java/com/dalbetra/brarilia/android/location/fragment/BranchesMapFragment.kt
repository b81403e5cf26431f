/*
 * Shows bank branches as markers on a Google map and lets the user call a branch after tapping its
 * marker. Setup runs in the same order as on the ATM map: the view model is bound and observed, a
 * SupportMapFragment is placed in map_container, and onMapReady stores the map before requesting
 * the branch list. Each atmBranchLocations emission is drawn as markers and also appended to
 * branchDetail. The marker click uses that list to find a branch by title. A match reveals
 * btnContact, whose click opens a dialog listing that branch's contact numbers.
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
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.BranchDetail
import com.dalbetra.banksmart.android.core.domain.model.BranchLocation
import com.dalbetra.banksmart.android.core.helper.CallDialog
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.PermissionUtils
import com.dalbetra.brarilia.android.location.MapsVm
import com.dalbetra.brarilia.android.location.R
import com.dalbetra.brarilia.android.location.databinding.FragmentMapTraditionalBinding
import com.dalbetra.brarilia.android.location.databinding.MapCallDialogBinding
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import org.koin.android.ext.android.inject

class BranchesMapFragment :
    BaseFragment<FragmentMapTraditionalBinding>(),
    OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    companion object {
        @JvmStatic
        fun getInstance(): BranchesMapFragment {
            return BranchesMapFragment()
        }
    }

    private lateinit var map: GoogleMap
    private val mapsVm by inject<MapsVm>()
    /**
     * Holds every branch received so far, searched by name in generateCallDialog. It is only
     * appended to, so a repeated emission leaves duplicate entries.
     */
    private val branchDetail = mutableListOf<BranchDetail>()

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
     * Suppressed because location features are enabled only after the runtime permission check
     * succeeds.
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
        mapsVm.getBranchesList()
    }

    private fun initiallyAnimateToCurrentLocation() {
        try {
            val lm =
                requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Throws when the passive provider has no cached fix, which sends control to the
            // fallback position in the catch.
            val lastLocation: Location = lm.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)!!
            val longitude: Double = lastLocation.longitude
            val latitude: Double = lastLocation.latitude
            val currentLatLng = LatLng(latitude, longitude)
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 13f))
            map.addMarker(
                MarkerOptions()
                    .position(currentLatLng)
                    .title("My Current Location")
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_my_location_default))
            )

        } catch (e: Exception) {
            Logger.error(e.toString())
            // Fall back to a fixed default position when the current location is unavailable
            val currentLatLng = LatLng(27.7172, 85.324)
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 13f))
        }
    }

    /**
     * The branches are recorded before they are drawn, so a marker's title can later be matched
     * back to its BranchDetail and contact numbers.
     */
    private fun placeMarkers(branchLocation: BranchLocation) {
        branchDetail.addAll(branchLocation.branchDetail)
        branchLocation.branchDetail.forEach { branchDetail ->
            val atmLocation =
                LatLng(branchDetail.getLatitude(), branchDetail.getLongitude())
            // The title must equal branchName exactly, because generateCallDialog matches on it.
            map.addMarker(MarkerOptions().position(atmLocation).title(branchDetail.branchName))
        }
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // The current-location marker also lands here. Its title matches no branch unless a branch
        // has that same name, so such clicks leave btnContact as it was.
        val markerName = marker.title.orEmpty()
        generateCallDialog(markerName)
        // Returning false keeps the default centring and info window. Calling is offered only
        // through btnContact, not by the marker itself.
        return false
    }

    @SuppressLint("RestrictedApi")
    private fun generateCallDialog(branchName: String) {
        // Each matching entry sets the listener again, so when names repeat the last match decides
        // which numbers the dialog lists.
        branchDetail.forEach {
            if (branchName == it.branchName) {
                // Splits on commas with any surrounding whitespace; for example "123 , 456,789"
                // gives ["123", "456", "789"].
                val numbers = it.contactNo.split(Regex("\\s*,\\s*")).toTypedArray()
                // Nothing here hides the button again, so it keeps the last matched branch's
                // action after clicks on markers that match nothing.
                mBinding.btnContact.visibility = (View.VISIBLE)
                mBinding.btnContact.setOnClickListener {
                    showCallDialog(branchName, numbers)
                }
            }
        }
    }

    private fun showCallDialog(name: String, numbers: Array<String>) {
        // Inflated with no parent because the AlertDialog attaches this view itself through
        // setView.
        val dialogBinding = DataBindingUtil.inflate<MapCallDialogBinding>(
            LayoutInflater.from(requireContext()), R.layout.map_call_dialog, null, false
        )
        dialogBinding.tvDialogTitle.text = name
        AlertDialog.Builder(requireContext())
            .setView(dialogBinding.root)
            .setItems(numbers) { _, i ->
                CallDialog(requireContext()).dispatchCallIntent(numbers[i])
            }
            .show()
    }
}
