/*
 * Shows the scan-to-pay screen on top of BaseScan2PayFragment. It gives the base class the layout
 * id and, through getters that read mBinding on each access, the permission container, the scanner
 * container and the ZXing scanner view. On creation it asks menuVm to load the personalized QR
 * channel menus. Its listeners request camera permission, open the gallery picker and toggle the
 * flash. setupViews shows or hides the NQR, smart QR and NPCI icons from ApplicationConfiguration
 * flags.
 */
package com.dalbetra.brarilia.android.scan_to_pay

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.brarilia.android.scan_to_pay.databinding.FragmentScan2PayBinding
import me.dm7.barcodescanner.zxing.ZXingScannerView

open class Scan2PayFragment : BaseScan2PayFragment<FragmentScan2PayBinding>() {

    companion object {
        fun getInstance(): Scan2PayFragment {
            return Scan2PayFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, so the menus load once per fragment instance and not again each
        // time the view is recreated.
        menuVm.loadPersonalizeQrChannelMenus()
    }

    override fun setupEventListeners() {
        mBinding.btnPermission.setOnClickListener {
            // Both permissions are asked for in one call, and Fragment.onRequestPermissionsResult
            // reports them together under request code 12.
            requestPermissions(
                arrayOf("android.permission.CAMERA", "android.permission.READ_PHONE_STATE"),
                12
            )
        }
        // Both image icons open the same gallery-only picker with request code 678. The chosen
        // image comes back through the same result path whichever icon was tapped.
        mBinding.ivSelectImage.setOnClickListener {
            Router.getInstance(requireContext())
                .openImagePickerWithGalleryOnly(this, 678)
        }
        mBinding.ivSelectImageNew.setOnClickListener {
            Router.getInstance(requireContext())
                .openImagePickerWithGalleryOnly(this, 678)
        }
        mBinding.ivFlashLight.setOnClickListener {
            // The current state is read from the scanner, not from a separate field, so the toggle
            // always flips what the camera actually has.
            if (mBinding.scanner.flash) stopFlash() else startFlash()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_scan_2_pay
    }

    override val permissionContainer: View get() {
        return mBinding.containerPermission
    }

    override val scannerContainer: View get() {
        return mBinding.containerScanner
    }

    override val scannerView: ZXingScannerView get() {
        return mBinding.scanner
    }

    override fun setupViews() {
        // The base setup runs first, and the flag-based visibility is then applied on top of it.
        super.setupViews()
        // toggle NQR
        mBinding.ivNqr.run {
            // isVisible = false sets the view to GONE, so a disabled option also frees its space
            // in the layout.
            isVisible = ApplicationConfiguration.enableNQRPayment
        }

        // toggle segregated QRs
        mBinding.ivSmartQr.run {
            isVisible = ApplicationConfiguration.enableSmartQrPayment
        }
        mBinding.ivNpci.run {
            isVisible = ApplicationConfiguration.enableNPCIPayment
        }
    }

    protected fun startFlash() {
        mBinding.scanner.flash = true
        mBinding.ivFlashLight.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_flash_on
            )
        )
    }

    protected fun stopFlash() {
        mBinding.scanner.flash = false
        mBinding.ivFlashLight.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_flash_off
            )
        )
    }
}
