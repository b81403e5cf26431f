/*
 * Runs a multi-step account-linking wizard in one activity by swapping one fragment per step into
 * a container. Once the credential view model delivers the biometric login data, the step list is
 * built with its username and the first step is shown. Each step moves the flow on by calling
 * loadFragment with its result. The activity keeps the account and OTP results in fields and hands
 * them, with the transaction password, to the confirmation step. Leaving before the last step goes
 * through a confirmation dialog.
 */
package com.dalbetra.brarilia.android.linked_account.link_account_vc

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.domain.constants.HTMLContentMode
import com.dalbetra.banksmart.android.core.domain.model.LinkAccount
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.toggle
import com.dalbetra.banksmart.android.core.view.common.TermsAndConditionFragmentVA
import com.dalbetra.banksmart.android.core.vm.credential.CredentialVm
import com.dalbetra.brarilia.android.linked_account.R
import com.dalbetra.brarilia.android.linked_account.databinding.ActivityLinkAccountVcBinding
import org.koin.android.ext.android.inject

class LinkAccountActivityVC :
    BaseActivity<ActivityLinkAccountVcBinding>(), LinkAccountInterface {

    private val credentialVm: CredentialVm by inject()
    /**
     * Index of the next step to load. loadFragment raises it after each commit, so the step on
     * screen is currentIndex - 1.
     */
    private var currentIndex = 0
    private val stepFragments = mutableListOf<LinkFragment>()
    private var linkAccount: LinkAccount? = null
    /**
     * Kept from the OTP step; it becomes empty when that step sends no otp value.
     */
    private var otpCode = ""
    /**
     * Number of titled steps, used as the total in the step label; it stays -1 until
     * initializeSteps runs.
     */
    private var totalSteps = -1
    /**
     * One-based number shown for the next titled step; untitled steps leave it unchanged.
     */
    private var titleIndex = 1

    override fun getLayoutId(): Int = R.layout.activity_link_account_vc

    override fun setupEventListeners() {
        mBinding.laActVcToolbarClose.setOnClickListener {
            handleAbort()
        }
    }

    /**
     * Asks before leaving the flow. Only OK closes the activity, after hiding the keyboard, while
     * Cancel keeps the current step on screen.
     */
    private fun handleAbort(){
        NotificationUtils.getInfoDialog(this, "Are you sure you want to abort?")
            .setNegativeButton("Cancel") { di, i ->
                di.dismiss()
            }
            .setPositiveButton("OK") { di, i ->
                hideKeyboard()
                di.dismiss()
                finish()
            }
            .show()
    }

    override fun setupViews() {

    }

    /**
     * Builds the ordered step list and shows its first step. The terms and success steps opt out
     * of the numbered label, so they are left out of totalSteps.
     */
    private fun initializeSteps(username: String) {
        val usernameArgs = Bundle().apply {
            putString("username", username)
        }
        val enableLinkFeatureVaBundle = Bundle().apply {
            putString("HTML_CONTENT_MODE", HTMLContentMode.CUSTOMER_POLICY_CONTENT.value)
        }
        stepFragments.add(
            LinkFragment(
                "Register/Activate Account",
                TermsAndConditionFragmentVA::class.java,
                enableLinkFeatureVaBundle, enableStepTitle = false
            )
        )
        stepFragments.add(
            LinkFragment(
                "Account Details",
                LinkAccountFragmentVC::class.java,
                usernameArgs
            )
        )
        stepFragments.add(
            LinkFragment(
                "OTP Code",
                LinkAccountOtpFragmentVC::class.java,
                usernameArgs,
            )
        )
        stepFragments.add(
            LinkFragment(
                "Setup Transaction Pin",
                LinkAccountSetupMPinFragmentVC::class.java,
            )
        )
        stepFragments.add(
            LinkFragment(
                "Confirm",
                LinkFeatureConfirmVC::class.java
            )
        )
        stepFragments.add(
            LinkFragment(
                fragment = LinkSuccessFragmentVC::class.java,
                enableStepTitle = false
            )
        )

        totalSteps = stepFragments.count { it.enableStepTitle }
        loadFragment()
    }


    /**
     * Shows the step at currentIndex, where data is the result of the step being left. For
     * example, when the account step (index 1) calls this, currentIndex is 2, so prev is that
     * step, its parcel under "Bank Accounts" is kept and the OTP step is loaded.
     */
    override fun loadFragment(data: Bundle?) {
        val linkFragment = stepFragments[currentIndex]
        val stepFragment = supportFragmentManager.fragmentFactory.instantiate(
            classLoader,
            linkFragment.fragment.name
        )
        // Keep the result of the step that was just completed
        if (currentIndex != 0) {
            val prev = stepFragments[currentIndex - 1]
            when {
                prev.fragment == LinkAccountFragmentVC::class.java -> {
                    linkAccount = data?.getParcelable("Bank Accounts")
                }
                prev.fragment == LinkAccountOtpFragmentVC::class.java -> {
                    otpCode = data?.getString("otp") ?: ""
                }
            }
        }
        // Preset args take priority, so only steps without them get arguments built from the
        // collected results.
        if (linkFragment.args != null) {
            stepFragment.arguments = linkFragment.args
        } else {
            when (linkFragment.fragment) {
                LinkFeatureConfirmVC::class.java -> {
                    val bundle = Bundle().apply {
                        putParcelable("Bank Accounts", linkAccount)
                        // Here the previous step is the PIN setup, so data carries its
                        // txnPassword.
                        putString("txnPassword", data?.getString("txnPassword") ?: "")
                        putString("otp", otpCode)
                    }
                    stepFragment.arguments = bundle
                }
                LinkSuccessFragmentVC::class.java -> {
                    // The success step receives the confirmation step's result bundle unchanged.
                    stepFragment.arguments = data
                }
            }
        }
        // The terms fragment passes no result, so accepting only advances to the next step and
        // rejecting goes through the abort dialog.
        if (stepFragment is TermsAndConditionFragmentVA) {
            stepFragment.onAccept = { loadFragment() }
            stepFragment.onReject = { handleAbort() }
        }
        val enableStepTitle = linkFragment.enableStepTitle
        mBinding.laActVcToolbarTitle.toggle(enableStepTitle)
        val title = linkFragment.title
        mBinding.laActVcToolbarLayout.visibility = if (title != null) View.VISIBLE else View.GONE
        mBinding.laActVcToolbarTitle.apply {
            // The label is set from la_step_label with titleIndex and totalSteps only when the
            // toggle above left the title view visible.
            if (visibility == View.VISIBLE) {
                text = getString(R.string.la_step_label, titleIndex, totalSteps)
            }
        }
        mBinding.laActVcToolbarSubTitle.apply {
            if (visibility == View.VISIBLE) {
                text = linkFragment.title
            }
        }
        // Raised after the label is set, so the first titled step shows 1.
        if (enableStepTitle) titleIndex++
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
            .replace(mBinding.laActVcFragmentContainer.id, stepFragment)
            .commit()
        // Raised after the commit so that the next call loads the following step and its prev
        // lookup finds this one.
        currentIndex++
    }

    override fun onBackPressed() {
        // currentIndex equals the list size only while the success step, the last one, is on
        // screen, so only then does back leave without asking.
        if (currentIndex == stepFragments.size) {
            super.onBackPressed()
        } else {
            handleAbort()
        }
    }

    override fun setupObservers() {
        with(credentialVm) {
            biometricLiveData.observe(this@LinkAccountActivityVC) {
                // The step list is built only after this data arrives, because the account and OTP
                // steps need its username.
                initializeSteps(it.username)
            }
            getLoginBiometricData()
        }
    }

    /**
     * Closes at once, without the abort dialog.
     */
    override fun forceAbort() {
        finish()
    }
}
