/*
 * Full-screen, non-cancelable intro dialog that pages through FoneLoanIntroModel items in a
 * ViewPager with tab indicators. Subclasses fill the page list and decide what the register/apply
 * button does. The shared FoneLoanViewModel drives the progress dialog and reports
 * account-eligibility results. On success the dialog routes to either the change-email screen or
 * the verify-eligibility screen, and on failure it shows an error dialog. Setup must run in order:
 * onCreateView builds the progress dialog and registers observers, then onViewCreated wires the
 * buttons, loads the pages and attaches the adapter.
 */
package com.dalbetra.brarilia.android.foneloan.components.intro.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.helper.CustomProgressDialog
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.foneloan.R
import com.dalbetra.brarilia.android.foneloan.components.intro.FoneLoanIntroAdapter
import com.dalbetra.brarilia.android.foneloan.components.intro.FoneLoanIntroModel
import com.dalbetra.brarilia.android.foneloan.core.domain.model.AccountEligibilityInfoApi
import com.dalbetra.brarilia.android.foneloan.core.vm.foneloan.FoneLoanViewModel
import com.dalbetra.brarilia.android.foneloan.databinding.FoneloanDialogIntroDetailsBinding
import org.koin.java.KoinJavaComponent
abstract class BaseFoneLoanLoanIntroFragment : DialogFragment() {

    protected lateinit var foneLoanIntroDetailsBinding: FoneloanDialogIntroDetailsBinding

    private var progressDialog: CustomProgressDialog? = null

    /**
     * Fetched from Koin when the fragment is constructed and also registered as an observer of
     * this fragment's lifecycle in onCreateView.
     */
    protected var foneLoanViewModel: FoneLoanViewModel = KoinJavaComponent.get(FoneLoanViewModel::class.java) as FoneLoanViewModel
    /**
     * Subclasses fill this in setupIntroData, and the same list instance is then handed to the
     * pager adapter.
     */
    protected var foneLoanIntroModelList: MutableList<FoneLoanIntroModel> = ArrayList()

    /**
     * Shared by both the loading and showProgressDialog streams, so either one can show or hide
     * the same dialog.
     */
    protected var loadingObs = Observer<Boolean> {
        if (it) {
            showDialog()
        } else {
            dismissDialog()
        }
    }

    /**
     * The target screen depends on changeEmailAddress(). Either way, the dialog is dismissed and
     * the host activity is finished after routing, so back navigation does not return here.
     */
    private val accountEligibilitySuccessObs = Observer<AccountEligibilityInfoApi> {
        if (it.changeEmailAddress()) {
            dismiss()
            Router.getInstance(requireContext()).upTo(
                    ApplicationConfiguration.getActivityFromCode("FONELOAN_EMAIL_NOT_VERIFIED_WITH_CHANGE_EMAIL")
            )
            requireActivity().finish()
        } else {
            dismiss()
            Router.getInstance(requireContext()).upTo(
                    ApplicationConfiguration.getActivityFromCode("FONELOAN_VERIFY_LOAN_ELIGIBILITY")
            )
            requireActivity().finish()
        }
    }

    /**
     * This eligibility-check failure shows an error dialog that also finishes the activity.
     */
    private val accountEligibilityFailureObs = Observer<ApiModel> {
        NotificationUtils.errorDialogFinishActivity(requireActivity(), it.message)
    }

    /**
     * This routes the same way as accountEligibilitySuccessObs but leaves the host activity
     * running.
     */
    private val accountEligibilityEmailVerificationSuccessObs = Observer<AccountEligibilityInfoApi> {
        if (it.changeEmailAddress()) {
            dismiss()
            Router.getInstance(requireContext()).upTo(
                    ApplicationConfiguration.getActivityFromCode("FONELOAN_EMAIL_NOT_VERIFIED_WITH_CHANGE_EMAIL")
            )
        } else {
            dismiss()
            Router.getInstance(requireContext()).upTo(
                    ApplicationConfiguration.getActivityFromCode("FONELOAN_VERIFY_LOAN_ELIGIBILITY")
            )
        }
    }

    /**
     * This failure only shows an error dialog, so the user stays on the intro.
     */
    private val accountEligibilityEmailVerificationFailureObs = Observer<ApiModel> {
        NotificationUtils.errorDialog(requireContext(), it.message)
    }

    override val lifecycle: Lifecycle
        get() = super.lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Full-screen style must be set in onCreate, before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
        // Disables dismissal by back press or outside touch, so the intro can only be left through
        // its buttons or the eligibility routes.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        foneLoanIntroDetailsBinding = DataBindingUtil.inflate(
                inflater, R.layout.foneloan_dialog_intro_details, container, false
        )
        foneLoanIntroDetailsBinding.lifecycleOwner = this
        lifecycle.addObserver(foneLoanViewModel)
        // The dialog must exist before the loading observers below are attached, because
        // showDialog and dismissDialog dereference it with !!.
        progressDialog = CustomProgressDialog(requireContext())
        progressDialog?.setMessage(getString(R.string.action_requesting))
        progressDialog?.setCancelable(false)
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // callbacks do not touch a dead binding.
        foneLoanViewModel.loading.observe(viewLifecycleOwner, loadingObs)
        foneLoanViewModel.accountEligibilityInfoSuccess.observe(viewLifecycleOwner, accountEligibilitySuccessObs)
        foneLoanViewModel.accountEligibilityInfoFailure.observe(viewLifecycleOwner, accountEligibilityFailureObs)
        foneLoanViewModel.showProgressDialog.observe(viewLifecycleOwner, loadingObs)
        foneLoanViewModel.accountEligibilityEmailVerificationSuccess.observe(viewLifecycleOwner, accountEligibilityEmailVerificationSuccessObs)
        foneLoanViewModel.accountEligibilityEmailVerificationFailure.observe(viewLifecycleOwner, accountEligibilityEmailVerificationFailureObs)
        return foneLoanIntroDetailsBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        foneLoanIntroDetailsBinding.btnDismiss.setOnClickListener {
            dismiss()
            requireActivity().finish()
        }
        foneLoanIntroDetailsBinding.btnDismissLastPage.setOnClickListener {
            dismiss()
            requireActivity().finish()
        }
        foneLoanIntroDetailsBinding.btnNext.setOnClickListener {
            // Advances exactly one page from the current one.
            val currentPage = foneLoanIntroDetailsBinding.vpFoneLoan.currentItem
            foneLoanIntroDetailsBinding.vpFoneLoan.setCurrentItem(currentPage + 1)
        }
        foneLoanIntroDetailsBinding.btnRegisterOrApply.setOnClickListener {
            registerOrApplyLoan()
        }
        // Must run before the adapter is created, since the adapter is built from
        // foneLoanIntroModelList.
        setupIntroData()
        foneLoanIntroDetailsBinding.vpFoneLoan.also {
            it.setAdapter(FoneLoanIntroAdapter(childFragmentManager, foneLoanIntroModelList))
        }
        foneLoanIntroDetailsBinding.tabFoneLoan.setupWithViewPager(foneLoanIntroDetailsBinding.vpFoneLoan)
        // The listener receives the binding so it can update the dialog's views as pages change.
        foneLoanIntroDetailsBinding.vpFoneLoan.addOnPageChangeListener(FoneLoanPageChangeListener(foneLoanIntroDetailsBinding))
    }

    private fun dismissDialog() {
        // Requires that onCreateView has already run, otherwise progressDialog is null.
        progressDialog!!.dismiss()
    }

    private fun showDialog() {
        progressDialog!!.show()
    }

    /**
     * setupIntroData fills the pages, and registerOrApplyLoan handles the register/apply button.
     */
    abstract fun setupIntroData()
    abstract fun registerOrApplyLoan()
}
