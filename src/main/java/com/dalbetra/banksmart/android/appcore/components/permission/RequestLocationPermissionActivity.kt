/*
 * Shows a transaction-success style screen built from intent extras, and once location permission
 * is granted it saves the device's last known position and address before routing on. The route
 * code is read from the intent when the fragment loads. It is used only after a granted result for
 * request code 11 while location is switched on in settings; otherwise an error dialog is shown.
 * Both back navigation and the dashboard action just close this activity.
 */
package com.dalbetra.banksmart.android.appcore.components.permission

import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import com.dalbetra.manjushreefinance.R
import com.dalbetra.banksmart.android.appcore.components.txncompleted.txnsuccess.CustomTxnSuccessActivity
import com.dalbetra.banksmart.android.core.domain.interactor.location.LocationUc
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import org.koin.android.ext.android.inject
import txnsuccess.TxnSuccessFragment

class RequestLocationPermissionActivity : CustomTxnSuccessActivity() {

    /**
     * Empty until loadTxnSuccessFragment reads the code extra, and it stays empty if that extra is
     * missing.
     */
    private var routeCode: String = ""

    override fun navigateToDashboard() {
        onBackPressed()
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only the first grant result is checked. An empty array, as when the request is
        // cancelled, or a denial leaves the screen as it is.
        if (requestCode == 11 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (CommonUtils.isLocationEnabledFromSettings(this)) {
                // Saving happens before routing, and any failure inside it is only logged, so
                // routing still proceeds.
                saveLocationIfLocationPermissionGranted()
                Router.getInstance(this).route(routeCode)
            } else {
                NotificationUtils.errorDialog(this, getString(R.string.errorLocationDisabled))
            }
        }
    }

    private val locationUc by inject<LocationUc>()

    private fun saveLocationIfLocationPermissionGranted() {
        try {
            val locationManager: LocationManager =
                getSystemService(LOCATION_SERVICE) as LocationManager
            // The passive provider returns only a cached fix. If there is none, the !! throws, the
            // catch logs it, and neither coordinates nor address are saved.
            val location: Location =
                locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)!!

            // Coordinates are stored before the address lookup, so they remain saved even if
            // fetching the address throws.
            locationUc.saveCurrentLocation(location.latitude, location.longitude)

            val address = CommonUtils.fetchCurrentAddress(
                this,
                location.latitude, location.longitude
            )
            locationUc.saveCurrentAddress(address)
        } catch (ex: Exception) {
            Logger.error(ex)
        }
    }

    override fun loadTxnSuccessFragment() {
        routeCode = intent.getStringExtra("code").orEmpty()
        // Missing string extras become empty strings and the invoice list defaults to empty.
        // invoice_description falls back to intent_message, and the icon defaults to icTxnSuccess.
        supportFragmentManager.beginTransaction()
            .replace(
                mBinding.fragmentContainer.id,
                TxnSuccessFragment.getInstance(
                    invoiceList = intent.getParcelableArrayListExtra("invoiceList")
                        ?: emptyList(),
                    invoiceDescription = intent.getStringExtra("invoice_description")
                        ?: intent.getStringExtra("intent_message").orEmpty(),
                    header = intent.getStringExtra("title").orEmpty(),
                    hideToolbarIcons = intent.getStringExtra("HIDE_TOOLBAR_ICONS").orEmpty(),
                    toolbarTitle = intent.getStringExtra("TOOLBAR_TITLE").orEmpty(),
                    footerTitle = intent.getStringExtra("TXN_SUCCESS_BOTTOM_INFO").orEmpty(),
                    successIcon = intent.getIntExtra(
                        "SUCCESS_ICON",
                        R.drawable.icTxnSuccess
                    )
                )
            ).commit()

    }
}
