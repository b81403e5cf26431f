/*
 * Runs the loan eligibility screen: it shows the requested amount and available limit, and builds
 * one radio button per EMI period returned by the server. It also lets the user pick a payback
 * date or an EMI start date, then submits an eligibility check and routes to the next screen based
 * on the result. onViewCreated reads the arguments and starts the account and initial-data loads,
 * and the observers registered in setupObservers fill in the views when results arrive. The EMI
 * periods observer builds the radio group, preselects the first option and calls controlViews,
 * which switches the date labels between single-payback mode (period "1") and EMI mode.
 * selectedPeriod and creditPeriod are shared state written by observers and read later by
 * openDatePicker, validate and the submit handler.
 */
package com.dalbetra.brarilia.android.foneloanv2.components.applyforloan.verifyeligibility

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.helper.profileimage.ProfileImageManager
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.foneloanv2.R
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.AccountEligibilityInfoApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.EMIPeriodsV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.FoneLoanInitialDataV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.LoanEligibilityInfoApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.utils.AmountFormatUtilsV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.loanapply.LoanApplyVmV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.verification.LoanVerificationVmV2
import com.dalbetra.brarilia.android.foneloanv2.databinding.FragmentVerifyEligibilityForLoanV2Binding
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import org.koin.java.KoinJavaComponent

class VerifyEligibilityForLoanFragmentV2 : BaseFragment<FragmentVerifyEligibilityForLoanV2Binding>() {
    /**
     * View models are fetched from Koin at construction and added as lifecycle observers in
     * onCreateView, so they see this fragment's lifecycle events.
     */
    private val mLoanVerificationVm: LoanVerificationVmV2 = KoinJavaComponent.get(LoanVerificationVmV2::class.java)
    private val mLoanApplyVm: LoanApplyVmV2 = KoinJavaComponent.get(LoanApplyVmV2::class.java)
    private val mProfileImageManager: ProfileImageManager = KoinJavaComponent.get(ProfileImageManager::class.java)
    /**
     * Holds the loanTenure of the checked payment option; "1" selects single-payback mode. It
     * stays empty until the EMI periods arrive, and validate rejects an empty value.
     */
    internal var selectedPeriod: String? = ""
    /**
     * Used only by changeDefaultDateSelection, so an empty date field opens the picker 30 days
     * ahead.
     */
    private val numberOfDays = 30
    private val paymentOptionsList = mutableListOf<String>()
    /**
     * Fixed 30-day window for the EMI start date, used both for the picker's maximum date and in
     * the EMI label text.
     */
    private val creditPeriodForEMI = "30"


    /**
     * Replaced on every EMI periods emission; keeping the reference lets the previous group be
     * detached from its parent before a new one is added.
     */
    internal var radioGroup: RadioGroup? = null


    private var loanAmount: String? = null
    private var isQRTransaction: String? = null
    /**
     * Cached by initialDataSuccessObs and used by openDatePicker as a fallback maximum when the
     * live initial data has no credit period.
     */
    private var creditPeriod: String? = null
    private var radioButton: RadioButton? = null
    private var availableLoanLimitForQr: String? = null


    override fun getLayoutId(): Int = R.layout.fragment_verify_eligibility_for_loan_v2

    // Moves the calendar forward by the default number of days when no date is chosen yet
    private fun changeDefaultDateSelection(calendar: Calendar) {
        try {
            calendar.add(Calendar.DATE, numberOfDays);
            val newDate: Date = calendar.getTime();
            calendar.setTime(newDate);
        } catch (e: ParseException) {
            Logger.error(e)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.flAccountInfo.setVm(mLoanVerificationVm)
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(mLoanVerificationVm)
        lifecycle.addObserver(mLoanApplyVm)
        return mBinding.root
    }

    /**
     * Both branches clear the date field, so a date chosen under the other mode's limits is not
     * carried over. A null or empty period takes the EMI branch.
     */
    internal fun controlViews(selectedPeriod: String?) {
        if (!selectedPeriod.isNullOrEmpty() && selectedPeriod.equals("1", true)) {
            mBinding.tvEmIPaymentStartDate.text =
                getString(R.string.foneloan_v2_label_payback_date)
            mBinding.etPayBackDate.hint =
                getString(R.string.foneloan_v2_label_select_payback_date)
            mBinding.tvMaximumDaysForEMI.visibility = View.GONE
            mBinding.etPayBackDate.setText("")
            mBinding.tvMaximumDays.visibility = View.VISIBLE

        } else {
            mBinding.tvEmIPaymentStartDate.text =
                getString(R.string.foneloan_v2_label_emi_payment_start_date)
            mBinding.etPayBackDate.hint =
                getString(R.string.foneloan_v2_label_select_emi_payment_start_date)
            mBinding.tvMaximumDaysForEMI.visibility = View.VISIBLE
            mBinding.etPayBackDate.setText("")
            mBinding.tvMaximumDays.visibility = View.GONE
        }

    }

    override fun setupViews() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are written only by getInstance; the keys are private, so instances should be
        // created through it.
        if (arguments != null) {
            loanAmount = arguments?.getString(LOAN_AMOUNT)
            isQRTransaction = arguments?.getString(IS_QR_TRANSACTION)
            availableLoanLimitForQr = arguments?.getString(AVAILABLE_LOAN_LIMIT_QR)
        }
        // Sets the maturity text without the period argument; initialDataSuccessObs replaces it
        // with the actual credit period once initial data arrives.
        mBinding.tvMaximumDays.text = getString(
            R.string.foneloan_v2_info_select_your_loan_maturity_date_up_to_maximum_30_days_from_today
        )
        // The !! throws if LOAN_AMOUNT was not supplied, so callers must pass a non-null loan
        // amount.
        mBinding.tvLoanAmount.text = AmountFormatUtilsV2.formatAmountWithCurrencyCodeNew(loanAmount!!)
        // Both loads deliver their results through accountEligibilityInfoSuccess and
        // initialDataSuccess, observed in setupObservers.
        mLoanVerificationVm.accountEligibility()

        mLoanVerificationVm.foneCreditInitialData()
        mLoanApplyVm.emiPeriods
    }

    private fun openDatePicker() {
        // The picker opens on the date already in the field when it parses, or otherwise on today
        // plus numberOfDays. Limits depend on selectedPeriod, which is read when the picker opens.
        val myCalendar = Calendar.getInstance()
        val date: DatePickerDialog.OnDateSetListener =
            DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                myCalendar.set(Calendar.YEAR, year)
                myCalendar.set(Calendar.MONTH, monthOfYear)
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.UK)
                mBinding.etPayBackDate.setText(simpleDateFormat.format(myCalendar.time))
            }
        val etTextDate = mBinding.etPayBackDate.text.toString()
        if (etTextDate.isNotEmpty()) {
            try {
                myCalendar.setTime(DateUtils.getDateFormat("yyyy-MM-dd").parse(mBinding.etPayBackDate.text.toString()));
            } catch (e: ParseException) {
                e.printStackTrace();
            }
        } else {
            changeDefaultDateSelection(myCalendar)
        }
        val datePickerDialog = DatePickerDialog(
            ctx, date, myCalendar[Calendar.YEAR],
            myCalendar[Calendar.MONTH], myCalendar[Calendar.DAY_OF_MONTH]
        )

        if (selectedPeriod.equals("1", true)) {
            // One day is 1000*60*60*24 = 86,400,000 ms, which still fits in an Int, so the
            // earliest selectable day is tomorrow.
            datePickerDialog.datePicker.minDate = System.currentTimeMillis() + 1000 * 60 * 60 * 24
            // The maximum is now plus creditPeriod days, and toLong throws NumberFormatException
            // for a non-numeric period. Example: a period of "15" gives 15 * 86,400,000 =
            // 1,296,000,000 ms, fifteen days ahead.
            if (mLoanVerificationVm.initialDataSuccess.value?.creditPeriod != null && mLoanVerificationVm.initialDataSuccess.value?.creditPeriod!!.isNotEmpty()) {
                creditPeriod = mLoanVerificationVm.initialDataSuccess.value?.creditPeriod!!
                datePickerDialog.datePicker.maxDate =
                    System.currentTimeMillis() + creditPeriod!!.toLong() * 1000 * 60 * 60 * 24
            } else {
                // This branch falls back to the value cached by initialDataSuccessObs. If that
                // observer has not run yet, or the period is empty, no maximum date is set.
                if (!creditPeriod.isNullOrEmpty()) {
                    datePickerDialog.datePicker.maxDate =
                        System.currentTimeMillis() + creditPeriod!!.toLong() * 1000 * 60 * 60 * 24
                }
            }
        } else {
            datePickerDialog.datePicker.minDate =
                System.currentTimeMillis() + 1000 * 60 * 60 * 24
            // With creditPeriodForEMI "30", maxDate is now plus 30 * 86,400,000 = 2,592,000,000
            // ms, thirty days ahead.
            val maxDate: Long =
                System.currentTimeMillis() + creditPeriodForEMI.toLong() * 1000 * 60 * 60 * 24
            // When the flag is on, the range is tomorrow through day 30. When it is off, minDate
            // equals maxDate, so only the day 30 days ahead can be chosen.
            if(ApplicationConfiguration.enableDateRangeInEmiStartDate) {
                datePickerDialog.datePicker.minDate =
                    System.currentTimeMillis() + 1000 * 60 * 60 * 24
            }else{
                datePickerDialog.datePicker.minDate = maxDate
            }
                datePickerDialog.datePicker.maxDate = maxDate
        }


        datePickerDialog.show()
        // The field opens a picker instead of accepting typed input, so the soft keyboard is
        // hidden after the dialog is shown.
        val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(mBinding.etPayBackDate.windowToken, 0)
    }

    /**
     * Checks the period before the date and shows only the first failing message, returning false
     * at that point.
     */
    private fun validate(): Boolean {
        if (TextUtils.isEmpty(selectedPeriod)) {
            NotificationUtils.showErrorInfo(
                ctx,
                getString(R.string.foneloan_v2_label_select_payment_options)
            )
            return false
        } else if (TextUtils.isEmpty(mBinding.etPayBackDate.text.toString())) {
            NotificationUtils.showErrorInfo(
                ctx,
                getString(R.string.foneloan_v2_label_select_date)
            )
            return false
        }
        return true
    }

    companion object {
        private const val LOAN_AMOUNT = "LOAN_AMOUNT"
        private const val IS_QR_TRANSACTION = "IS_QR_TRANSACTION"


        private const val AVAILABLE_LOAN_LIMIT_QR = "AVAILABLE_LOAN_LIMIT_QR"


        /**
         * Null values are stored as given; a null loan amount later makes onViewCreated throw, and
         * a null QR flag makes the submit cast fail.
         */
        fun getInstance(
            loanAmount: String?,
            isQRTransaction: String?,
            availableLoanLimitForQr: String?,
        ): VerifyEligibilityForLoanFragmentV2 {
            val fragment = VerifyEligibilityForLoanFragmentV2()
            val bundle = Bundle()
            bundle.putString(LOAN_AMOUNT, loanAmount)
            bundle.putString(IS_QR_TRANSACTION, isQRTransaction)
            bundle.putString(AVAILABLE_LOAN_LIMIT_QR, availableLoanLimitForQr)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun setupEventListeners() {
        mBinding.etPayBackDate.setOnClickListener { openDatePicker() }
        // Runs only after validate passes. Casting a null to Any throws, so loanAmount and
        // isQRTransaction must be non-null here; validate has already ensured selectedPeriod is
        // non-empty.
        mBinding.btnCheckEligibility.setOnClickListener {
            if (validate()) {
                val map: MutableMap<String, Any> = HashMap()
                map[LOAN_AMOUNT] = loanAmount as Any
                map["SELECTED_EMI_PERIOD"] = selectedPeriod as Any
                map["MATURITY_DATE"] = mBinding.etPayBackDate.text.toString()
                map["QR_TRANSACTION"] = isQRTransaction as Any
                mLoanApplyVm.loanEligibility(map)
            }
        }
    }

    /**
     * Each observer is bound to this fragment as lifecycle owner, so updates are delivered only
     * while it is at least started.
     */
    override fun setupObservers() {
        mLoanApplyVm.loading.observe(this, getLoadingObs())
        mLoanVerificationVm.accountEligibilityInfoSuccess.observe(
            this,
            accountEligibilityInfoSuccessObs
        )
        mLoanApplyVm.loanEligibilityInfoSuccess.observe(this, loanEligibilitySuccessObs)
        mLoanApplyVm.loanEligibilityInfoFailure.observe(this, loanEligibilityFailureObs)
        mLoanApplyVm.emiPeriodsSuccess.observe(this, emiPeriodsSuccessObs)
        mLoanApplyVm.emiPeriodsFailure.observe(this, emiPeriodsFailureObs)
        mLoanVerificationVm.initialDataSuccess.observe(this, initialDataSuccessObs)
    }

    /**
     * For a QR transaction ("Y", case-insensitive) the limit passed in the arguments is shown
     * instead of the API's eligible amount, and the !! requires that argument in that case. The
     * profile image is set from the customer name either way.
     */
    private val accountEligibilityInfoSuccessObs =
        Observer<AccountEligibilityInfoApiV2> { accountEligibilityInfoApi ->
            if (isQRTransaction.equals("Y", true)) {
                mBinding.tvAvailableLoanLimit.text =
                    AmountFormatUtilsV2.formatAmountWithCurrencyCodeNew(availableLoanLimitForQr!!)
            } else {
                mBinding.tvAvailableLoanLimit.text =
                    AmountFormatUtilsV2.formatAmountWithCurrencyCodeNew(
                        accountEligibilityInfoApi.accountDetails.eligibleLoanAmount
                    )
            }
            mProfileImageManager.setProfileImage(
                mBinding.flAccountInfo.ivUserImage,
                accountEligibilityInfoApi.customerDetails.name
            )
        }

    /**
     * Period "1" routes to the apply-for-loan activity without extras. Any other period passes
     * selectedPeriod, the chosen date and the QR flag as a serializable HashMap under "data" to
     * the EMI details activity.
     */
    private val loanEligibilitySuccessObs =
        Observer<LoanEligibilityInfoApiV2> {
            val map = HashMap<String, String?>()
            map["SELECTED_EMI_PERIOD"] = selectedPeriod
            map["EMI_PAYMENT_START_DATE"] =
                mBinding.etPayBackDate.text.toString()
            map["isQRTransaction"] = isQRTransaction
            val bundle = Bundle()
            bundle.putSerializable("data", map)
            if (!selectedPeriod.isNullOrEmpty() && selectedPeriod.equals("1", true)) {
                Router.getInstance(ctx)
                    .upTo(ApplicationConfiguration.getActivityFromCode("FONECREDIT_APPLY_FOR_LOAN"))
            } else {
                Router.getInstance(ctx, bundle)
                    .upTo(ApplicationConfiguration.getActivityFromCode("FONE_CREDIT_EMI_DETAILS"))
            }
        }

    /**
     * Every failure routes to the same failure screen; the ApiModel content is not read.
     */
    private val loanEligibilityFailureObs =
        Observer<ApiModel> {
            Router.getInstance(ctx).upTo(
                ApplicationConfiguration
                    .getActivityFromCode("FONECREDIT_VERIFY_LOAN_ELIGIBILITY_FAILURE")
            )
        }

    /**
     * Fills both info labels and caches creditPeriod so openDatePicker can still bound the payback
     * date if the live value is later empty.
     */
    private val initialDataSuccessObs = Observer<FoneLoanInitialDataV2> {
        mBinding.tvMaximumDays.text =
            getString(
                R.string.foneloan_v2_info_select_your_loan_maturity_date_up_to_maximum_30_days_from_today,
                it.creditPeriod
            )
        mBinding.tvMaximumDaysForEMI.text =
            getString(
                R.string.foneloan_v2_info_select_your_loan_emi_payment_start_date_up_to_maximum_30_days_from_today,
                creditPeriodForEMI
            )
        creditPeriod = it.creditPeriod
    }

    @SuppressLint("ResourceAsColor")
    private val emiPeriodsSuccessObs =
        Observer<EMIPeriodsV2> {
            // The !! requires loanTenureResponse to be non-null, and clearing the list first keeps
            // options from accumulating across emissions.
            val list = it.loanTenureResponse!!
            paymentOptionsList.clear()
            (radioGroup?.parent as? ViewGroup)?.removeView(radioGroup)
            for (emiPeriod in list) {
                // Both texts are built for every period, but only one is kept. Tenure "1" shows
                // the loan amount and "month"; any other tenure shows the monthly EMI and
                // "months". Example: tenure "6" at 12 gives "<b>EMI</b> payable within 6 months at
                // 12% pa".
                val paymentOptionOnePeriod: String =
                    " <b>" + AmountFormatUtilsV2.formatAmountWithCurrencyCodeNew(emiPeriod.loanAmount) + "</b>" + " payable within " + emiPeriod.loanTenure +
                            " month at " + emiPeriod.interestRate + "% pa <br> Total Payable to Bank <b>" + AmountFormatUtilsV2.formatAmountWithCurrencyCodeNew(emiPeriod.totalPayableAmountOnMaturity) + "</b>"

                val paymentOptionMultiplePeriods: String =
                    " <b>" + AmountFormatUtilsV2.formatAmountWithCurrencyCodeNew(emiPeriod.monthlyEMI) + "</b>" + " payable within " + emiPeriod.loanTenure + " months at " + emiPeriod.interestRate + "% pa <br> Total Payable to Bank <b>" + AmountFormatUtilsV2.formatAmountWithCurrencyCodeNew(emiPeriod.totalPayableAmountOnMaturity) + "</b>"
                when (emiPeriod.loanTenure.equals("1", true)) {
                    true -> paymentOptionsList.add(paymentOptionOnePeriod)
                    else -> paymentOptionsList.add(paymentOptionMultiplePeriods)
                }
            }
            radioGroup = RadioGroup(ctx)
            radioGroup!!.orientation = LinearLayout.VERTICAL
            radioGroup!!.layoutDirection = View.LAYOUT_DIRECTION_LOCALE
            // Buttons are added in list order, so a button's child index equals its index in
            // loanTenureResponse, which onCheckedChanged depends on.
            for (element in paymentOptionsList.indices) {
                radioButton = RadioButton(ctx)
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                    radioButton!!.text =
                        Html.fromHtml(
                            paymentOptionsList[element],
                            Html.FROM_HTML_MODE_COMPACT
                        )
                } else {
                    radioButton!!.text = Html.fromHtml(paymentOptionsList[element])
                }
                radioButton!!.text = Html.fromHtml(paymentOptionsList[element])
                radioButton!!.setTextColor(
                    ContextCompat.getColor(
                        ctx,
                        R.color.foneloan_radio_group_text_color
                    )
                )
                radioButton!!.textSize = 14f
                radioButton!!.background = ContextCompat.getDrawable(
                    ctx,
                    R.drawable.foneloan_bg_payment_options_radio_group_v2
                )
                // The negated attribute matches the unchecked state, so checked buttons use the
                // theme's colorPrimary and unchecked ones use the fixed resource color.
                val colorStates = arrayOf(
                    intArrayOf(android.R.attr.state_checked),
                    intArrayOf(-android.R.attr.state_checked)
                )
                val colors = intArrayOf(
                    CommonUtils.getColorFromAttribute(
                        ctx,
                        R.attr.colorPrimary
                    ),
                    ContextCompat.getColor(ctx, R.color.foneloan_radio_button_unchecked),
                )
                radioButton!!.buttonTintList = ColorStateList(colorStates, colors)
                radioButton!!.setPadding(20, 20, 20, 20)
                val layoutParams = RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.MATCH_PARENT,
                    RadioGroup.LayoutParams.MATCH_PARENT
                )
                layoutParams.setMargins(0, 12, 0, 0)
                radioGroup!!.addView(radioButton, layoutParams)
                // The first option is checked before the change listener is attached, so the
                // listener does not fire for it. selectedPeriod and controlViews are therefore set
                // directly here.
                if (element == 0) {
                    radioButton!!.isChecked = true
                    selectedPeriod = list[0].loanTenure.toString()
                    controlViews(selectedPeriod)
                } else {
                    radioButton!!.isChecked = false
                }
            }
            // The group is added to the container only after all buttons are built and the first
            // one is checked.
            mBinding.llPaymentOptionsContainer.addView(radioGroup)
            // Updates the selected EMI period whenever another payment option is checked
            radioGroup!!.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
                override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                    val checkedButton = group.findViewById<RadioButton>(checkedId)
                    // The index check skips the case where the checked id matches no child of the
                    // group.
                    val index = group.indexOfChild(checkedButton)
                    if (index >= 0) {
                        selectedPeriod = it.loanTenureResponse!![index].loanTenure.toString()
                        controlViews(selectedPeriod)
                    }
                }
            })

        }

    /**
     * Shows the API message in an error dialog that finishes the hosting activity, ending the flow
     * when the EMI periods cannot be loaded.
     */
    private val emiPeriodsFailureObs = Observer<ApiModel> { apiModel ->
        NotificationUtils.errorDialogFinishActivity(requireActivity(), apiModel.message)
    }

}
