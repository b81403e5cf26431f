/*
 * Collects the account number for the account-details step of the linking flow and has the link
 * account view model check it. Tapping continue checks that the field is not empty, then sends the
 * number under accountNumber. On success the returned account goes to the host activity's
 * loadFragment under the key that activity reads. On failure the returned message is shown. The
 * username comes from the step's arguments and appears in the description text.
 */
package com.dalbetra.brarilia.android.linked_account.link_account_vc

import android.os.Bundle
import androidx.lifecycle.Observer
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.LinkAccountApi
import com.dalbetra.banksmart.android.core.extensions.colorFor
import com.dalbetra.banksmart.android.core.extensions.notEmptyValidation
import com.dalbetra.banksmart.android.core.extensions.setDrawable
import com.dalbetra.banksmart.android.core.utils.Event
import com.dalbetra.banksmart.android.core.utils.GenericTextWatcher
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.linked_account.R
import com.dalbetra.brarilia.android.linked_account.databinding.FragmentLinkAccountVcBinding
import com.dalbetra.brarilia.android.linked_account.linkaccount.LinkAccountVm
import org.koin.android.ext.android.inject

class LinkAccountFragmentVC : BaseFragment<FragmentLinkAccountVcBinding>() {
    private val linkAccountVm: LinkAccountVm by inject()
    /**
     * Set by onParseArgument. setupViews reads it, so the arguments must be parsed before the
     * views are set up.
     */
    private lateinit var username: String

    override fun getLayoutId(): Int = R.layout.fragment_link_account_vc

    override fun onParseArgument(args: Bundle) {
        // Throws when the bundle has no username; the host activity supplies it for this step.
        username = args.getString("username")!!
    }

    override fun setupEventListeners() {
        mBinding.laFgLavContinue.setOnClickListener {
            hideKeyboard()
            validateAndProceed()
        }
        mBinding.laFgLavAccountEditText.addTextChangedListener(GenericTextWatcher(mBinding.laFgLavAccountTextLayout))
    }

    private fun validateAndProceed() {
        if (
            mBinding.laFgLavAccountTextLayout.notEmptyValidation(
                getString(R.string.required_operating_account_number)
            )
        ) {
            // Only a field that passes notEmptyValidation, which is given the required-number
            // message, reaches the request.
            val map = mapOf("accountNumber" to mBinding.laFgLavAccountEditText.text.toString())
            linkAccountVm.validateAccount(map)
        }
    }

    override fun setupObservers() {
        with(linkAccountVm) {
            loading.observe(viewLifecycleOwner, loadingObs)
            verifyAccountSuccess.observe(viewLifecycleOwner, Observer<Event<LinkAccountApi>> { response ->
                response?.contentIfNotHandled?.let {
                    // The host must implement LinkAccountInterface, or this cast throws.
                    val activity = requireActivity() as LinkAccountInterface
                    activity.loadFragment(
                        Bundle().apply {
                            // This key must match the one the activity reads for this step's
                            // result.
                            putParcelable("Bank Accounts", it.data)
                        }
                    )
                }
            })
            verifyAccountFailure.observe(viewLifecycleOwner, Observer<Event<ApiModel>> { response ->
                response?.contentIfNotHandled?.let {
                    // On failure the user stays on this step and sees the returned message.
                    NotificationUtils.showInfo(requireContext(), it.message)
                }

            })

        }
    }

    override fun setupViews() {
        mBinding.laFgLavAccountEditText.setDrawable(
            R.drawable.ic_phone_android,
            requireContext().colorFor(R.color.material_on_surface_emphasis_medium)
        )
        with(mBinding) {
            // Puts the username into the description string.
            laFgLavInfo.text = getString(R.string.la_account_desc, username)
        }
    }
}
