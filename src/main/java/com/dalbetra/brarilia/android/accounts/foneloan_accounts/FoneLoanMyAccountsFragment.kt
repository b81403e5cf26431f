/*
 * Shows the user's bank accounts, credit cards, fixed deposits and loans as named groups of an
 * expandable list, and reacts to the FoneLoan email-verification and primary-account actions
 * raised from that list. onCreateView binds MyAccountsVm, registers it as a lifecycle observer and
 * attaches the adapter, loadData starts the requests, and setupObservers folds each LiveData
 * result into the shared accounts snapshot before handing it to the adapter. An empty result
 * removes that section's group instead. User actions reach the adapter's streams and go to
 * FoneLoanViewModel or ChangePrimaryBankAccountVm, whose results open a screen through Router or
 * show a dialog.
 */
package com.dalbetra.brarilia.android.accounts.foneloan_accounts

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.MyAccounts
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AccountDataController
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.common.FragmentNavigatorInterface
import com.dalbetra.brarilia.android.accounts.R
import com.dalbetra.brarilia.android.accounts.databinding.FragmentMyAccountsCurveBgBinding
import com.dalbetra.brarilia.android.accounts.myaccounts.MyAccountsVm
import com.dalbetra.brarilia.android.accounts.vm.accounts.ChangePrimaryBankAccountVm
import com.dalbetra.brarilia.android.foneloan.core.vm.foneloan.FoneLoanViewModel
import org.koin.android.ext.android.inject

class FoneLoanMyAccountsFragment : BaseFragment<FragmentMyAccountsCurveBgBinding>(),
    AccountDataController {

    /**
     * Set to true only when a non-empty bank account list arrives, and reset in onDestroy. While
     * it stays false, every loadData call repeats all the requests.
     */
    private var dataLoaded = false

    private val accountsVm by inject<MyAccountsVm>()
    private val changePrimaryBankAccountVm by inject<ChangePrimaryBankAccountVm>()

    private val adapter by inject<FoneLoanAccountsExpandableListCurveBgAdapter>()

    /**
     * Snapshot shared by all section observers; each result replaces it with a copy changing one
     * field, so the other sections survive when it is passed whole to adapter.setData.
     */
    lateinit var accounts: MyAccounts

    private val foneLoanViewModel by inject<FoneLoanViewModel>()

    companion object {
        fun getInstance(): FoneLoanMyAccountsFragment {
            return FoneLoanMyAccountsFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_accounts_curve_bg
    }

    override fun getViewEffectedByCurvedToolbar(): View {
        return mBinding.accountsExpandableView
    }

    override fun setupViews() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setupEventListeners() {
        // Consume group clicks so the default expand/collapse does not happen
        mBinding.accountsExpandableView.setOnGroupClickListener { _, _, _, _ ->
            return@setOnGroupClickListener true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view returned by super is discarded; mBinding.root is returned instead, with the
        // bindings set on it below.
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = accountsVm
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(accountsVm)
        // Starts each new view with an empty snapshot; LiveData hands its latest values to the
        // newly registered observers, which fill it again.
        accounts = MyAccounts()
        mBinding.accountsExpandableView.setAdapter(adapter)
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        dataLoaded = false
    }

    /**
     * Once bank accounts have loaded, reloads are skipped. The bank accounts, account information
     * and credit card requests are sent together, and their results arrive through the observers
     * below.
     */
    override fun loadData() {
        if (dataLoaded) return
        accountsVm.refreshBankAccounts()
        accountsVm.makeAccountInformationRequest()
        getCreditCards()
    }

    override fun onToolbarReady(toolbarMainBinding: ToolbarMainBinding) {
        val pb = toolbarMainBinding.progressBar
        makeProgressBar(pb)
        // Progress from MyAccountsVm drives the toolbar's progress bar, so it is observed here
        // once the toolbar exists rather than in setupObservers.
        accountsVm.showProgress.observe(viewLifecycleOwner, showProgressInFragmentObs)

        toolbarMainBinding.myToolbar.setNavigationOnClickListener {
            (activity as? FragmentNavigatorInterface)?.navigateBack()
        }
    }

    @SuppressLint("CheckResult")
    override fun setupObservers() {
        // Example: a result of two bank accounts sets dataLoaded, hides the loading label, stores
        // the list in accounts and sends the whole snapshot under "Bank Accounts".
        accountsVm.bankAccountsData.observe(viewLifecycleOwner) { bankAccounts ->
            if (bankAccounts.isEmpty()) {
                // Only the group is removed here; accounts keeps its previous bankAccounts and
                // dataLoaded is unchanged.
                adapter.removeGroup("Bank Accounts")
            } else {
                dataLoaded = true
                mBinding.tvLoading.visibility = View.GONE
                accounts = accounts.copy(bankAccounts = bankAccounts)
                adapter.setData("Bank Accounts", accounts)
            }
        }

        accountsVm.creditCardData.observe(viewLifecycleOwner) { creditCards ->
            if (creditCards.isNullOrEmpty()) {
                // Unlike the other sections, an empty or null card result also clears the cards in
                // the snapshot, so later setData calls carry no stale cards.
                accounts = accounts.copy(creditCards = emptyList())
                adapter.removeGroup("Cards")
            } else {
                mBinding.tvLoading.visibility = View.GONE
                accounts = accounts.copy(creditCards = creditCards)
                adapter.setData("Cards", accounts)
            }
        }

        accountsVm.fixedDepositData.observe(viewLifecycleOwner) { fixedDeposits ->
            if (fixedDeposits.isNullOrEmpty()) {
                adapter.removeGroup("Fixed Deposit")
            } else {
                mBinding.tvLoading.visibility = View.GONE
                accounts = accounts.copy(fixedDeposits = fixedDeposits)
                adapter.setData("Fixed Deposit", accounts)
            }
        }

        accountsVm.loanInformationData.observe(viewLifecycleOwner) { loanInformation ->
            if (loanInformation.isNullOrEmpty()) {
                adapter.removeGroup("Loans")
            } else {
                mBinding.tvLoading.visibility = View.GONE
                accounts = accounts.copy(loanInformationDetails = loanInformation)
                adapter.setData("Loans", accounts)
            }
        }

        // The comparison with true treats a null content, for an event that is already handled,
        // the same as false, so one click is acted on at most once.
        adapter.checkEmailVerification.observe(viewLifecycleOwner, Observer {
            if (it.getContentIfNotHandled() == true) {
                foneLoanViewModel.accountEligibilityInfoForEmailVerification
            }
        })

        foneLoanViewModel.showProgressDialog.observe(viewLifecycleOwner, loadingObs)

        // Observed with viewLifecycleOwner, so these results are tied to the view's lifecycle and
        // are not observed again for each new view.
        foneLoanViewModel.accountEligibilityEmailVerificationSuccess.observe(viewLifecycleOwner) {
            // The result picks between two activity codes resolved by ApplicationConfiguration;
            // Router then opens that activity.
            if (it.changeEmailAddress()) {
                Router.getInstance(requireContext())
                    .upTo(ApplicationConfiguration.getActivityFromCode("FONELOAN_EMAIL_NOT_VERIFIED_WITH_CHANGE_EMAIL"))
            } else {
                Router.getInstance(requireContext())
                    .upTo(ApplicationConfiguration.getActivityFromCode("FONELOAN_VERIFY_LOAN_ELIGIBILITY"))
            }
        }
        foneLoanViewModel.accountEligibilityEmailVerificationFailure.observe(viewLifecycleOwner) {
            NotificationUtils.errorDialog(requireContext(), it.message)
        }

        changePrimaryBankAccountVm.loading.observe(viewLifecycleOwner, loadingObs)

        changePrimaryBankAccountVm.changePrimaryBankAccountSuccess.observe(viewLifecycleOwner) {
            NotificationUtils.successDialog(requireContext(), it.message)
        }
        changePrimaryBankAccountVm.changePrimaryBankAccountFailure.observe(viewLifecycleOwner) {
            NotificationUtils.errorDialog(requireContext(), it.message)
        }
        // Each account number emitted by the adapter becomes a change request whose only map entry
        // is that number; the outcome comes back through the success and failure LiveData above.
        val changePrimaryAccountSubscription = adapter.changePrimaryAccount.subscribe { accountNumber ->
            changePrimaryBankAccountVm.changePrimaryBankAccount(
                mapOf("accountNumber" to accountNumber), "", ""
            )
        }
        // The subscription is disposed when the view is destroyed. Without this it would outlive
        // the view, and each recreated view would add another subscriber sending duplicate
        // requests.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                changePrimaryAccountSubscription.dispose()
            }
        })
    }

    protected fun getCreditCards() {
        // Sent with an empty parameter map; the cards come back through creditCardData.
        accountsVm.getCreditCards(mutableMapOf())
    }
}
