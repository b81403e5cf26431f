/*
 * Asks whether to show branches or ATMs and then places the matching map fragment in its
 * container. onCreate checks location permission and either shows the choice dialog at once or
 * requests permission; a result for code 11 then shows the dialog or leaves with a toast. Picking
 * an option dismisses the dialog and opens the fragment only when location services are on.
 * Otherwise a non-cancelable dialog offers the system settings or a return to login. Devices whose
 * manufacturer reads "HUAWEI" get HuaweiMapFragment and all others GoogleMapFragment, each
 * receiving the type as its "mapType" argument.
 */
package com.dalbetra.banksmart.appcore.components.location;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dalbetra.banksmart.android.core.base.BaseActivity;
import com.dalbetra.banksmart.android.core.databinding.DialogAlertViewBinding;
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration;
import com.dalbetra.banksmart.android.core.router.Router;
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils;
import com.dalbetra.banksmart.android.core.utils.LocationUtils;
import com.dalbetra.banksmart.android.core.utils.PermissionUtils;
import com.dalbetra.banksmart.appcore.components.location.fragments.GoogleMapFragment;
import com.dalbetra.banksmart.appcore.components.location.fragments.HuaweiMapFragment;
import com.dalbetra.banksmart.databinding.ActivityContainerBinding;
import com.dalbetra.banksmart.databinding.BanksAtmBranchesBinding;
import com.huawei.hms.maps.R;

public class MapContainerActivity extends BaseActivity<ActivityContainerBinding> {

    /**
     * Holds only the type-choice dialog, so dismissDialog can close it; the location-disabled
     * dialog is not stored here.
     */
    protected AlertDialog dialog;

    private void showLocationDisabledDialog() {
        DialogAlertViewBinding alertViewBinding = AlertDialogUtils.getDialogViewBinding(this);
        // The unqualified R here is the one imported from the map library; every other resource in
        // this class is named through the app's own fully qualified R.
        alertViewBinding.tvTitle.setText(R.string.app_name);
        alertViewBinding.tvMessage.setText(com.dalbetra.manjushreefinance.R.string.msg_location_not_enabled);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.b(alertViewBinding.getRoot());
        builder.c(com.dalbetra.manjushreefinance.R.string.action_yes, (dialog, which) -> {
            // The activity finishes after opening settings, so the user has to start the feature
            // again once location is turned on.
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            finish();
        });

        builder.a(com.dalbetra.manjushreefinance.R.string.action_no, (dialog, which) -> {
            // Clears the task back to the activity registered under the code "LOGIN".
            new Router(this).upToClearTask(ApplicationConfiguration.getInstance().getActivityFromCode("LOGIN"));
        });
        builder.c();
    }

    private void showMapTypeOptions() {
        BanksAtmBranchesBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(this), com.dalbetra.manjushreefinance.R.layout.banks_atm_branches, null, false);

        binding.title.setText(com.dalbetra.manjushreefinance.R.string.branches_atm);
        binding.branchesOption.setOnClickListener(v -> {
            dismissDialog();
            openMapFragment("typeBranch");
        });
        binding.atmOption.setOnClickListener(v -> {
            dismissDialog();
            openMapFragment("typeAtm");
        });
        showDialog(binding);


    }

    protected void dismissDialog() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PermissionUtils.hasPermissionForLocationAccess(this)) {
            showMapTypeOptions();
        } else {
            PermissionUtils.requestLocationPermissionForMaps(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 11 must match the one used by PermissionUtils.requestLocationPermissionForMaps, and
        // only the first result is checked.
        if (requestCode == 11) {
            if (grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showMapTypeOptions();
            } else {
                Toast.makeText(this, "This feature requires location permission to operate. Please grant the permission and try again !!!", Toast.LENGTH_LONG).show();
                // onBackPressed only calls super here, so this closes the screen.
                onBackPressed();
            }
        }
    }

    @Override
    public void setupEventListeners() {

    }

    @Override
    public void setupObservers() {

    }

    @Override
    public void setupViews() {

    }

    @Override
    public int getLayoutId() {
        return com.dalbetra.manjushreefinance.R.layout.activity_container;
    }

    protected void showDialog(BanksAtmBranchesBinding binding) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.b(binding.getRoot());
        // Because the dialog cannot be cancelled, it closes only through an option or Cancel, and
        // Cancel finishes the whole activity.
        builder.setCancelable(false);
        builder.a(getString(com.dalbetra.manjushreefinance.R.string.label_cancel), (dialog, which) -> {
            finish();
        });
        dialog = builder.a();
        dialog.show();
    }

    protected void openMapFragment(String type) {
        if (LocationUtils.isLocationEnabled(this)) {
            Bundle bundle = new Bundle();
            bundle.putString("mapType", type);
            Fragment fragment;
            // The manufacturer is compared ignoring case, so "Huawei" also selects the Huawei
            // fragment.
            if (Build.MANUFACTURER.equalsIgnoreCase("HUAWEI")) {
                fragment = new HuaweiMapFragment();
                fragment.setArguments(bundle);
                FragmentTransaction fragmentManager =
                        getSupportFragmentManager().a();
                fragmentManager.b(mBinding.container.getId(), fragment);
                fragmentManager.a();
            } else {
                fragment = new GoogleMapFragment();
                fragment.setArguments(bundle);
                FragmentTransaction fragmentManager =
                        getSupportFragmentManager().a();
                fragmentManager.b(mBinding.container.getId(), fragment);
                fragmentManager.a();
            }
        } else {
            showLocationDisabledDialog();
        }
    }
}
