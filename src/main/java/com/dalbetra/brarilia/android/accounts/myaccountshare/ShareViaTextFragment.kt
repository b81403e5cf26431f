/*
 * Shows one bank account's holder name, number, branch and bank name so they can be shared as
 * text, and passes share or cancel taps on to a callback. getInstance packs the account into the
 * fragment arguments, and onViewCreated reads it back to fill the fields. onViewCreated also
 * starts the initial-data load. The initial-data observer turns that data into bank codes and asks
 * ShareAccountVm for share info, and the share-info observer fills in the bank name or hides its
 * row. initializeCallBack must be called before the buttons do anything.
 */
package com.dalbetra.brarilia.android.accounts.myaccountshare

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.PersonalizeQrBankCode
import com.dalbetra.banksmart.android.core.domain.model.ShareAccountInfo
import com.dalbetra.banksmart.android.core.vm.initialdata.InitialDataVm
import com.dalbetra.banksmart.android.core.vm.sharedata.ShareAccountVm
import com.dalbetra.brarilia.android.accounts.R
import com.dalbetra.brarilia.android.accounts.databinding.FragmentShareViaTextBinding

import org.koin.android.ext.android.inject

class ShareViaTextFragment : BaseFragment<FragmentShareViaTextBinding>() {

    companion object {
        fun getInstance(bankAccountInformation: BankAccountInformation): ShareViaTextFragment {
            return ShareViaTextFragment().apply {
                val bundle = Bundle()
                bundle.putParcelable(BANK_ACCOUNT, bankAccountInformation)
                arguments = bundle
            }
        }

        const val BANK_ACCOUNT = "bankAccount"
    }

    private var bankAccountInformation: BankAccountInformation? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_share_via_text
    }

    /**
     * Starts with default codes and is replaced on each initial-data emission.
     */
    private var qrBankCode: PersonalizeQrBankCode = PersonalizeQrBankCode()

    override fun setupViews() {

    }

    @SuppressLint("FragmentLiveDataObserve")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialDataVm.executeInitialData()
        arguments?.apply {
            // The `!!` throws if the arguments lack BANK_ACCOUNT, but getInstance always puts it
            // there.
            bankAccountInformation = getParcelable(BANK_ACCOUNT)!!
        }?.also {
            // Runs only when arguments is non-null, so bankAccountInformation has just been set
            // and the `!!` calls hold.
            mBinding.tvAccountHolderName.text = bankAccountInformation!!.accountHolderName

            mBinding.tvAccountNumber.text = bankAccountInformation!!.accountNumber
            // An empty branch hides the whole branch row instead of showing a blank label.
            if (bankAccountInformation!!.accountBranch.isNotEmpty()) {

                mBinding.tvBranchName.text =
                    bankAccountInformation!!.accountBranch
            } else
                mBinding.llBankBranches.visibility = View.GONE

        }

    }


    override fun setupObservers() {

        // Each emission rebuilds all three codes, with any missing config key becoming an empty
        // string, and then requests share info again.
        initialDataVm.initialData.observe(this, { initalData ->

            qrBankCode = PersonalizeQrBankCode(
                bankCodeCIPS = initalData.getDynamicConfigData("BANK_CODE_CIPS")?.toString() ?: "",
                bankCodeNPS = initalData.getDynamicConfigData("BANK_CODE_NPS")?.toString() ?: "",
                bankCodeNPI = initalData.getDynamicConfigData("BANK_CODE_NPI")?.toString() ?: ""
            )
            shareAccountVm.getDataForShareInfo(qrBankCode)

        })

        // An empty bank name hides the bank name row, the same way the branch row is handled.
        shareAccountVm.shareAccountInfoData.observe(viewLifecycleOwner, { data: ShareAccountInfo ->
            if (data.bankName.isNotEmpty()) mBinding.tvBankName.text = data.bankName
            else mBinding.llBankName.visibility = View.GONE
        })
    }

    override fun setupEventListeners() {
        mBinding.btnShareDetails.setOnClickListener {
            if (::shareAccountCallback.isInitialized) shareAccountCallback.shareDetails()
        }
        mBinding.btnShareCancel.setOnClickListener {
            if (::shareAccountCallback.isInitialized) shareAccountCallback.cancel()
        }
    }

    private val shareAccountVm: ShareAccountVm by inject()

    private val initialDataVm by inject<InitialDataVm>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view returned by super is discarded, and the fragment returns the binding's root
        // instead.
        super.onCreateView(inflater, container, savedInstanceState)

        return mBinding.root
    }

    /**
     * Must be set before either button is tapped, or the click does nothing.
     */
    lateinit var shareAccountCallback: ShareAccountCallback
    /**
     * Returns the fragment so the call can be chained, as in
     * getInstance(info).initializeCallBack(cb).
     */
    fun initializeCallBack(shareAccountCallback: ShareAccountCallback): ShareViaTextFragment {
        this.shareAccountCallback = shareAccountCallback
        return this
    }
}
