/*
 * Shows a full-screen, non-cancelable dialog that pages through intro slides and then sends the
 * user on based on account eligibility results from a loan verification view model. Subclasses
 * supply the slides through setupIntroData and the last-page action through registerOrApplyLoan.
 * onCreateView inflates the layout, attaches the view model to the fragment lifecycle and
 * subscribes observers to loading, eligibility and email verification results, all tied to the
 * view lifecycle. Each success observer dismisses the dialog, opens an activity picked by a string
 * code and finishes the host activity. The two failure observers show error dialogs, and only one
 * of them also finishes the activity.
 */
package com.dalbetra.brarilia.android.foneloanv2.components.intro.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.helper.CustomProgressDialog
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.foneloanv2.R
import com.dalbetra.brarilia.android.foneloanv2.components.intro.FoneCreditIntroAdapterV2
import com.dalbetra.brarilia.android.foneloanv2.components.intro.FoneCreditIntroModelV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.AccountEligibilityInfoApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.verification.LoanVerificationVmV2
import com.dalbetra.brarilia.android.foneloanv2.databinding.DialogFoneCreditIntroDetailsV2Binding
import org.koin.java.KoinJavaComponent

abstract class BaseFoneCreditLoanIntroFragmentV2 : DialogFragment() {

    /**
     * Set in onAttach so subclasses can reach the host context; it stays null until the fragment
     * is attached.
     */
    protected var ctx: Context? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.ctx = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is built, or the full-screen style is not
        // applied.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle)
        // With this off, back presses and outside touches do nothing, so only the buttons and the
        // result observers can close the dialog.
        this.isCancelable = false
    }

    protected lateinit var mFoneCreditIntroDetailsBinding: DialogFoneCreditIntroDetailsV2Binding
    private var mProgressDialog: CustomProgressDialog? = null

    /**
     * Resolved from Koin when the field is initialized, which happens while the fragment is being
     * constructed and before any lifecycle callback.
     */
    protected var mLoanVerificationVm: LoanVerificationVmV2 = KoinJavaComponent.get(LoanVerificationVmV2::class.java)

    override val lifecycle: Lifecycle
        get() = super.lifecycle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the fragment adds the returned root view itself.
        mFoneCreditIntroDetailsBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.dialog_fone_credit_intro_details_v2,
                container,
                false
            )
        // Lets LiveData expressions in the layout follow the fragment's lifecycle.
        mFoneCreditIntroDetailsBinding.lifecycleOwner = this
        lifecycle.addObserver(mLoanVerificationVm)

        // The progress dialog must exist before the loading observers below are registered,
        // because showDialog and dismissDialog dereference it with !!.
        mProgressDialog = CustomProgressDialog(requireContext())
        mProgressDialog!!.setMessage(getString(R.string.action_requesting))
        mProgressDialog!!.setCancelable(false)

        // Both loading and showProgressDialog feed loadingObs, so whichever emits last decides
        // whether the spinner is visible.
        mLoanVerificationVm.loading.observe(viewLifecycleOwner, loadingObs)
        mLoanVerificationVm.accountEligibilityInfoSuccess.observe(
            viewLifecycleOwner,
            accountEligibilitySuccessObs
        )
        mLoanVerificationVm.accountEligibilityInfoFailure.observe(
            viewLifecycleOwner,
            accountEligibilityFailureObs
        )
        // This is the second source for the same observer: a true here shows the spinner and a
        // later false from either source hides it.
        mLoanVerificationVm.showProgressDialog.observe(viewLifecycleOwner, loadingObs)
        mLoanVerificationVm.accountEligibilityEmailVerificationSuccess.observe(
            viewLifecycleOwner,
            accountEligibilityEmailVerificationSuccessObs
        )
        mLoanVerificationVm.accountEligibilityEmailVerificationFailure.observe(
            viewLifecycleOwner,
            accountEligibilityEmailVerificationFailureObs
        )
        return mFoneCreditIntroDetailsBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mFoneCreditIntroDetailsBinding.run {
            btnDismiss.setOnClickListener {
                // Closes the dialog and also finishes the host activity, so leaving the intro
                // leaves the whole screen.
                dismiss()
                (requireContext() as Activity?)?.finish()
            }
            btnDismissLastPage.setOnClickListener {
                dismiss()
                (requireContext() as Activity?)?.finish()
            }
            btnNext.setOnClickListener {
                // Moves forward one page, for example from 0 to 1. The button is hidden on page 2,
                // so it never goes past the last page.
                val currentItem = vpFoneCredit.currentItem
                vpFoneCredit.currentItem = currentItem + 1
            }
            btnRegisterOrApply.setOnClickListener {
                registerOrApplyLoan()
            }
        }

        // Must fill foneCreditIntroModelList, because the adapter on the next statement takes the
        // list as it stands at this point.
        setupIntroData()

        mFoneCreditIntroDetailsBinding.vpFoneCredit.adapter =
            FoneCreditIntroAdapterV2(childFragmentManager, foneCreditIntroModelList)
        // Links the tabs to the pager so each page gets a tab indicator that follows swipes.
        mFoneCreditIntroDetailsBinding.tabFoneCredit.setupWithViewPager(
            mFoneCreditIntroDetailsBinding.vpFoneCredit
        )
        mFoneCreditIntroDetailsBinding.vpFoneCredit.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            var currentPosition = 0

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                currentPosition = position
                // The third page is the last one and shows the register/apply actions
                if (position == 2) {
                    mFoneCreditIntroDetailsBinding.btnNext.visibility = View.GONE
                    mFoneCreditIntroDetailsBinding.btnDismiss.visibility = View.GONE
                    mFoneCreditIntroDetailsBinding.btnDismissLastPage.visibility = View.VISIBLE
                    mFoneCreditIntroDetailsBinding.btnRegisterOrApply.visibility = View.VISIBLE
                    mFoneCreditIntroDetailsBinding.tabFoneCredit.visibility = View.GONE
                } else {
                    // Swiping back from the last page brings back Next, Dismiss and the tabs, and
                    // hides the last-page actions.
                    mFoneCreditIntroDetailsBinding.btnNext.visibility = View.VISIBLE
                    mFoneCreditIntroDetailsBinding.btnDismiss.visibility = View.VISIBLE
                    mFoneCreditIntroDetailsBinding.btnDismissLastPage.visibility = View.GONE
                    mFoneCreditIntroDetailsBinding.btnRegisterOrApply.visibility = View.GONE
                    mFoneCreditIntroDetailsBinding.tabFoneCredit.visibility = View.VISIBLE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

    }

    /**
     * Listeners and Observers
     * */

    // List of Intro Information
    protected var foneCreditIntroModelList: List<FoneCreditIntroModelV2> = mutableListOf()

    // Function to register for FoneCredit or apply for a loan
    abstract fun registerOrApplyLoan()

    abstract fun setupIntroData()

    /**
     * A true value shows the progress dialog and a false value dismisses it. It is protected so
     * subclasses can observe their own loading data with it.
     */
    protected var loadingObs = Observer<Boolean> {
        if (it) {
            showDialog()
        } else {
            dismissDialog()
        }
    }

    private val accountEligibilitySuccessObs =
        Observer<AccountEligibilityInfoApiV2> {
            // If the account has to change its email address, the user is routed to the
            // change-email screen. Otherwise they go to the eligibility verification screen. In
            // both cases the dialog is dismissed first and the host activity is finished
            // afterwards.
            if (it.changeEmailAddress()) {
                dismiss()
                Router.getInstance(requireContext())
                    .upTo(
                        ApplicationConfiguration.getActivityFromCode(
                            "FONECREDIT_EMAIL_NOT_VERIFIED_WITH_CHANGE_EMAIL"
                        )
                    )
                requireActivity()?.finish()
            } else {
                dismiss()
                Router.getInstance(requireActivity())
                    .upTo(
                        ApplicationConfiguration.getActivityFromCode(
                            "FONECREDIT_EMI_VERIFY_ELIGIBILITY"
                        )
                    )
                requireActivity()?.finish()
            }
        }

    /**
     * Shows the API error message in a dialog that finishes the activity, so a failed eligibility
     * check ends the flow.
     */
    private val accountEligibilityFailureObs =
        Observer<ApiModel> {
            requireActivity()?.let { hostActivity ->
                NotificationUtils.errorDialogFinishActivity(
                    hostActivity,
                    it.message
                )
            }
        }

    /**
     * Only loadingObs calls this, and loadingObs only fires after onCreateView has created
     * mProgressDialog.
     */
    private fun showDialog() {
        mProgressDialog!!.show()
    }

    private fun dismissDialog() {
        mProgressDialog!!.dismiss()
    }

    /**
     * Listeners and Observers related with Email Verification
     * */

    private val accountEligibilityEmailVerificationSuccessObs =
        Observer<AccountEligibilityInfoApiV2> {
            // Routes exactly like accountEligibilitySuccessObs, but is driven by the email
            // verification LiveData rather than the eligibility info one.
            if (it.changeEmailAddress()) {
                dismiss()
                Router.getInstance(requireActivity()).upTo(
                    ApplicationConfiguration.getActivityFromCode(
                        "FONECREDIT_EMAIL_NOT_VERIFIED_WITH_CHANGE_EMAIL"
                    )
                )
                requireActivity()?.finish()
            } else {
                dismiss()
                Router.getInstance(requireActivity()).upTo(
                    ApplicationConfiguration.getActivityFromCode(
                        "FONECREDIT_EMI_VERIFY_ELIGIBILITY"
                    )
                )
                requireActivity()?.finish()
            }
        }

    private val accountEligibilityEmailVerificationFailureObs =
        Observer<ApiModel> {
            // Unlike the eligibility failure, this error dialog does not finish the activity, so
            // the user stays on the intro and can try again.
            NotificationUtils.errorDialog(requireContext(), it.message)
        }

}
