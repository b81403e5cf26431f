/*
 * Shows a QR code and the holder name, number and type of the user's bank account, and shares the
 * QR container as an image. onViewCreated starts initial-data loading; the initialData observer
 * reads three bank codes into qrBankCode and asks shareAccountVm for either an account list or
 * single share info, whose observers draw the QR through AccountShareManager. A primary-account
 * change from LoginSession or a pick in the account chooser rebuilds specificShareAccountInfo from
 * the cached bankCode, deviceWidth and qrBankCode, so those must already be filled by earlier
 * emissions. Sharing on older Android versions waits for the storage permission result.
 */
package com.dalbetra.banksmart.android.core.view.share

import android.Manifest
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.base.AccountChooserDialog
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.FragmentShareBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.InitialData
import com.dalbetra.banksmart.android.core.domain.model.PersonalizeQrBankCode
import com.dalbetra.banksmart.android.core.domain.model.ShareAccountInfo
import com.dalbetra.banksmart.android.core.helper.profileimage.ProfileImageManager
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.initialdata.InitialDataVm
import com.dalbetra.banksmart.android.core.vm.sharedata.ShareAccountVm
import org.json.JSONException
import org.koin.android.ext.android.inject

class ShareFragment : BaseFragment<FragmentShareBinding>() {

    companion object {

        fun getInstance(): ShareFragment {
            return ShareFragment()
        }

        /**
         * Request code that ties the storage permission request to its handling in
         * onRequestPermissionsResult.
         */
        private const val SHARE_QR_CODE = 999

    }

    /**
     * Cached from the list emission and reused when the info is rebuilt after a primary change or
     * a chooser pick; stays 0 until that emission arrives.
     */
    private var deviceWidth = 0

    val shareAccountVm: ShareAccountVm by inject()

    val profileImageManager: ProfileImageManager by inject()

    private val initialDataVm: InitialDataVm by inject()

    private val shareManager = AccountShareManager()

    /**
     * Replaced on each list emission; its primary flags are rewritten in place when the primary
     * account changes.
     */
    private var bankAccountList: ArrayList<BankAccountInformation> = arrayListOf()

    var accountChooserDialog = AccountChooserDialog()

    private fun displayAccountHolderName(accountHolderName: String) {
        mBinding.tvAccountHolderName.text =
            CommonUtils.capitalizeWord(accountHolderName)
    }

    override fun getLayoutId(): Int = R.layout.fragment_share

    /**
     * Filled by the list emission only; stays empty in single-account mode.
     */
    private var bankCode: String = ""
    /**
     * The account the QR is drawn from in multiple-account mode, and the one shareQrData redraws
     * before sharing.
     */
    private var specificShareAccountInfo: ShareAccountInfo = ShareAccountInfo()
    /**
     * Holds default values until initialData arrives with the configured bank codes.
     */
    private var qrBankCode = PersonalizeQrBankCode()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        mBinding.lifecycleOwner = this

        // Lets the view model receive this fragment's lifecycle events.
        lifecycle.addObserver(shareAccountVm)

        return mBinding.root
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only the share request code is handled; results for any other code are ignored.
        when (requestCode) {
            SHARE_QR_CODE -> {
                val processSuccess = shareManager.checkPermissionResult(requireContext(),
                    grantResults)
                if (processSuccess) {
                    shareQrData()
                }
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the chain: the initialData observer in setupObservers then asks shareAccountVm
        // for the account data.
        initialDataVm.executeInitialData()
    }

    override fun onDestroyView() {
        // Drops the primary-change subscription and pending shares so they cannot touch the
        // binding after the view is gone.
        disposables.clear()
        super.onDestroyView()
    }


    override fun setupEventListeners() {

        mBinding.ivShare.setOnClickListener {
            // On Android 13 (TIRAMISU) and later the share starts at once; below that,
            // WRITE_EXTERNAL_STORAGE is requested and the share continues only if
            // checkPermissionResult approves the grant.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                shareQrData()
            } else {
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    SHARE_QR_CODE
                )
            }
        }

        // Taps on the card do nothing unless multiple accounts are enabled for scan and share.
        mBinding.clCardInformation.setOnClickListener {
            if (ApplicationConfiguration.enableMultipleAccountsInScanAndShare) accountChooser(
                bankAccountList)
        }
    }


    @SuppressLint("CheckResult")
    override fun setupObservers() {

        shareAccountVm.apply {
            shareAccountInfoWithMultipleBankList.observe(this@ShareFragment, { shareInfo ->
                deviceWidth = shareInfo.deviceWidth
                // The cast requires an ArrayList, because the primary-change handler replaces
                // elements of this list by index.
                bankAccountList = shareInfo.bankAccountList as ArrayList<BankAccountInformation>

                // Each primary account overwrites the last, so the last primary in the list wins;
                // if none is primary, the previous specificShareAccountInfo is drawn unchanged,
                // which is a default ShareAccountInfo on the first emission.
                bankAccountList.forEach {
                    if (it.isAccountPrimary) {
                        specificShareAccountInfo = ShareAccountInfo(
                            isPrimary = true,
                            accountHolderName = it.accountHolderName,
                            accountNumber = it.accountNumber,
                            accountType = it.accountType,
                            bankCode = shareInfo.bankCode,
                            deviceWidth = shareInfo.deviceWidth,
                            bankCodeCIPS = shareInfo.bankCodeCIPS,
                            bankCodeNPS = shareInfo.bankCodeNPS,
                            bankCodeNPI = shareInfo.bankCodeNPI
                        )
                    }
                }

                bankCode = shareInfo.bankCode

                mBinding.ivQrCode.setImageBitmap(shareManager.getQRCode(specificShareAccountInfo))
                displayAccountHolderName(specificShareAccountInfo.accountHolderName)
                mBinding.tvAccountNumber.text = specificShareAccountInfo.accountNumber
                mBinding.tvAccountType.text = specificShareAccountInfo.accountType
            })

            shareAccountInfoFailureMultipleBankList.observe(this@ShareFragment, {

            })

            shareAccountInfoData.observe(this@ShareFragment, { shareAccountInfo ->

                try {
                    // A JSONException from building the QR or filling the fields is logged, and
                    // the views keep whatever was set before the failing step.
                    mBinding.ivQrCode.setImageBitmap(shareManager.getQRCode(shareAccountInfo))
                    displayAccountHolderName(shareAccountInfo.accountHolderName)
                    mBinding.tvAccountNumber.text = shareAccountInfo.accountNumber
                    mBinding.tvAccountType.text = shareAccountInfo.accountType
                } catch (e: JSONException) {
                    Logger.error(e)
                }

            })

            shareAccountInfoFailed.observe(this@ShareFragment, {

            })

        }

        // Emitted as [accountNumber, accountHolderName, accountType]
        disposables.add(LoginSession.primaryAccountChangeSubject.subscribe {

            // The list is read as [number, name, type]; for example ["123", "ANN", "Savings"]
            // shows "123" as the number and redraws the QR for it. Unlike the list path, the
            // rebuilt info is not marked isPrimary.
            if (it.size == 3) {
                mBinding.tvAccountType.text = it[2]
                mBinding.tvAccountNumber.text = it[0]
                mBinding.tvAccountHolderName.text = it[1]
                specificShareAccountInfo = ShareAccountInfo(
                    accountHolderName = it[1],
                    accountNumber = it[0],
                    accountType = it[2],
                    bankCode = bankCode,
                    deviceWidth = deviceWidth,
                    bankCodeCIPS = qrBankCode.bankCodeCIPS,
                    bankCodeNPS = qrBankCode.bankCodeNPS,
                    bankCodeNPI = qrBankCode.bankCodeNPI
                )
                mBinding.ivQrCode.setImageBitmap(shareManager.getQRCode(specificShareAccountInfo))
            }

            // Marks the account whose number matches the new primary "Y" and every other "N", so a
            // chooser opened later shows the current primary; copy keeps the other fields.
            for (i in bankAccountList.indices) {
                if (bankAccountList[i].accountNumber == it[0])
                    bankAccountList[i] = bankAccountList[i].copy(primary = "Y")
                else
                    bankAccountList[i] = bankAccountList[i].copy(primary = "N")
            }

        })

        initialDataVm.apply {

            initialData.observe(this@ShareFragment, { bankDetail ->

                val bankCodeCIPS: String = bankDetail.getDynamicConfigData("BANK_CODE_CIPS")?.toString() ?: ""
                val bankCodeNPS: String = bankDetail.getDynamicConfigData("BANK_CODE_NPS")?.toString() ?: ""
                val bankCodeNPI: String = bankDetail.getDynamicConfigData("BANK_CODE_NPI")?.toString() ?: ""


                qrBankCode = PersonalizeQrBankCode(bankCodeCIPS, bankCodeNPS, bankCodeNPI)

                // The same flag used for the card tap picks between the list request and the
                // single-account request.
                if (ApplicationConfiguration.enableMultipleAccountsInScanAndShare) {
                    shareAccountVm.processShareAccountInfoWithList(qrBankCode)
                } else {
                    shareAccountVm.getDataForShareInfo(qrBankCode)
                }

            })

        }


    }


    override fun setupViews() {
        // Wallet users get point three hidden and point two relabelled to the mobile-number text.
        mBinding.pointThree.isVisible = !LoginSession.isWalletUser()
        if (LoginSession.isWalletUser()) {
            mBinding.pointTwo.text = getString(R.string._2_mobile_number)
        }

    }

    private fun shareQrData() {
        // In multiple-account mode the QR is redrawn from the chosen account first, so the shared
        // image matches it; otherwise the image already drawn is shared.
        if (ApplicationConfiguration.enableMultipleAccountsInScanAndShare) mBinding.ivQrCode.setImageBitmap(
            shareManager.getQRCode(specificShareAccountInfo))
        // The subscription is kept in disposables so onDestroyView cancels an unfinished share.
        disposables.add(shareManager.shareQrCode(requireContext(),
            mBinding.llQrCodeContainer,
            object : AccountShareManager.QRStatusListener {
                override fun onShareSuccess() {
                    dismissDialog()
                }

                override fun onShareFailure(throwable: Throwable) {
                    dismissDialog()
                }
            }))
    }


    /**
     * Each call creates a new dialog and replaces the field, so only the newest dialog is
     * reachable from the fragment.
     */
    fun accountChooser(bankAccountInformationList: List<BankAccountInformation>): AccountChooserDialog {
        accountChooserDialog =
            AccountChooserDialog.getInstance(bankAccountInformationList, false, true)

        accountChooserDialog.show(childFragmentManager, AccountChooserDialog::class.java.name)

        // Observed with the fragment as owner, so the observer lives as long as the fragment, and
        // every call adds one more for the new dialog.
        accountChooserDialog.bankAccountInformationMutableLiveData.observe(this, { it ->
            if (it.accountNumber.isNotEmpty()) {
                specificShareAccountInfo = ShareAccountInfo(
                    accountHolderName = it.accountHolderName,
                    accountNumber = it.accountNumber,
                    accountType = it.accountType,
                    bankCode = bankCode,
                    deviceWidth = deviceWidth,
                    bankCodeCIPS = qrBankCode.bankCodeCIPS,
                    bankCodeNPS = qrBankCode.bankCodeNPS,
                    bankCodeNPI = qrBankCode.bankCodeNPI
                )

                mBinding.ivQrCode.setImageBitmap(shareManager.getQRCode(specificShareAccountInfo))
                displayAccountHolderName(specificShareAccountInfo.accountHolderName)
                mBinding.tvAccountNumber.text = specificShareAccountInfo.accountNumber
                mBinding.tvAccountType.text = specificShareAccountInfo.accountType

                // The primary badge shows when primary equals "Y" ignoring case, so "y" also shows
                // it; invisible keeps its layout space.
                mBinding.tvAccountPrimary.isInvisible = !it.primary.equals("Y", true)
            }
        })

        return accountChooserDialog
    }
}
