package com.dalbetra.brarilia.android.asba.components.share_apply

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import com.dalbetra.banksmart.android.core.base.AccountChooserDialog
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.banksmart.android.core.extensions.setBalance
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.bookpayment.AsbaBookPaymentVm
import com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm
import com.dalbetra.brarilia.android.asba.R
import com.dalbetra.brarilia.android.asba.components.AsbaUtils
import com.dalbetra.brarilia.android.asba.components.GenericLabelValueProviderFragment
import com.dalbetra.brarilia.android.asba.components.dashboard.ApplicableShareVm
import com.dalbetra.brarilia.android.asba.core.domain.model.ApplicableShareDetailsApi
import com.dalbetra.brarilia.android.asba.databinding.FragmentEnterUnitNumberBinding
import org.koin.android.ext.android.inject

open class EnterUnitNumberFragment : BaseFragment<FragmentEnterUnitNumberBinding>() {
    protected val applicableShareVm by inject<ApplicableShareVm>()
    protected val bookPaymentVm by inject<AsbaBookPaymentVm>()
    private val hideShowBalanceVm by inject<HideShowBalanceVm>()
    private var isButtonClicked = true
    protected var pricePerKitta: Double = 0.0
    protected val requestData = mutableMapOf<String, Any>()
    protected var selectedBankAccountInformation: BankAccountInformation = BankAccountInformation()
    override fun getLayoutId(): Int = R.layout.fragment_enter_unit_number
    override fun setupEventListeners() {
        // The entered kitta and chosen account are handed to the host activity on every tap,
        // before validation and the repeat-tap guard, so the activity may hold an empty kitta
        // value.
        mBinding.btnContinue.setOnClickListener {
            (requireContext() as ApplyForShareContainerActivity).appliedKitta = mBinding.enterKittaEdittext.text.toString()
            (requireContext() as ApplyForShareContainerActivity).selectedAccountInformation = (
                selectedBankAccountInformation
            )
            // isButtonClicked blocks repeat bookings: it is cleared before the request and set
            // back only on booking failure or by getEnteredFormFieldValue, so a second tap while a
            // booking is pending or after success sends nothing.
            if (isButtonClicked && validate()) {
                isButtonClicked = false
                requestData["appliedKitta"] = mBinding.enterKittaEdittext.text.toString()
                requestData["channel"] = "mobile"
                requestData["accountNumber"] = selectedBankAccountInformation.accountNumber
                requestData["crnNumber"] = selectedBankAccountInformation.crnNumber

                // A bookingId left from an earlier booking is dropped so the new request carries
                // only this attempt's fields; the success observer writes the fresh id back.
                if (requestData.containsKey(key = "bookingId")) {
                    requestData.remove("bookingId")
                }
                bookingApiCall()
            }
        }
    }

    protected open fun bookingApiCall() {
        bookPaymentVm.bookPayment("BOOK_SHARE_APPLY", requestData)
    }

    /**
     * Lets the host enable booking again, for example after the user comes back to this screen.
     */
    fun getEnteredFormFieldValue() {
        isButtonClicked = true
    }

    override fun setupViews() {

    }

    private fun fromAccountFieldSelected(accounts: List<BankAccountInformation>, showBalance: Boolean) {
        val dialog = AsbaAccountChooserDialog.getInstance(accounts, showBalance)
        dialog.show(childFragmentManager, AccountChooserDialog::class.java.name)
        // Each opening of the chooser adds another observer on the new dialog's LiveData, tied to
        // this fragment's lifecycle.
        dialog.bankAccountInformationMutableLiveData.observe(this, { t ->
            selectedBankAccountInformation = t
            // An account with an empty number is still stored as the selection, but the shown
            // fields keep the earlier account's values.
            if (t.accountNumber.isNotEmpty()) {
                mBinding.fromAccountAccountNumberValue.setText(t.accountNumber)
                mBinding.fromAccountBalanceValue.setBalance(
                    mBinding.fromAccountVisibility,
                    t.availableBalance,
                    showBalance,
                    t.currencyCode
                )
                mBinding.fromAccountType.text = t.accountType
                // Only "Y", in any case, marks the account as primary; INVISIBLE keeps the badge's
                // space in the layout.
                mBinding.fromAccountPrimaryType.visibility =
                    if (t.primary.equals("Y", ignoreCase = true)) View.VISIBLE else View.INVISIBLE
                mBinding.fromCrnNumberValue.setText(t.crnNumber)
            }
        })
    }

    /**
     * Expects a non-empty list, since first() throws on an empty one; the caller checks this. The
     * first account starts as the selection.
     */
    private fun setupAccountsView(accounts: List<BankAccountInformation>) {
        selectedBankAccountInformation = accounts.first()
        // This observer shows the currently selected account's balance whenever the show or hide
        // state changes.
        hideShowBalanceVm.showBalance.observe(this, {
            mBinding.fromAccountBalanceValue.setBalance(
                mBinding.fromAccountVisibility,
                selectedBankAccountInformation.availableBalance,
                it,
                selectedBankAccountInformation.currencyCode
            )
        })
        mBinding.fromAccountVisibility.setOnClickListener {
            hideShowBalanceVm.changeBalanceShowHideStatus()
        }

        mBinding.fromAccountAccountNumberValue.setText(accounts.first().accountNumber)
        mBinding.fromAccountType.text = accounts.first().accountType
        mBinding.fromAccountPrimaryType.visibility = if (accounts.first().primary.equals(
                "Y",
                ignoreCase = true
            )
        ) View.VISIBLE else View.INVISIBLE
        mBinding.fromCrnNumberValue.setText(accounts.first().crnNumber)

        // The chooser opens with the current show-balance state, treated as hidden when it has no
        // value yet.
        mBinding.rowFromAccount.setOnClickListener {
            fromAccountFieldSelected(
                accounts, hideShowBalanceVm.showBalance.value ?: false
            )
        }
    }

    /**
     * Checks that the kitta field is not empty and an account is selected; limits such as minimum
     * and maximum kitta are not checked here.
     */
    private fun validate(): Boolean {
        if (selectedBankAccountInformation.accountNumber.isEmpty()) {
            return false
        }
        if (TextUtils.isEmpty(mBinding.enterKittaEdittext.text.toString())) {
            mBinding.enterKittaTil.isErrorEnabled = true
            mBinding.enterKittaTil.error = getString(R.string.error_required)
            mBinding.enterKittaEdittext.requestFocus()
            return false
        }

        return true
    }

    companion object {
        fun getInstance(): EnterUnitNumberFragment = EnterUnitNumberFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The super call must come first so mBinding exists before the view model and lifecycle
        // owner are bound.
        super.onCreateView(inflater, container, savedInstanceState)
        with(mBinding) {
            setVm(applicableShareVm)
            setLifecycleOwner(this@EnterUnitNumberFragment)
        }

        // The view model is added as a lifecycle observer so it receives this fragment's lifecycle
        // events.
        lifecycle.addObserver(applicableShareVm)
        return mBinding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadShareDetails()
    }

    /** The details, cached when the issue was opened, fill the form. */
    protected open fun loadShareDetails() = applicableShareVm.getApplicableShareDetailsInfo()

    /**
     * The host must be ApplyForShareContainerActivity or the cast throws. The next fragment is
     * loaded 400 ms later on the main looper; if this fragment is detached by then, nothing is
     * loaded.
     */
    protected open fun routeToDetailsPage() {
        (requireContext() as ApplyForShareContainerActivity).requestData = requestData

        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            if (isAdded) {
                (requireContext() as ApplyForShareContainerActivity).loadFragment()
            }
        }, 400)
    }

    override fun setupObservers() {
        applicableShareVm.loading.observe(this, getLoadingObs())

        applicableShareVm.applicableShareDetailsFailure.observe(this, {
            NotificationUtils.errorDialog(requireContext(), it)
        })

        applicableShareVm.applicableShareDetailsSuccess.observe(this, {
            if (it.pricePerKitta.isNotEmpty()) {
                pricePerKitta = it.pricePerKitta.toDouble()
                mBinding.enterKittaEdittext.addTextChangedListener(
                    EnterKittaTextWatcher(
                        mBinding.enterKittaTil, mBinding.totalAmountWrapper,
                        mBinding.totalAmountValue, pricePerKitta
                    )
                )
            }
            // companyId and asbaApplicantFormId stay in requestData and are sent with both the
            // account lookup and the later booking request.
            requestData["companyId"] = it.companyId
            requestData["asbaApplicantFormId"] = it.applicationFormId
            applicableShareVm.applicableAccounts(requestData)
            setupOtherDetailsView(it)
        })

        // The account view is shown only when accounts are found; otherwise it is hidden.
        applicableShareVm.applicableFilteredAccountsList.observe(this, {
            if (it.isNotEmpty()) {
                mBinding.accountView.visibility = View.VISIBLE
                setupAccountsView(it)
            } else {
                mBinding.accountView.visibility = View.GONE
            }
        })

        applicableShareVm.applicableAccountsListFailure.observe(this, {
            NotificationUtils.errorDialog(requireContext(), it)
            mBinding.accountView.visibility = View.GONE
        })

        bookPaymentVm.loading.observe(this, getLoadingObs())

        bookPaymentVm.bookPaymentSuccess.observe(this, {
            requestData["bookingId"] = it.bookingId
            routeToDetailsPage()
        })

        bookPaymentVm.bookPaymentFailure.observe(this, {
            isButtonClicked = true
            NotificationUtils.errorDialog(requireContext(), it.message)
        })
    }

    /**
     * Using replace means a second call swaps the earlier label-value fragment instead of stacking
     * a copy.
     */
    private fun addFragment(container: FragmentContainerView, list: ArrayList<LabelValue>) {
        childFragmentManager.beginTransaction()
            .replace(container.id, GenericLabelValueProviderFragment.getInstance(list)).commit()
    }

    protected open fun setupOtherDetailsView(shareDetails: ApplicableShareDetailsApi) {
        if (shareDetails.shareType.isNotEmpty()) {
            AsbaUtils.makeShareTypeBadgeView(
                shareDetails.shareType,
                requireContext(),
                mBinding.shareTypeTv
            )
        }
        val pricePerUnitInfo: ArrayList<LabelValue> = ArrayList()
        pricePerUnitInfo.add(
            LabelValue(
                getString(R.string.asba_label_price_unit_rate),
                shareDetails.pricePerKitta
            )
        )
        pricePerUnitInfo.add(
            LabelValue(
                getString(R.string.asba_label_min_unit_limit),
                shareDetails.minKitta
            )
        )
        pricePerUnitInfo.add(
            LabelValue(
                getString(R.string.asba_label_max_unit_limit),
                shareDetails.maxKitta
            )
        )
        addFragment(mBinding.unpLabelValueContainer, pricePerUnitInfo)
    }
}
