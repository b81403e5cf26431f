/*
 * Loan dashboard fragment. Once its view is created it asks the view model whether the feature is
 * enabled. Its observers then react to the view model's LiveData by starting the eligibility and
 * active-loan loads, opening intro screens, registration, eligibility or loan-detail screens, or
 * showing errors. Each intro screen opens by itself only once, tracked by a SharedPreferences
 * flag. After that, or when an intro is cancelled, showAppIntro is set to true, which asks the
 * host FoneLoanEvent to show its walkthrough. foneLoanEvent must be set before that happens,
 * through the second constructor or through onAttach with a host that implements FoneLoanEvent, or
 * the lateinit access throws.
 */
package com.dalbetra.brarilia.android.foneloan.components.dashboard

import android.app.Activity.RESULT_CANCELED
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration.getActivityFromCode
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm
import com.dalbetra.brarilia.android.foneloan.R
import com.dalbetra.brarilia.android.foneloan.components.FoneLoanEvent
import com.dalbetra.brarilia.android.foneloan.core.domain.model.AccountEligibilityInfoApi
import com.dalbetra.brarilia.android.foneloan.core.vm.foneloan.FoneLoanViewModel
import com.dalbetra.brarilia.android.foneloan.databinding.FoneloanFragmentDashboardBinding
import org.koin.java.KoinJavaComponent
class FoneLoanDashboardFragment
constructor() : BaseFragment<FoneloanFragmentDashboardBinding>() {

    // This constructor casts the context to FoneLoanEvent and throws if the host does not
    // implement it; on the no-argument path foneLoanEvent is taken from the host in onAttach.
    constructor(
        context: Context,
        refreshListener: MutableLiveData<Boolean>
    ) : this() {
        foneLoanEvent = context as FoneLoanEvent

        // The fragment is the lifecycle owner, so refresh runs only while the fragment is active,
        // and a false value does nothing.
        refreshListener.observe(this, {
            if (it) {
                refresh()
            }
        })
    }

    private lateinit var foneLoanEvent: FoneLoanEvent

    // The field is assigned only when the host implements FoneLoanEvent. Otherwise it keeps the
    // value from the second constructor, or stays uninitialized.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FoneLoanEvent) {
            foneLoanEvent = context
        }
    }

    // These three are resolved from Koin when the fragment object is constructed, so Koin must
    // already be started before the fragment is created.
    private val foneLoanViewModel: FoneLoanViewModel = KoinJavaComponent.get(FoneLoanViewModel::class.java)
    private val hideShowBalanceVm: HideShowBalanceVm = KoinJavaComponent.get(HideShowBalanceVm::class.java)
    private val sharedPreferences: SharedPreferences = KoinJavaComponent.get(SharedPreferences::class.java)

    // Copies the shared balance-visibility state into the view model's showBalance, so the bound
    // layout can follow it.
    private val showBalanceObs = Observer<Boolean> {
        foneLoanViewModel.showBalance.value = it
    }

    private val notRegisteredObs = Observer<Boolean> {
        if (it) {
            processFoneLoanRegistrationIntro()
        }
    }

    private val noLoanObs = Observer<Boolean> {
        if (it) {
            processFoneLoanApplyLoanIntro()
        }
    }

    // When the view model reports an active loan, calls showHideBalance on the shared balance view
    // model.
    private val activeLoanObs = Observer<Boolean> {
        if (it) {
            hideShowBalanceVm.showHideBalance()
        }
    }

    private val showAppIntroObs = Observer<Boolean> {
        if (it) {
            foneLoanEvent.showWalkthrough()
        }
    }

    // The changeEmailAddress result picks the next screen. True routes to the email-not-verified
    // screen, which offers an email change, and false goes straight to eligibility verification.
    private val accountEligibilityEmailVerificationSuccessObs = Observer<AccountEligibilityInfoApi> {
        if (it.changeEmailAddress()) {
            Router.getInstance(requireContext()).upTo(getActivityFromCode("FONELOAN_EMAIL_NOT_VERIFIED_WITH_CHANGE_EMAIL"))
        } else {
            Router.getInstance(requireContext()).upTo(getActivityFromCode("FONELOAN_VERIFY_LOAN_ELIGIBILITY"))
        }
    }
    private val accountEligibilityEmailVerificationFailureObs = Observer<ApiModel> {
        NotificationUtils.errorDialog(requireContext(), it.message)
    }

    override fun getLayoutId(): Int = R.layout.foneloan_fragment_dashboard

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Binds the view model to the layout's foneLoan variable. Setting lifecycleOwner lets
        // LiveData-backed bindings update while the fragment is active.
        mBinding.foneLoan = foneLoanViewModel
        mBinding.lifecycleOwner = this

        // Registers the view model as an observer of this fragment's lifecycle, so it receives the
        // fragment's lifecycle events.
        lifecycle.addObserver(foneLoanViewModel)

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the enabled check. Its result arrives through the foneLoanEnabled observer
        // registered in setupObservers.
        foneLoanViewModel.foneLoanEnabled()
    }

    override fun setupViews() {

    }

    override fun setupEventListeners() {
        mBinding.cvRegisterForLoan.setOnClickListener {
            val router = Router.getInstance(requireContext())
            router.upTo(getActivityFromCode("FONELOAN_REGISTRATION"))
        }

        mBinding.ivRegistrationIntro.setOnClickListener {
            showRegistrationIntro()
        }

        mBinding.ivApplyForLoanIntro.setOnClickListener {
            showApplyForLoanIntro()
        }

        mBinding.cvApplyForLoan.setOnClickListener {
            foneLoanViewModel.accountEligibilityInfoForEmailVerification
        }

        mBinding.cvLoanInfo.setOnClickListener {
            val router = Router.getInstance(requireContext())
            router.upTo(getActivityFromCode("FONELOAN_LOANDETAIL"))
        }
    }

    override fun setupObservers() {
        foneLoanViewModel.notRegistered.observe(this@FoneLoanDashboardFragment, notRegisteredObs)

        foneLoanViewModel.noLoan.observe(this@FoneLoanDashboardFragment, noLoanObs)

        foneLoanViewModel.showAppIntro.observe(this@FoneLoanDashboardFragment, showAppIntroObs)

        foneLoanViewModel.showProgressDialog.observe(this@FoneLoanDashboardFragment, getLoadingObs())

        foneLoanViewModel.accountEligibilityEmailVerificationSuccess.observe(this, accountEligibilityEmailVerificationSuccessObs)
        foneLoanViewModel.accountEligibilityEmailVerificationFailure.observe(this, accountEligibilityEmailVerificationFailureObs)

        foneLoanViewModel.activeLoan.observe(this@FoneLoanDashboardFragment, activeLoanObs)

        hideShowBalanceVm.showBalance.observe(this@FoneLoanDashboardFragment, showBalanceObs)

        // The block runs only when contentIfNotHandled is non-null, so a value that was already
        // consumed is skipped. True loads eligibility and active-loan details, and false shows the
        // walkthrough.
        foneLoanViewModel.foneLoanEnabled.observe(this@FoneLoanDashboardFragment, Observer {
            it?.contentIfNotHandled?.apply {
                if (this) {
                    foneLoanViewModel.accountEligibility()
                    foneLoanViewModel.activeLoanDetails()
                } else {
                    foneLoanEvent.showWalkthrough()
                }
            }
        })
    }

    // A true flag means the intro was already shown, so the walkthrough is requested instead. On
    // the first noLoan event the flag is false, so the intro opens and the flag is set, and later
    // events go to the walkthrough.
    private fun processFoneLoanApplyLoanIntro() {
        sharedPreferences.apply {
            if (getBoolean("FONELOAN_APPLY_LOAN_INTRO", false)) {
                foneLoanViewModel.showAppIntro.value = true
                return
            }
            showApplyForLoanIntro()
        }
    }

    private fun processFoneLoanRegistrationIntro() {
        sharedPreferences.apply {
            if (getBoolean("FONELOAN_REGISTRATION_INTRO", false)) {
                foneLoanViewModel.showAppIntro.value = true
                return
            }
            showRegistrationIntro()
        }
    }

    private fun showApplyForLoanIntro() {
        // The flag is written before launching, so the intro counts as seen even if the user
        // cancels it.
        sharedPreferences.edit().putBoolean("FONELOAN_APPLY_LOAN_INTRO", true).apply()
        // Request code 15 marks the apply-for-loan intro and 14 marks the registration intro.
        // onActivityResult tells the two apart by these codes.
        startActivityForResult(
            Intent(
                requireContext(),
                getActivityFromCode("FONELOAN_APPLY_LOAN_INTRO")
            ), 15
        )
    }

    private fun showRegistrationIntro() {
        sharedPreferences.edit().putBoolean("FONELOAN_REGISTRATION_INTRO", true).apply()
        startActivityForResult(
            Intent(
                requireContext(),
                getActivityFromCode("FONELOAN_REGISTRATION_INTRO")
            ), 14
        )
    }

    // A cancelled result from either intro (code 14 or 15) falls back to the walkthrough. Any
    // other result code or request code is ignored.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_CANCELED) {
            when (requestCode) {
                14, 15 -> {
                    foneLoanViewModel.showAppIntro.value = true
                }
            }
        }
    }

    // The refresh LiveData passed to the second constructor calls this when it emits true. It
    // reloads account eligibility through the view model.
    fun refresh() {
        foneLoanViewModel.refreshAccountEligibility()
    }
}
