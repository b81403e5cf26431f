/*
 * Shows the account details of an ASBA status record and lets the user request a CRN for its demat
 * number. The record arrives as a parcelable under "data" in the fragment arguments. onViewCreated
 * reads it into statusApi and copies it into the text views. The request button builds a map from
 * statusApi and calls RequestForCrnVm.requestForCrn. The view model's success value is routed
 * onward, its failure message is shown in an error dialog, and its loading flag drives the base
 * loading observer.
 */
package com.dalbetra.brarilia.android.asba.components.status.register

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.asba.R
import com.dalbetra.brarilia.android.asba.components.status.AsbaStatusVm
import com.dalbetra.brarilia.android.asba.core.domain.model.AsbaStatusApi
import com.dalbetra.brarilia.android.asba.databinding.FragmentRegisterAsbaVerificationBinding
import org.koin.android.ext.android.inject

class RequestForCrnFragment : BaseFragment<FragmentRegisterAsbaVerificationBinding>() {

    private val requestForCrnVm: RequestForCrnVm by inject()

    /**
     * Assigned only in onViewCreated when the arguments carry "data". The click handler therefore
     * depends on the fragment having been built through getInstance.
     */
    private lateinit var statusApi: AsbaStatusApi
    private val statusVm: AsbaStatusVm by inject()

    companion object {
        // Stores the record under the same "data" key that onViewCreated looks up.
        fun getInstance(statusApi: AsbaStatusApi): RequestForCrnFragment = RequestForCrnFragment().apply {
            val bundle = Bundle().apply {
                putParcelable("data", statusApi)
            }
            arguments = bundle
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_register_asba_verification

    /**
     * Nothing to set up here. The fields are filled from the arguments in onViewCreated instead.
     */
    override fun setupViews() {}

    private fun setInformation(api: AsbaStatusApi) {
        mBinding.run {
            tvRFCRNAccountName.text = api.accountName
            tvRFCRNAccountNumber.text = api.accountNumber
            tvRFCRNAccountType.text = api.accountType
            tvRFCRNBranch.text = api.branch
            tvRFCRNDmatAccountNumber.text = api.dematNumber
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            if (requireArguments().containsKey("data")) {

                statusApi = requireArguments().getParcelable<AsbaStatusApi>("data")!!
                setInformation(statusApi)

            }
        }
    }

    override fun setupObservers() {

        requestForCrnVm.run {
            loading.observe(this@RequestForCrnFragment, getLoadingObs())

            requestForSuccess.observe(this@RequestForCrnFragment, Observer {
                val bundle = Bundle().apply {
                    putParcelable("data", it)
                }
                Router.getInstance(requireContext(), bundle)
                        .route("CRN_SUCCESS_FAILURE")
            })

            requestForCrnFailure.observe(this@RequestForCrnFragment, Observer {
                NotificationUtils.errorDialog(requireContext(), it)
            })
        }
    }

    override fun setupEventListeners() {
        mBinding.run {
            asbaRequestForCrnNumber.setOnClickListener {

                val requestData = mutableMapOf<String, Any>()

                val dematNumber = statusApi.dematNumber
                // A null or empty demat number leaves the key out, and the request is still sent
                // with an empty map.
                if (!dematNumber.isNullOrEmpty()) {
                    requestData["dematNumber"] = dematNumber
                }

                requestForCrnVm.requestForCrn(requestData)
            }
        }
    }
}
