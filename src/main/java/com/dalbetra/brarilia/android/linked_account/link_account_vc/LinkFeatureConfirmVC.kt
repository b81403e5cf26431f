/*
 * Runs the confirmation step of account linking, after the code and transaction password are
 * known. The account, code and password arrive in the fragment arguments, and the shared
 * LinkAccountVm is then asked for profile details. Each profile emission fills the account rows
 * and the feature list, and is kept for the limit button. Confirming sends the password and code
 * to setupMpin, and success passes the account number to the activity's loadFragment. A profile
 * error aborts the whole flow through the activity.
 */
package com.dalbetra.brarilia.android.linked_account.link_account_vc

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.LinkAccount
import com.dalbetra.banksmart.android.core.domain.model.ProfileDetailApi
import com.dalbetra.banksmart.android.core.extensions.colorFromTheme
import com.dalbetra.banksmart.android.core.extensions.setDrawable
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.UserSubscriptionRenderer
import com.dalbetra.brarilia.android.linked_account.R
import com.dalbetra.brarilia.android.linked_account.databinding.FragmentFeatureConfirmBinding
import com.dalbetra.brarilia.android.linked_account.linkaccount.LinkAccountVm
import org.koin.android.ext.android.inject

internal class LinkFeatureConfirmVC : BaseFragment<FragmentFeatureConfirmBinding>() {

    private lateinit var account: LinkAccount
    private var linkModel: ProfileDetailApi? = null
    private lateinit var otpCode: String
    private lateinit var txnPin: String

    private val linkAccountVm: LinkAccountVm by inject()

    private val renderer: UserSubscriptionRenderer by inject()

    override fun onParseArgument(args: Bundle) {
        // The non-null assertions throw if a key is absent, so the previous step must supply all
        // three. "otp" matches the key the code screen writes.
        account = args.getParcelable("Bank Accounts")!!
        otpCode = args.getString("otp")!!
        txnPin = args.getString("txnPassword")!!
    }

    override fun setupEventListeners() {
        mBinding.laFgFcFeatureViewLimit.setOnClickListener {
            // linkModel stays null until profile details arrive, so taps before then do nothing.
            linkModel?.also {
                val bundle = Bundle().apply {
                    putParcelable("data", it.txnLimits)
                }
                route("LINKED_ACCOUNT_TRANSACTION_LIMIT", bundle)
            }
        }

        mBinding.laFgFcFeatureConfirm.setOnClickListener {
            // The same code and password taken from the arguments are sent each time, so repeated
            // taps resend identical data.
            val data = hashMapOf(
                "txnPassword" to txnPin,
                "otp" to otpCode,
            )
            linkAccountVm.setupMpin(data)
        }
    }

    override fun setupObservers() {
        linkAccountVm.also {
            it.loading.observe(viewLifecycleOwner, loadingObs)
            it.error.observe(viewLifecycleOwner, errorDialogObs)
            // Stored here so the limit button can read txnLimits later.
            it.profileDetails.observe(viewLifecycleOwner, Observer { api ->
                linkModel = api
                setupProfileDetails(api)
            })
            it.profileDetailsError.observe(viewLifecycleOwner, Observer {
                // Dismissing the dialog ends the linking flow instead of letting the user retry on
                // this screen.
                NotificationUtils.errorDialog(requireContext(), it.message) {
                    (requireActivity() as LinkAccountInterface).forceAbort()
                }
            })

            // These two observe with viewLifecycleOwner, so they end with the view and are
            // registered once per view.
            it.setupMpinSuccess.observe(viewLifecycleOwner, Observer {
                it?.contentIfNotHandled?.also {
                    (requireActivity() as LinkAccountInterface).loadFragment(
                        Bundle().apply {
                            putString("accountNumber", account.accountNumber)
                        }
                    )
                }
            })

            it.setupMpinFailure.observe(viewLifecycleOwner, Observer {
                // A setup failure only shows a message, and the user stays here and can confirm
                // again.
                it?.contentIfNotHandled?.also {
                    NotificationUtils.showInfo(requireContext(), it.message)
                }
            })
        }
        // Called after the observers are attached, so the resulting emission reaches them.
        linkAccountVm.fetchProfileDetails()
    }

    override fun setupViews() {
        mBinding.laFgFcInfoTitle.setDrawable(
            R.drawable.ic_info_blue_bg,
            requireContext().colorFromTheme(R.attr.colorPrimary)
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_feature_confirm
    }

    private fun setupFeatures(list: List<ProfileDetailApi.Feature>) {
        // Cleared first so a repeated call replaces the features rather than appending duplicates.
        mBinding.laFgFcFeatureList.removeAllViews()
        list.forEach {
            mBinding.laFgFcFeatureList.addView(renderer.getFeatureInfoView(requireContext(), it))
        }
    }

    private fun setupProfileDetails(api: ProfileDetailApi) {

        mBinding.laFgFcInfoSubTitle.text =
            getString(R.string.la_trail_expiry, api.expiryDays)

        // The layouts are cleared first, so each profileDetails emission replaces the account
        // rows and features.
        mBinding.laFgFcInfoListLayout.also {
            it.removeAllViews()
            // These rows read the lateinit account, which depends on onParseArgument having run
            // before any profile emission.
            it.addView(getLabelValue(getString(R.string.label_account_number), account.accountNumber))
            it.addView(getLabelValue(getString(R.string.label_account_type), account.accountType))
            it.addView(getLabelValue(getString(R.string.label_account_name), account.accountHolderName))
            it.addView(
                getLabelValue(
                    it.context.getString(R.string.cr_subscription_name),
                    api.profileName
                )
            )
        }
        setupFeatures(api.features)
    }

    private fun getLabelValue(label: String, value: String): View {
        // Every label–value row is built by the injected renderer, so its look is decided there.
        return renderer.getUserInfoView(requireContext(), label, value)
    }
}
