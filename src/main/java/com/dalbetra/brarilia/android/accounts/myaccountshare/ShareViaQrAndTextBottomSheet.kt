/*
 * Shows a bottom sheet with two tabs: one shares the account details as plain text, the other
 * shares a QR image. The account comes from the "data" argument in onParseArgument, which must run
 * before getLayoutView builds the tabs. onViewCreated starts the initial-data load; its config
 * bank codes are passed to shareAccountVm, whose result supplies the bank name used in the shared
 * text. QR sharing first requests storage permission, then shares the QR fragment's image, and
 * that work is held in disposables until onDestroy.
 */
package com.dalbetra.brarilia.android.accounts.myaccountshare

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dalbetra.banksmart.android.core.adapter.GenericViewPagerAdapter
import com.dalbetra.banksmart.android.core.adapter.TitleFragment
import com.dalbetra.banksmart.android.core.base.BaseBottomSheet
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.InitialData
import com.dalbetra.banksmart.android.core.domain.model.PersonalizeQrBankCode
import com.dalbetra.banksmart.android.core.extensions.dp
import com.dalbetra.banksmart.android.core.utils.TabLayoutUtils
import com.dalbetra.banksmart.android.core.view.share.AccountShareManager
import com.dalbetra.banksmart.android.core.vm.initialdata.InitialDataVm
import com.dalbetra.banksmart.android.core.vm.sharedata.ShareAccountVm
import com.dalbetra.brarilia.android.accounts.R
import com.dalbetra.brarilia.android.accounts.databinding.FragmentBottombarShareViaQrAndTextBinding
import com.dalbetra.brarilia.android.accounts.databinding.FragmentShareViaQrBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject

class ShareViaQrAndTextBottomSheet : BaseBottomSheet() {

    companion object {
        /**
         * Request code that onRequestPermissionsResult matches to tell the QR-share permission
         * result apart from others.
         */
        private const val SHARE_QR_CODE = 999
        fun getInstance() = ShareViaQrAndTextBottomSheet()
    }

    private var bankAccountInformation: BankAccountInformation? = null
    private var binding: FragmentBottombarShareViaQrAndTextBinding? = null
    private val shareManager = AccountShareManager()

    private var shareViaQRFragment: ShareViaQRFragment? = null
    private val disposables = CompositeDisposable()
    /**
     * Starts empty and is set by the shareAccountVm observer, so text shared before that data
     * arrives contains an empty bank name.
     */
    private var bankName = ""
    private var branchName = ""

    private val shareAccountVm: ShareAccountVm by inject()
    private val initialDataVm: InitialDataVm by inject()

    /**
     * Replaced with the configured codes each time initial data is emitted.
     */
    private var qrBankCode = PersonalizeQrBankCode()

    override fun getLayoutView(): View {
        binding = FragmentBottombarShareViaQrAndTextBinding.inflate(LayoutInflater.from(requireContext()))

        // Observing with this fragment as lifecycle owner stops updates once the sheet is
        // destroyed.
        shareAccountVm.shareAccountInfoData.observe(this) { shareAccountInfo ->
            bankName = shareAccountInfo.bankName
        }

        // Throws if the "data" argument was missing, because onParseArgument then left the field
        // null.
        val bankAccountInformation = this.bankAccountInformation!!

        val shareViaTextFragment =
            ShareViaTextFragment.getInstance(bankAccountInformation).initializeCallBack(object : ShareAccountCallback {
                override fun shareDetails() {
                    dismiss()
                    // Builds lines such as "Holder Name John\nAccount Number: 123\nBank Name: X",
                    // where trimIndent drops the blank first and last lines of each raw string but
                    // keeps the inner blank line as the newline after the account number.
                    var shareBody =
                        context?.getString(R.string.label_account_holder_name) + " " + bankAccountInformation.accountHolderName + "\n"
                    shareBody += """
               ${context?.getString(R.string.label_account_number)}: ${bankAccountInformation.accountNumber}
               
               """.trimIndent()

                    shareBody += """
                                    ${context?.getString(R.string.label_bank_name)}: $bankName
                                """.trimIndent()

                    // The branch line is added only for a non-empty branch, so the text otherwise
                    // ends at the bank name with no trailing newline.
                    if (bankAccountInformation.accountBranch.isNotEmpty()) shareBody += "\n${
                        context?.getString(R.string.label_branch_name)
                    }: ${bankAccountInformation.accountBranch}"

                    // ACTION_SEND with text/plain, wrapped in a chooser below, lets the user pick
                    // any app that accepts plain text.
                    val sharingIntent = Intent(Intent.ACTION_SEND)
                    sharingIntent.type = "text/plain"
                    sharingIntent.putExtra(
                        Intent.EXTRA_SUBJECT, context?.getString(R.string.label_account_information)
                    )
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                    if (context != null) {
                        context?.startActivity(
                            Intent.createChooser(
                                sharingIntent,
                                context!!.resources.getString(R.string.label_share_account_number)
                            )
                        )
                    }
                }

                override fun shareQrCode() {
                    //no need logic
                }

                override fun cancel() {
                    dismiss()
                }
            })

        // Kept in a field because onRequestPermissionsResult later reads this fragment's binding
        // to get the QR image view.
        shareViaQRFragment =
            ShareViaQRFragment.getInstance(bankAccountInformation).initializeCallBack(object : ShareAccountCallback {
                override fun shareDetails() {
                    dismiss()
                }

                override fun shareQrCode() {
                    // Requested through this sheet so the result arrives in
                    // onRequestPermissionsResult below with SHARE_QR_CODE.
                    requestPermissions(
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), SHARE_QR_CODE
                    )
                }

                override fun cancel() {
                    dismiss()
                }
            })

        // Insertion order sets tab order: text first, QR second.
        val fragmentsList = arrayListOf<TitleFragment>()

        fragmentsList.add(
            TitleFragment(
                getString(R.string.fe_ac_share_via_text), shareViaTextFragment
            )
        )
        fragmentsList.add(
            TitleFragment(
                getString(R.string.fe_ac_share_via_qr_code), shareViaQRFragment!!
            )
        )

        binding?.apply {
            viewPagerTabLayout.apply {
                // Uses childFragmentManager because the pages are nested inside this sheet.
                viewPager.adapter = GenericViewPagerAdapter(childFragmentManager, fragmentsList)
                tabWrap.setupWithViewPager(viewPagerTabLayout.viewPager)
                TabLayoutUtils.setTabBG(
                    tabWrap, R.drawable.tab_generic_tab_left, R.drawable.tab_generic_tab_right
                )
            }
        }

        // A missing config key gives an empty code; each emission asks shareAccountVm again, which
        // updates bankName through the observer above.
        initialDataVm.initialData.observe(this) { data: InitialData ->
            val bankCodeCips = data.getDynamicConfigData("BANK_CODE_CIPS")?.toString() ?: ""
            val bankCodeNps = data.getDynamicConfigData("BANK_CODE_NPS")?.toString() ?: ""
            val bankCodeNpi = data.getDynamicConfigData("BANK_CODE_NPI")?.toString() ?: ""

            qrBankCode = PersonalizeQrBankCode(bankCodeCips, bankCodeNps, bankCodeNpi)
            shareAccountVm.getDataForShareInfo(qrBankCode)
        }

        return binding?.root!!
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here ends any QR share still in progress when the sheet is destroyed.
        disposables.dispose()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == SHARE_QR_CODE) {
            requireContext().run {
                // If checkPermissionResult returns false nothing is shared and the sheet stays
                // open.
                if (shareManager.checkPermissionResult(this, grantResults)) {
                    // Relies on the QR fragment's view having been created so its binding holds
                    // the image view.
                    val fragBinding = (shareViaQRFragment as ShareViaQRFragment).mBinding
                    disposables.add(
                        shareManager.shareQrCode(
                            this, (fragBinding as FragmentShareViaQrBinding).ivQrCode,
                            object : AccountShareManager.QRStatusListener {
                                // The sheet closes whether sharing succeeds or fails.
                                override fun onShareSuccess() {
                                    dismiss()
                                }

                                override fun onShareFailure(e: Throwable) {
                                    dismiss()
                                }
                            },
                        )
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the load whose result feeds the initialData observer registered in getLayoutView.
        initialDataVm.executeInitialData()

        val bottomSheetDialog = dialog as BottomSheetDialog
        // design_bottom_sheet is the Material container that wraps this sheet's content.
        val parentLayout: View? = bottomSheetDialog.findViewById(R.id.design_bottom_sheet)
        val bottomSheetBehaviour = BottomSheetBehavior.from(parentLayout as FrameLayout)

        val layoutParams = parentLayout.layoutParams
        // Wrap-content height lets the sheet size to its content instead of a fixed height.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        parentLayout.layoutParams = layoutParams

        // The dp extension converts 500 dp to pixels for the current screen density, and the
        // collapsed state shows that height.
        bottomSheetBehaviour.peekHeight = 500.dp(requireContext())

        bottomSheetBehaviour.state = BottomSheetBehavior.STATE_COLLAPSED
        // With dragging off, the user cannot drag the sheet to expand or close it, so it stays at
        // the collapsed height.
        bottomSheetBehaviour.isDraggable = false
    }

    override fun getTitleRes() = getString(R.string.fe_ac_share_account_details)

    override fun setupViews() {}

    override fun onParseArgument(args: Bundle) {
        // Returns null when "data" is absent, which makes getLayoutView throw.
        this.bankAccountInformation = args.getParcelable("data")
    }
}
