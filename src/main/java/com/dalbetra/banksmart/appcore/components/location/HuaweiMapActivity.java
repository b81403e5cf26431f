/*
 * Draws ATM or branch markers on a Huawei MapView. onCreate creates the view with any saved
 * bundle, requests the map asynchronously and asks MapsVm for the list that matches mapType;
 * results arrive through mAtmBranchLocations. The list can arrive before onMapReady, so
 * onLocationsRetrieved keeps it in pendingLocations and onMapReady draws it afterwards. The
 * activity passes its start, stop, low-memory and destroy events on to the MapView. In branch
 * mode, tapping a marker reveals a call button whose dialog lists that branch's numbers, and the
 * list button opens BranchesAtmContainerActivity with the current mapType.
 */
package com.dalbetra.banksmart.appcore.components.location;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.dalbetra.banksmart.android.core.base.BaseActivity;
import com.dalbetra.banksmart.android.core.domain.model.BranchLocation;
import com.dalbetra.banksmart.android.core.domain.model.BranchLocationList;
import com.dalbetra.banksmart.android.core.helper.CallDialog;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.location.MapsVm;
import com.dalbetra.banksmart.databinding.FragmentHuaweiMapsBinding;
import com.dalbetra.banksmart.databinding.MapCallDialogBinding;
import com.dalbetra.manjushreefinance.R;
import com.huawei.hms.maps.CameraUpdate;
import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.MapView;
import com.huawei.hms.maps.OnMapReadyCallback;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class HuaweiMapActivity extends BaseActivity<FragmentHuaweiMapsBinding> implements OnMapReadyCallback {

    /**
     * Refers to this activity itself; it is used where listeners and dialog builders need a
     * Context.
     */
    private Context context;
    private MapView mapView;
    private HuaweiMap huaweiMap;
    private String mapType = "";
    /**
     * Grows with every branch-mode result and is searched by branch name when a marker is tapped,
     * so the call button can find that branch's numbers.
     */
    private List<BranchLocationList> branchLocations = new ArrayList<>();
    /**
     * Holds the latest result that arrived while huaweiMap was still null; it is cleared once
     * onMapReady has drawn it.
     */
    private BranchLocation pendingLocations;

    MapsVm mapsVm = o.a.e.a.a(MapsVm.class);


    private Observer<BranchLocation> atmBranchObserver = this::onLocationsRetrieved;

    /**
     * Compares the marker title with each stored branch name. Contact numbers are split on commas
     * with surrounding spaces trimmed, so "01-234 , 01-567" gives two entries. If several branches
     * share the name, the last match sets the listener. Once shown, the button stays visible for
     * later taps.
     */
    private void setupContactButton(String branchName) {
        for (BranchLocationList branch : branchLocations) {
            if (branchName.equals(branch.getBranchName())) {
                String[] contactNumbers = branch.getContactNo().split("\\s*,\\s*");
                mBinding.callButton.setVisibility(View.VISIBLE);
                mBinding.callButton.setOnClickListener(v -> {
                    showCallDialog(branchName, contactNumbers);
                });
            }
        }
    }

    private void loadInitialList() {
        mapType = "typeAtm";
        switch (mapType) {
            case "typeAtm":
                mBinding.toolbarLayout.pageTitle.setText(getString(R.string.label_atm));
                mapsVm.getAtmList();
                break;
            case "typeBranch":
                mBinding.toolbarLayout.pageTitle.setText(getString(R.string.label_branches));
                mapsVm.getBranchesList();
                break;
            default:
                mBinding.toolbarLayout.pageTitle.setText(getString(R.string.label_branches));
                mapsVm.getBranchesList();
                break;
        }
    }

    /**
     * If no cached passive fix exists, lastKnownLocation is null; the resulting
     * NullPointerException is caught and only logged, so the camera stays where it is.
     */
    void moveCameraToCurrentLocation() {
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude()));
            huaweiMap.animateCamera(cameraUpdate);
        } catch (NullPointerException | SecurityException e) {
            Logger.info(e.getLocalizedMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the field is already set for any work that call
        // starts.
        context = this;
        super.onCreate(savedInstanceState);
        mapView = mBinding.mapView;
        Bundle mapViewBundle = null;
        if (savedInstanceState != null) {
            // The bundle is null on first launch, and the map view then starts without saved
            // state.
            mapViewBundle = savedInstanceState.getBundle("MapViewBundleKey");
        }
        mapView.onCreate(mapViewBundle);
        // onMapReady runs later, so huaweiMap stays null until then and incoming locations have to
        // be held back.
        mapView.getMapAsync(this);
        loadInitialList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onMapReady(HuaweiMap map) {
        this.huaweiMap = map;
        huaweiMap.setMyLocationEnabled(true);
        huaweiMap.setOnMarkerClickListener(new HuaweiMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                boolean wasShown = marker.isInfoWindowShown();
                if (wasShown) {
                    marker.hideInfoWindow();
                } else {
                    marker.showInfoWindow();
                }

                // Only branch mode fills branchLocations, so only branch markers get a call
                // button.
                if (mapType.equalsIgnoreCase("typeBranch")) {
                    setupContactButton(marker.getTitle());
                }

                // Returning false after showing lets the map also run its default marker handling;
                // a hide is consumed so the default handling does not show the window again.
                return wasShown;
            }
        });
        moveCameraToCurrentLocation();
        if (pendingLocations != null) {
            // The held result is drawn and then cleared, so it cannot be drawn a second time.
            onLocationsRetrieved(pendingLocations);
            pendingLocations = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void setupEventListeners() {
        mBinding.toolbarLayout.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // Passes on the current mapType so the list screen opens on the same tab.
        mBinding.toolbarLayout.listButton.setOnClickListener(v ->
                startActivity(new Intent(context, BranchesAtmContainerActivity.class)
                        .putExtra("mapType", mapType)));
    }

    @Override
    public void setupObservers() {
        mapsVm.mAtmBranchLocations.observe(this, atmBranchObserver);
    }

    @Override
    public void setupViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_huawei_maps;
    }

    private void showCallDialog(String branchName, String[] contactNumbers) {
        MapCallDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.map_call_dialog, null, false);
        binding.tvBranchName.setText(branchName);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.a(binding.getRoot());
        // Each number is listed as an item; tapping one hands that exact string to CallDialog to
        // place the call.
        builder.setItems(contactNumbers, (dialog, which) ->
                new CallDialog(context).dispatchCallIntent(contactNumbers[which]));
        builder.c();
    }

    /**
     * In ATM mode each marker carries only its location as title. In branch mode it also carries
     * the contact string as snippet, and the branches are stored for setupContactButton. Markers
     * are added without removing earlier ones.
     */
    void onLocationsRetrieved(BranchLocation branchLocation) {
        // Locations that arrive before the map is ready are kept and drawn once the map is ready.
        if (huaweiMap == null) {
            pendingLocations = branchLocation;
        }
        if (huaweiMap != null) {
            switch (mapType) {
                case "typeAtm":
                    for (BranchLocationList atm : branchLocation.getAtmLocationList()) {
                        MarkerOptions markerOption = new MarkerOptions()
                                .position(new LatLng(atm.getLatitude(), atm.getLongitude()))
                                .title(atm.getAtmLocation());
                        huaweiMap.addMarker(markerOption);
                    }
                    break;
                case "typeBranch":
                    branchLocations.addAll(branchLocation.getBranchLocationList());
                    for (BranchLocationList atm : branchLocation.getBranchLocationList()) {
                        MarkerOptions markerOption = new MarkerOptions()
                                .position(new LatLng(atm.getLatitude(), atm.getLongitude()))
                                .title(atm.getBranchName())
                                .snippet(atm.getContactNo());
                        huaweiMap.addMarker(markerOption);
                    }
                    break;
            }
        }
    }

}
