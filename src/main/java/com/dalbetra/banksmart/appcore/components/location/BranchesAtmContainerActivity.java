/*
 * Shows branches and ATMs on two pager tabs once a location is known. onCreate reads the optional
 * "mapType" extra and requests fine and coarse location permission with request code 5. When both
 * are granted, the view model checks its location data and reports the outcome through
 * locationRetrieved. True builds the pager. False falls back to the platform's cached passive
 * location: it is saved into the view model before the pager is built, or the activity closes with
 * a toast if none exists.
 */
package com.dalbetra.banksmart.appcore.components.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.dalbetra.banksmart.android.core.adapter.GenericViewPagerAdapter;
import com.dalbetra.banksmart.android.core.adapter.TitleFragment;
import com.dalbetra.banksmart.android.core.base.BaseActivity;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.location.BranchesAtmContainerVm;
import com.dalbetra.banksmart.appcore.components.location.fragments.atm.AtmFragment;
import com.dalbetra.banksmart.appcore.components.location.fragments.branches.BranchesFragment;
import com.dalbetra.banksmart.databinding.ActivityBranchesMainBinding;
import com.dalbetra.manjushreefinance.R;

import java.util.ArrayList;
import java.util.List;

public class BranchesAtmContainerActivity extends BaseActivity<ActivityBranchesMainBinding> {

    /**
     * Remains empty unless the launching intent carries a "mapType" extra; "typeAtm" is the only
     * value handled specially, and any other value selects Branches.
     */
    private String mapType = "";
    BranchesAtmContainerVm branchesAtmVm = o.a.e.a.a(BranchesAtmContainerVm.class);
    /**
     * Runs for every value posted to locationRetrieved, so a false value always triggers the
     * cached-location fallback rather than an error.
     */
    private final Observer<Boolean> locationObserver = hasLocationRetrieved -> {
        if (hasLocationRetrieved)
            setupViewPager();
        else fetchLastKnownLocation();
    };

    private void requestLocationPermission() {
        // Request code 5 must match the check in onRequestPermissionsResult; fine location is
        // first in the array and coarse second.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION}, 5);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding.setVm(branchesAtmVm);
        mBinding.setLifecycleOwner(this);
        getLifecycle().a(branchesAtmVm);
        if (getIntent().getExtras() != null)
            mapType = getIntent().getExtras().getString("mapType");

        requestLocationPermission();
    }

    private void loadLocationData() {
        branchesAtmVm.checkLocationData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 5) {
            // Both results must be granted; their indexes follow the order of the array passed in
            // requestLocationPermission.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                loadLocationData();
            } else {
                Toast.makeText(this, R.string.msg_permission_denied, Toast.LENGTH_SHORT).show();
                // Denial closes the screen, because nothing here can run without a location.
                finish();
            }
        }
    }

    @Override
    public void setupEventListeners() {
        mBinding.pagerLayout.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Index 0 is Branches and 1 is ATM, matching the order in setupViewPager; the
                // title follows the page index reported while scrolling, not only on selection.
                if (i == 0)
                    mBinding.toolbarLayout.pageTitle.setText(getString(R.string.label_branches));
                else
                    mBinding.toolbarLayout.pageTitle.setText(getString(R.string.label_atm));
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mBinding.toolbarLayout.toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    public void setupObservers() {
        branchesAtmVm.locationRetrieved.observe(this, locationObserver);
    }

    @Override
    public void setupViews() {
        // The title is set from mapType here. The ATM page is selected again in setupViewPager,
        // after an adapter exists for the pager to move to.
        switch (mapType) {
            case "typeAtm":
                mBinding.toolbarLayout.pageTitle.setText(getString(R.string.label_atm));
                mBinding.pagerLayout.viewPager.setCurrentItem(1);
                break;
            default:
                mBinding.toolbarLayout.pageTitle.setText(getString(R.string.label_branches));
                mBinding.pagerLayout.viewPager.setCurrentItem(0);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_branches_main;
    }

    /**
     * Called from the observer or from the cached-location fallback. Each call builds a new
     * adapter with both fragments and then reapplies the "typeAtm" tab choice.
     */
    private void setupViewPager() {
        List<TitleFragment> fragmentList = new ArrayList<>();
        fragmentList.add(new TitleFragment("Branches", BranchesFragment.newInstance()));
        fragmentList.add(new TitleFragment("ATM", AtmFragment.newInstance()));

        GenericViewPagerAdapter adapter = new GenericViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        mBinding.pagerLayout.viewPager.setAdapter(adapter);
        mBinding.pagerLayout.tabLayout.setupWithViewPager(mBinding.pagerLayout.viewPager);
        if ("typeAtm".equals(mapType)) {
            mBinding.pagerLayout.viewPager.setCurrentItem(1);
        }

    }

    /**
     * Reads only the fix the passive provider already has cached and makes no new location
     * request, so it returns null if no provider has recorded a location yet. A SecurityException
     * from missing permission is logged and handled the same way as a missing location.
     */
    private void fetchLastKnownLocation() {
        try {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            Location lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            // No cached location available
            if (lastKnownLocation == null) {
                Toast.makeText(this, getString(R.string.error_current_location_not_retrieved), Toast.LENGTH_SHORT).show();
                finish();
                // Returning here stops setupViewPager from running on an activity that is already
                // finishing.
                return;
            }
            branchesAtmVm.saveLocation(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude());
            setupViewPager();
        } catch (SecurityException ex) {
            Logger.error(ex);
            Toast.makeText(this, getString(R.string.error_current_location_not_retrieved), Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
