/*
 * Loads the missed-call banking numbers, lists them, and phones a number when its row is selected.
 * The selected number is stored in contactNumber, so the permission callback can retry the same
 * call after the user grants CALL_PHONE. A call needs a usable number, telephony hardware and the
 * permission, checked in that order. Empty lists leave the list without an adapter, and a load
 * failure shows an error dialog.
 */
package com.dalbetra.brarilia.android.digital_banking.miss_call_banking

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.PermissionUtils
import com.dalbetra.banksmart.android.core.vm.bankinfo.BankInfoVm
import com.dalbetra.brarilia.android.digital_banking.R
import com.dalbetra.brarilia.android.digital_banking.databinding.FragmentMissCallBankingBinding
import org.koin.android.ext.android.inject

class MissCallBankingFragment: BaseFragment<FragmentMissCallBankingBinding>() {

    private val bankInfoVm by inject<BankInfoVm>()

    companion object {
        fun getInstance(): MissCallBankingFragment{
            return MissCallBankingFragment()
        }
    }
    /**
     * Holds the number from the last selected row. It is shared by the click handler and the
     * permission result.
     */
    internal var contactNumber: String = ""

    internal fun dispatchCallIntent(){
        // Values that are empty or that contain "N/A" count as no contact, so no dial or
        // permission request is made.
        if (contactNumber.isEmpty() || contactNumber.contains("N/A")) {
            NotificationUtils.showErrorInfo(
                requireContext(),
                requireContext().getString(com.dalbetra.banksmart.android.core.R.string.error_no_contact_found)
            )
            return
        }

        // Devices without telephony get a message instead of a permission prompt.
        if (requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            if (PermissionUtils.hasCallPhonePermission(requireContext()))
                // ACTION_CALL places the call directly rather than opening the dialer, which is
                // why CALL_PHONE is checked first.
                requireContext().startActivity(
                    Intent(Intent.ACTION_CALL)
                        .setData(Uri.parse("tel:$contactNumber"))
                )
            else
                requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), 2)
        } else {
            NotificationUtils.showInfo(
                requireContext(),
                requireContext().getString(R.string.msg_call_not_supported)
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 2 matches the code used by requestPermissions in dispatchCallIntent.
        if (requestCode == 2) {
            // An empty result array, as when the request is interrupted, is treated as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Calling again re-runs every check with the stored contactNumber, and this time
                // the permission branch succeeds.
                dispatchCallIntent()
            } else {
                NotificationUtils.showInfo(requireContext(), getString(R.string.msg_permission_denied))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list is requested each time the view is created.
        bankInfoVm.getMissCallBankingData()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_miss_call_banking
    }


    override fun setupEventListeners() {
    }

    override fun setupObservers() {
        bankInfoVm.apply {
            missedCallBankingList.observe(this@MissCallBankingFragment) {
                // Each new non-empty list gets a new adapter, and the click callback reads the
                // number from that same list by position.
                if(it.isNotEmpty()) {
                    // selecting a contact stores its number and starts the call
                    mBinding.rvContactDetails.adapter = MissCallBankingAdapter(it) { position ->
                        contactNumber = it[position].number
                        dispatchCallIntent()
                    }
                }
            }
            missedCallBankingFailure.observe(this@MissCallBankingFragment) {
                // A failure to load the numbers shows the error through the helper that also acts
                // on the host activity.
                NotificationUtils.errorDialogFinishActivity(requireActivity(), it.message)
            }
        }
    }

    override fun setupViews() {
        mBinding.rvContactDetails.setHasFixedSize(true)
        mBinding.rvContactDetails.layoutManager = LinearLayoutManager(requireContext())
    }
}
