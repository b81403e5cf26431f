/*
 * Shows the account details of an AsbaStatusApi passed in through the fragment arguments, and lets
 * the user submit a registration for it. The Register button builds a request map from that status
 * and hands it to AsbaRegisterVm. The view model's LiveData then drives the screen: the loading
 * state goes to the base loader, a successful result routes to "ASBA_REGISTER_SUCCESS" with the
 * returned status, and a failure message opens an error dialog.
 */
package com.dalbetra.brarilia.android.asba.components.status.register

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.asba.R
import com.dalbetra.brarilia.android.asba.components.status.AsbaStatusVm
import com.dalbetra.brarilia.android.asba.core.domain.model.AsbaStatusApi
import com.dalbetra.brarilia.android.asba.databinding.FragmentAsbaRegisterConfirmationBinding
import org.koin.android.ext.android.inject

class AsbaRegisterConfirmationFragment : BaseFragment<FragmentAsbaRegisterConfirmationBinding>() {
    companion object {
        /**
         * Stores the status under "data", the same key that onViewCreated checks and reads back.
         */
        fun getInstance(statusApi: AsbaStatusApi): AsbaRegisterConfirmationFragment {
            return AsbaRegisterConfirmationFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("data", statusApi)
                }
            }
        }

    }

    private val registerVm: AsbaRegisterVm by inject()
    private val statusVm: AsbaStatusVm by inject()

    /**
     * Set in onViewCreated only when the argument exists. The Register click handler reads it, so
     * the fragment must be created through getInstance.
     */
    private lateinit var statusApi: AsbaStatusApi

    override fun getLayoutId(): Int = R.layout.fragment_asba_register_confirmation

    override fun setupViews() {

    }

    /**
     * Copies five display fields straight onto their text views. Null values leave the views
     * blank.
     */
    private fun setInformation(data: AsbaStatusApi) {
        mBinding.apply {
            tvRFCRNAccountName.text = data.accountName
            tvRFCRNAccountNumber.text = data.accountNumber
            tvRFCRNAccountType.text = data.accountType
            tvRFCRNBranch.text = data.branch
            tvRFCRNDmatAccountNumber.text = data.dematNumber

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments?.containsKey("data") == true) {
            statusApi = requireArguments().getParcelable<AsbaStatusApi>("data")!!
            setInformation(statusApi)
        }
    }

    override fun setupObservers() {
        registerVm.apply {
            loading.observe(this@AsbaRegisterConfirmationFragment, loadingObs)
            // The returned status is forwarded under "data", so the success screen receives the
            // server's response rather than the status this screen started with.
            registerSuccess.observe(this@AsbaRegisterConfirmationFragment, {
                Router.getInstance(
                    requireContext(), bundleOf(Pair("data", it))
                ).route("ASBA_REGISTER_SUCCESS")
            })
            registerFailure.observe(this@AsbaRegisterConfirmationFragment, {
                NotificationUtils.errorDialog(requireContext(), it)
            })
        }
    }

    override fun setupEventListeners() {
        mBinding.btnRegister.setOnClickListener {
            // linkedMapOf keeps insertion order, so the request lists channel, then bookingId,
            // then dematNumber. For example, a null or "" dematNumber leaves only the first two
            // entries.
            registerVm.register(linkedMapOf<String, Any>().apply {
                put("channel", "mobile")
                put("bookingId", statusApi.bookingId)
                if (!statusApi.dematNumber.isNullOrEmpty()) {
                    // The isNullOrEmpty check above is what permits the !! here.
                    put("dematNumber", statusApi.dematNumber!!)
                }
            })
        }
    }
}
