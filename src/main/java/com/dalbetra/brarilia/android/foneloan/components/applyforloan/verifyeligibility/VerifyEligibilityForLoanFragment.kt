/*
 * Collects a loan amount and a payback date, checks them locally, then asks the shared
 * FoneLoanViewModel to verify loan eligibility. When the view is created it requests account
 * eligibility and initial loan data; observers then set the profile image, the maximum-days text,
 * the credit period and the amount's length limit. Pressing the check button runs validate() and,
 * on success, sends both fields to the view model. The success and failure observers each route to
 * an activity looked up by its configuration code.
 */
package com.dalbetra.brarilia.android.foneloan.components.applyforloan.verifyeligibility

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.helper.profileimage.ProfileImageManager
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.GenericTextWatcher
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.foneloan.R
import com.dalbetra.brarilia.android.foneloan.core.domain.model.AccountEligibilityInfoApi
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.FoneLoanInitialDataV2
import com.dalbetra.brarilia.android.foneloan.core.domain.model.LoanEligibilityInfoApi
import com.dalbetra.brarilia.android.foneloan.core.vm.foneloan.FoneLoanViewModel
import com.dalbetra.brarilia.android.foneloan.databinding.FoneloanFragmentVerifyEligibilityForLoanBinding
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.koin.java.KoinJavaComponent

/**
 * The view model and the profile image manager come from Koin when the fragment is constructed,
 * not in a lifecycle callback.
 */
class VerifyEligibilityForLoanFragment : BaseFragment<FoneloanFragmentVerifyEligibilityForLoanBinding>() {

    companion object {
        fun getInstance() = VerifyEligibilityForLoanFragment()
    }

    /**
     * Number of days kept as text that bounds the payback date picker. It holds 30 until initial
     * data supplies another value.
     */
    private var creditPeriod = "30"
    private val foneLoanViewModel: FoneLoanViewModel =
        KoinJavaComponent.get(FoneLoanViewModel::class.java)
    private val profileImageManager: ProfileImageManager =
        KoinJavaComponent.get(ProfileImageManager::class.java)

    /**
     * Only the eighth destructured component, details, is used; its name is passed to the profile
     * image manager with the account info image view.
     */
    private val accountEligibilityInfoSuccessObs =
        Observer<AccountEligibilityInfoApi> { (_, _, _, _, _, _, _, details) ->
            profileImageManager.setProfileImage(
                mBinding.flAccountInfo.ivUserImage, details.name
            )
        }

    /**
     * The returned eligibility data is not read here; any success value navigates to the activity
     * registered under the apply-for-loan code.
     */
    private val loanEligibilitySuccessObs =
        Observer<LoanEligibilityInfoApi> { loanEligibilityInfoApi ->
            Router.getInstance(requireContext()).upTo(
                ApplicationConfiguration.getActivityFromCode(
                    "FONELOAN_APPLY_FOR_LOAN"
                )
            )
        }

    /**
     * Any failure value navigates to the eligibility-failure activity; the ApiModel contents are
     * ignored.
     */
    private val loanEligibilityFailureObs =
        Observer<ApiModel> {

            Router.getInstance(requireContext()).upTo(
                ApplicationConfiguration.getActivityFromCode(
                    "FONELOAN_VERIFY_LOAN_ELIGIBILITY_FAILURE"
                )
            )
        }

    /**
     * Runs each time initial data is posted, replacing the default text that onViewCreated sets.
     */
    private val initialDataSuccessObs =
        Observer<FoneLoanInitialDataV2> { foneLoanInitialData ->
            mBinding.tvMaximumDays.text = getString(
                R.string.foneloan_info_select_your_loan_maturity_date_up_to_maximum_30_days_from_today,
                foneLoanInitialData.creditPeriod
            )
            // Stored so openDatePicker can still bound the date if the view model's value is later
            // null or its credit period is empty.
            creditPeriod = foneLoanInitialData.creditPeriod
            // The limit is the digit count of the allowed principal, not its value. For example,
            // "50000" allows up to five characters, so 99999 can still be typed and is caught in
            // validate().
            mBinding.etLoanAmount.filters = arrayOf(
                InputFilter.LengthFilter(
                    foneLoanInitialData.allowedPrincipalAmount.length
                )
            )
        }

    /**
     * The date picker starts at today or at the date already in the field, and it only allows
     * dates from tomorrow up to creditPeriod days ahead.
     */
    private fun openDatePicker() {
        val myCalendar = Calendar.getInstance()
        val date =
            DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                myCalendar[Calendar.YEAR] = year
                myCalendar[Calendar.MONTH] = monthOfYear
                myCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
                // The chosen date is written as yyyy-MM-dd, the same pattern the parser below
                // expects when the picker is reopened.
                val myFormat = "yyyy-MM-dd"
                val sdf = SimpleDateFormat(myFormat, Locale.UK)
                mBinding.etPayBackDate.setText(sdf.format(myCalendar.time))
            }


        val dateString = mBinding.etPayBackDate.text.toString()
        // Reopening the picker restarts it at the previous choice; if the text cannot be parsed,
        // the calendar stays at today.
        if (dateString.isNotEmpty()) {
            try {
                val simpleDateFormat =
                    DateUtils.getDateFormat("yyyy-MM-dd")
                myCalendar.time = simpleDateFormat.parse(mBinding.etPayBackDate.text.toString())
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        val datePickerDialog = DatePickerDialog(
            requireContext(), date, myCalendar[Calendar.YEAR],
            myCalendar[Calendar.MONTH],
            myCalendar[Calendar.DAY_OF_MONTH]
        )
        // 86,400,000 ms is one day, so today cannot be selected.
        datePickerDialog.datePicker.minDate = (System.currentTimeMillis() + 86400000).toLong()
        // Reads the view model's current value directly, so a credit period that arrives before
        // the observer runs is still used.
        if (foneLoanViewModel.initialDataSuccess.value != null && foneLoanViewModel.initialDataSuccess.value!!.creditPeriod.isNotEmpty()) {
            creditPeriod = foneLoanViewModel.initialDataSuccess.value!!.creditPeriod

            // With creditPeriod "30", the maximum is now plus 30 × 86,400 × 1,000 = 2,592,000,000
            // ms. toLong() throws on non-numeric text.
            datePickerDialog.datePicker.maxDate =
                (System.currentTimeMillis() + creditPeriod.toLong() * 86400 * 1000)
        } else {
            datePickerDialog.datePicker.maxDate =
                (System.currentTimeMillis() + creditPeriod.toLong() * 86400 * 1000)
        }
        datePickerDialog.show()
        val activity = requireContext()
        // The field opens a dialog instead of taking typed input, so the soft keyboard is hidden.
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(mBinding.etPayBackDate.windowToken, 0)
    }

    /**
     * Checks run in a fixed order and stop at the first failure. Amount errors are shown on the
     * wrapper and focus the amount field; a missing date only raises a notification.
     */
    private fun validate(): Boolean {

        val loanAmount = mBinding.etLoanAmount.text.toString()


        if (TextUtils.isEmpty(loanAmount)) {
            mBinding.etLoanAmountWrapper.isErrorEnabled = true
            mBinding.etLoanAmountWrapper.error = getString(R.string.foneloan_required)
            mBinding.etLoanAmount.requestFocus()
            return false
        } else if (loanAmount.equals("0", true)) {
            mBinding.etLoanAmountWrapper.isErrorEnabled = true
            mBinding.etLoanAmountWrapper.error =
                getString(R.string.foneloan_error_amount_below_limit)
            mBinding.etLoanAmount.requestFocus()
            return false
        } else if (loanAmount.toDouble() % 500 != 0.0) {
            mBinding.etLoanAmountWrapper.isErrorEnabled = true
            mBinding.etLoanAmountWrapper.error =
                getString(R.string.foneloan_error_amount_must_be_of_multiple_of_500)
            mBinding.etLoanAmount.requestFocus()
            return false
        } else if ((foneLoanViewModel.initialDataSuccess.value != null
                    && foneLoanViewModel.initialDataSuccess.value!!.allowedPrincipalAmount.isNotEmpty())
        ) {
            val allowedPrincipalAmount =
                foneLoanViewModel.initialDataSuccess.value!!.allowedPrincipalAmount
            if (loanAmount.toDouble() > allowedPrincipalAmount.toDouble()) {
                mBinding.etLoanAmountWrapper.isErrorEnabled = true
                mBinding.etLoanAmountWrapper.error = getString(
                    R.string.foneloan_error_amount_must_not_be_greater_than, allowedPrincipalAmount
                )
                mBinding.etLoanAmount.requestFocus()
                return false
            } else {
                val minimumLoanAmount =
                    foneLoanViewModel.initialDataSuccess.value!!.minimumLoanAmount
                if (loanAmount.toDouble() < minimumLoanAmount.toDouble()) {
                    mBinding.etLoanAmountWrapper.isErrorEnabled = true
                    mBinding.etLoanAmountWrapper.error = getString(
                        R.string.foneloan_error_amount_must_not_be_less_than, minimumLoanAmount
                    )
                    mBinding.etLoanAmount.requestFocus()
                    return false
                }
            }
        }

        if (TextUtils.isEmpty(mBinding.etPayBackDate.text.toString())) {
            NotificationUtils.showErrorInfo(
                requireContext(),
                getString(R.string.foneloan_label_select_payback_date)
            )
            return false
        }

        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The included account-info layout is bound to the same view model instance.
        mBinding.flAccountInfo.setVm(foneLoanViewModel)
        mBinding.lifecycleOwner = this
        // Registers the view model as a lifecycle observer of this fragment, so it receives this
        // fragment's lifecycle events.
        lifecycle.addObserver(foneLoanViewModel)
        return mBinding.root
    }

    override fun getLayoutId(): Int {
        return R.layout.foneloan_fragment_verify_eligibility_for_loan
    }

    override fun setupObservers() {
        // loadingObs is not defined in this class; it is inherited from the base fragment.
        foneLoanViewModel.loading.observe(this, loadingObs)
        foneLoanViewModel.accountEligibilityInfoSuccess.observe(
            this,
            accountEligibilityInfoSuccessObs
        )
        foneLoanViewModel.loanEligibilityInfoSuccess.observe(
            this,
            loanEligibilitySuccessObs
        )
        foneLoanViewModel.loanEligibilityInfoFailure.observe(
            this,
            loanEligibilityFailureObs
        )
        foneLoanViewModel.initialDataSuccess.observe(this, initialDataSuccessObs)
    }

    override fun setupViews() {

        val cal = Calendar.getInstance()

        // Sets the day to its current value, so the calendar is unchanged; cal and sdf are not
        // used afterwards.
        cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH))
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.UK)

        mBinding.etPayBackDate.hint = "Select Payback Date"


    }

    override fun setupEventListeners() {
        with(mBinding) {
            // Passes the wrapper to the watcher, which receives every edit to the amount field.
            etLoanAmount.addTextChangedListener(GenericTextWatcher(etLoanAmountWrapper))

            etPayBackDate.setOnClickListener {
                openDatePicker()
            }

            btnCheckEligibility.setOnClickListener {
                // Eligibility is requested only when every local check passes; the values sent are
                // the raw field texts.
                if (validate()) {
                    foneLoanViewModel.loanEligibility(
                        etLoanAmount.text.toString(),
                        etPayBackDate.text.toString()
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Default text shown until initial data arrives and the observer replaces it with the real
        // credit period.
        mBinding.tvMaximumDays.text =
            getString(R.string.foneloan_info_select_your_loan_maturity_date_up_to_maximum_30_days_from_today)
        // Both requests run on every view creation; their results reach the observers registered
        // in setupObservers.
        foneLoanViewModel.accountEligibility()
        foneLoanViewModel.foneLoanInitialData()
    }
}
