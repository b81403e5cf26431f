/*
 * Shows a QR code for the bank account passed in the fragment arguments, and passes taps on the
 * cancel and share buttons to a callback. Creating the view starts the device-width and
 * initial-data loads. When initial data arrives, three bank codes are read from its dynamic config
 * into qrBankCode and sent to getDataForShareInfo. The result of that request is combined with the
 * stored account, deviceWidth and qrBankCode to build a ShareAccountInfo and draw the QR bitmap.
 * The observers talk to each other only through these fields, so the QR uses whatever values they
 * hold when the share data arrives.
 */
package com.dalbetra.brarilia.android.accounts.myaccountshare

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.PersonalizeQrBankCode
import com.dalbetra.banksmart.android.core.domain.model.ShareAccountInfo
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.view.share.AccountShareManager
import com.dalbetra.banksmart.android.core.vm.DeviceDetailsVm
import com.dalbetra.banksmart.android.core.vm.initialdata.InitialDataVm
import com.dalbetra.banksmart.android.core.vm.sharedata.ShareAccountVm
import com.dalbetra.brarilia.android.accounts.R
import com.dalbetra.brarilia.android.accounts.databinding.FragmentShareViaQrBinding
import org.json.JSONException
import org.koin.android.ext.android.inject

class ShareViaQRFragment : BaseFragment<FragmentShareViaQrBinding>() {

    private val deviceDetailsVm: DeviceDetailsVm by inject()
    /**
     * Must be set through initializeCallBack before either button is tapped, or the tap does nothing.
     */
    lateinit var shareAccountCallback: ShareAccountCallback
    private val initialDataVm by inject<InitialDataVm>()

    private var bankAccountInformation: BankAccountInformation? = null
    private val shareAccountVm by inject<ShareAccountVm>()
    private val shareManager = AccountShareManager()
    /**
     * Holds empty codes until the initial-data observer replaces it with the configured ones.
     */
    private var qrBankCode: PersonalizeQrBankCode = PersonalizeQrBankCode()
    /**
     * Stays 0 until the width observer delivers a value, so a ShareAccountInfo built before then
     * carries a width of 0.
     */
    private var deviceWidth = 0
    private var shareAccountInformation: ShareAccountInfo? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // These two calls start the loads whose results the observers in setupObservers react to;
        // nothing is drawn until initial data arrives.
        deviceDetailsVm.fetchDeviceWidth()
        initialDataVm.executeInitialData()
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // Throws a NullPointerException if a bundle exists but has no BANK_ACCOUNT entry; with
            // no bundle at all, the field stays null and no QR is ever drawn.
            bankAccountInformation = it.getParcelable<BankAccountInformation>(BANK_ACCOUNT)!!
            // Observed with the view as owner, so updates stop arriving once this view is gone.
            deviceDetailsVm.deviceWidth.observe(viewLifecycleOwner) { deviceWidth = it }
        }
    }

    override fun setupEventListeners() {
        mBinding.btnShareCancel.setOnClickListener {
            if (::shareAccountCallback.isInitialized) shareAccountCallback.cancel()
        }
        mBinding.btnShareQr.setOnClickListener {
            if (::shareAccountCallback.isInitialized) shareAccountCallback.shareQrCode()
        }
    }

    override fun setupObservers() {
        shareAccountVm.shareAccountInfoFailed.observe(this@ShareViaQRFragment) {}

        shareAccountVm.shareAccountInfoData.observe(viewLifecycleOwner) { info ->
            try {
                // Skipped entirely when no account was supplied, leaving the image view unchanged.
                bankAccountInformation?.let {
                    shareAccountInformation = ShareAccountInfo(
                        accountHolderName = it.accountHolderName,
                        accountNumber = it.accountNumber,
                        accountType = it.accountType,
                        bankName = it.accountBranch,
                        bankCode = info.bankCode,
                        deviceWidth = deviceWidth,
                        bankCodeCIPS = qrBankCode.bankCodeCIPS,
                        bankCodeNPS = qrBankCode.bankCodeNPS,
                        bankCodeNPI = qrBankCode.bankCodeNPI,
                    )
                    mBinding.ivQrCode.setImageBitmap(shareManager.getQRCode(shareAccountInformation!!))
                }
            } catch (e: JSONException) {
                Logger.error(e)
            }
        }

        initialDataVm.initialData.observe(this) {
            // A missing key becomes an empty string; any other value is turned into text with
            // toString, so a number such as 42 becomes "42".
            val bankCodeCIPS = if (it.getDynamicConfigData("BANK_CODE_CIPS") != null) it.getDynamicConfigData("BANK_CODE_CIPS").toString() else ""
            val bankCodeNPS = if (it.getDynamicConfigData("BANK_CODE_NPS") != null) it.getDynamicConfigData("BANK_CODE_NPS").toString() else ""
            val bankCodeNPI = if (it.getDynamicConfigData("BANK_CODE_NPI") != null) it.getDynamicConfigData("BANK_CODE_NPI").toString() else ""
            qrBankCode = PersonalizeQrBankCode(
                bankCodeCIPS = bankCodeCIPS,
                bankCodeNPS = bankCodeNPS,
                bankCodeNPI = bankCodeNPI
            )
            // Each emission of initial data triggers a new share-data request, which in turn
            // rebuilds and redraws the QR code.
            shareAccountVm.getDataForShareInfo(qrBankCode)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_share_via_qr

    override fun setupViews() {
        val ivQrCode: ImageView = mBinding.ivQrCode
    }

    /**
     * Returns the same fragment so it can be chained after creation, as in
     * getInstance(info).initializeCallBack(cb).
     */
    fun initializeCallBack(shareAccountCallback: ShareAccountCallback): ShareViaQRFragment {
        this.shareAccountCallback = shareAccountCallback
        return this
    }

    companion object {
        const val BANK_ACCOUNT = "bankAccount"

        /**
         * Stores the account in the fragment arguments, which the framework restores when it
         * recreates the fragment, so onViewCreated can read it back under BANK_ACCOUNT.
         */
        fun getInstance(bankAccountInformation: BankAccountInformation): ShareViaQRFragment {
            return ShareViaQRFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(BANK_ACCOUNT, bankAccountInformation)
                }
            }

        }
    }

}
