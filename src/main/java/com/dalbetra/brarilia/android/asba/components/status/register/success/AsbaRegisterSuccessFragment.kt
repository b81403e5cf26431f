/*
 * Fills the registration success screen with account, branch, demat and CRN details from an
 * AsbaStatusApi passed in through the arguments. getInstance packs the object under "data", and
 * onViewCreated unpacks it and hands it to setInformation, which writes each field into the
 * binding. The CRN row is hidden when the CRN is empty, and the copy icon copies whatever the CRN
 * text view holds, then confirms with an info notification. The dashboard button leaves through
 * the Router to the activity mapped to APPLICABLE_SHARE_LIST.
 */
package com.dalbetra.brarilia.android.asba.components.status.register.success

import android.os.Bundle
import android.view.View
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.asba.R
import com.dalbetra.brarilia.android.asba.core.domain.model.AsbaStatusApi
import com.dalbetra.brarilia.android.asba.databinding.FragmentAsbaRegisterSuccessBinding

class AsbaRegisterSuccessFragment : BaseFragment<FragmentAsbaRegisterSuccessBinding>() {

    private lateinit var statusApi: AsbaStatusApi

    companion object {
        fun getInstance(statusApi: AsbaStatusApi): AsbaRegisterSuccessFragment {
            val fragment = AsbaRegisterSuccessFragment()
            val bundle = Bundle()
            bundle.putParcelable("data", statusApi)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_asba_register_success

    override fun setupViews() {
    }

    override fun setupObservers() {
    }

    private fun setInformation(api: AsbaStatusApi) {
        mBinding.tvRFCRNAccountName.text = api.accountName
        mBinding.tvRFCRNAccountNumber.text = api.accountNumber
        mBinding.tvRFCRNAccountType.text = api.accountType
        mBinding.tvRFCRNBranch.text = api.branch
        mBinding.tvRFCRNDmatAccountNumber.text = api.dematNumber
        // crn is a non-null string here, since it is checked with isNotEmpty rather than
        // isNullOrEmpty. An empty value hides the whole row, but the text on the next line is
        // still set.
        mBinding.rlVerificationCrnNumber.visibility = if(api.crn.isNotEmpty()) View.VISIBLE else View.GONE
        mBinding.tvRFCRNNumber.text = api.crn

        // A null or empty message falls back to the stock description string, so the server's
        // value is shown only when it has content.
        if (!api.message.isNullOrEmpty())
            mBinding.tvDescription.text = api.message
        else
            mBinding.tvDescription.text = getString(R.string.asba_label_register_success_desc_msg)
    }

    override fun setupEventListeners() {
        mBinding.btnGotoDashboard.setOnClickListener {
            Router.getInstance(requireContext())
                .upToClearTask(ApplicationConfiguration.getActivityFromCode("APPLICABLE_SHARE_LIST"))
        }

        mBinding.clipCopyIv.setOnClickListener {
            val label = getString(R.string.crn_number)
            // This reads the view rather than statusApi, so the copied text is what setInformation
            // last wrote, or the layout's own text if it never ran.
            val copyText = mBinding.tvRFCRNNumber.text.toString()
            CommonUtils.copyTextToClipboard(label, copyText, requireContext())
            NotificationUtils.showInfo(
                requireContext(),
                getString(R.string.cr_label_crn_number_copied_to_clipboard)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without "data" in the arguments, setInformation never runs and every view keeps its
        // layout text.
        if (arguments != null && requireArguments().containsKey("data")) {
            statusApi = requireArguments().getParcelable("data")!!
            setInformation(statusApi)
        }
    }
}
