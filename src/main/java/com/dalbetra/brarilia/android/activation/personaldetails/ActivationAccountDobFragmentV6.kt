/*
 * Collects a date of birth for account activation and sends it to the shared ActivationVmV6 for
 * checking. Tapping the field opens a Material date picker limited to today or earlier, and the
 * chosen day is written back as yyyy-MM-dd text. Continue sends that text under the "dob" key
 * through the overridable validateValue. The view model's LiveData events then drive the next
 * step: a delayed move to the password or citizenship screen, an error dialog, or the contact-us
 * route.
 */
package com.dalbetra.brarilia.android.activation.personaldetails

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.CustomerAccountSetupApi
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.Event
import com.dalbetra.banksmart.android.core.utils.GenericTextWatcher
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.activation.ActivationVmV6
import com.dalbetra.brarilia.android.activation.BaseActivationActivityV6
import com.dalbetra.brarilia.android.activation.R
import com.dalbetra.brarilia.android.activation.databinding.FragmentActivationAccountDobV6Binding
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import org.koin.android.ext.android.inject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

open class ActivationAccountDobFragmentV6 : BaseFragment<FragmentActivationAccountDobV6Binding>() {

    private val activationVm: ActivationVmV6 by inject()

    companion object {
        fun getInstance(): ActivationAccountDobFragmentV6 {
            return ActivationAccountDobFragmentV6()
        }
    }

    override fun getLayoutId(): Int =
        R.layout.fragment_activation_account_dob_v6

    /**
     * Binds the injected view model for data binding, with this fragment as lifecycle owner so
     * bound LiveData updates the layout, and registers the view model as a lifecycle observer.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = activationVm
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(activationVm)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDatePicker()
        hideKeyboard()
    }

    override fun setupViews() {
        backButtonVisibility()
    }

    override fun setupEventListeners() {
        with(mBinding) {
            btnContinue.setOnClickListener {
                validateDataAndProceed()
            }

            etActivationDobNumber.setOnClickListener {
                showDatePicker()
            }

            etActivationDobNumber.addTextChangedListener(
                GenericTextWatcher(etActivationDobWrapper)
            )
        }
    }

    @SuppressLint("CheckResult")
    override fun setupObservers() {

        // Observers given `this` stay until the fragment is destroyed, while those given
        // viewLifecycleOwner stop when its view is destroyed.
        activationVm.loading.observe(this, loadingObs)

        activationVm.validateAccountDetailsSuccess.observe(this) {
            if(it?.contentIfNotHandled as CustomerAccountSetupApi?== null) return@observe
            // Navigation is delayed by 400 ms on the main looper; it is skipped if the fragment has
            // been detached by then.
            Handler(Looper.getMainLooper()).postDelayed({
                // The host activity must be a BaseActivationActivityV6, or this cast throws when
                // the delayed navigation runs.
                context?.let { ((it as BaseActivationActivityV6).loadFragment("ACCOUNT_DETAILS_PASSWORD")) }
            }, 400L)
        }

        activationVm.validateAccountDetailsFailure.observe(this) { event ->
            event?.contentIfNotHandled?.apply {
                NotificationUtils.errorDialog(requireContext(), message)
            }
        }

        // Same 400 ms delayed navigation as the success case, but to the citizenship screen and
        // tied to the view lifecycle.
        activationVm.validateAccountNavigateToCitizenshipId.observe(viewLifecycleOwner, Observer { apiModel ->
            apiModel?.contentIfNotHandled ?: return@Observer
            Handler(Looper.getMainLooper()).postDelayed({
                context?.let { ((it as BaseActivationActivityV6).loadFragment("ACCOUNT_DETAILS_CITIZENSHIP")) }
            }, 400L)
        })

        // Navigation Data
        activationVm.navigateToContactUs.observe(
            viewLifecycleOwner,
            Observer<Event<CustomerAccountSetupApi>> { apiModel ->
                apiModel?.contentIfNotHandled?.apply {
                    // The event's message is passed to the contact-us route in a bundle under the
                    // "message" key.
                    val bundle = Bundle().apply {
                        putString("message", message)
                    }
                    Router.getInstance(requireContext(), bundle).route("CONTACT_US")
                }
            })
        activationVm.showErrorCount.observe(viewLifecycleOwner, Observer {
            val identityModel = it?.contentIfNotHandled ?: return@Observer
            NotificationUtils.errorDialog(requireContext(), identityModel.message)
        })
    }

    /**
     * Subclasses can override this to send the request somewhere other than validateDob.
     */
    protected open fun validateValue(requestData: Map<String, Any>) {
        activationVm.validateDob(requestData)
    }

    /**
     * The warning is shown only when the message for "DOB_PAGE" is non-empty; the view model is
     * then asked to reset it.
     */
    open fun showWarningMessage() {
        val warningMessage = activationVm.activationWarningMessage("DOB_PAGE")
        if (warningMessage.isNotEmpty()) {
            mBinding.imageViewWarning.visibility = View.VISIBLE
            mBinding.dobMessage.text = warningMessage
            activationVm.resetActivationWarningMessage()
        }
    }

    /**
     * An empty field shows the required error on the wrapper and sends no request; a field holding
     * only spaces is not empty and goes through.
     */
    protected fun validateDataAndProceed() {
        if (mBinding.etActivationDobNumber.text.toString().isEmpty()) {
            mBinding.etActivationDobWrapper.apply {
                isErrorEnabled = true
                error = getString(R.string.error_required)
            }
            return
        }
        fieldsValidated()
    }

    /**
     * The field's text is sent as is, so its format is whatever the picker or the user put there.
     */
    private fun fieldsValidated() {
        val requestData = HashMap<String, Any>()
        requestData["dob"] = "${mBinding.etActivationDobNumber.text}"
        validateValue(requestData)
    }

    protected fun backButtonVisibility() {
    }

    private fun initDatePicker() {
    }

    /**
     * Builds and shows a fresh picker on each tap, preselected on the field's current date or, if
     * the field is empty, on today.
     */
    private fun showDatePicker() {
        val calendar = Calendar.getInstance()
        val listener = MaterialPickerOnPositiveButtonClickListener<Long> {
            // The picker returns that day's UTC midnight, so the day is formatted in UTC.
            calendar.timeInMillis = it!!
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.UK)
            format.timeZone = TimeZone.getTimeZone("UTC")
            mBinding.etActivationDobNumber.setText(format.format(calendar.time))
        }
        // If parsing fails, the exception is only logged and the calendar keeps today's date.
        if (mBinding.etActivationDobNumber.text.toString().isNotEmpty()) {
            try {
                val date = DateUtils.getDateFormat("yyyy-MM-dd")
                    .parse(mBinding.etActivationDobNumber.text.toString())
                calendar.time = date!!
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        val builder = MaterialDatePicker.Builder.datePicker()
        val calendarConstraintsBuilder = CalendarConstraints.Builder()
        val list = ArrayList<CalendarConstraints.DateValidator>()
        // Picker only allows today and earlier days; the composite holds just this one validator.
        list.add(DateValidatorPointBackward.now())
        calendarConstraintsBuilder.setValidator(CompositeDateValidator.allOf(list))
        // Selection at midnight UTC of the chosen day
        val selectionMillis: Long = calendar.run {
            // The calendar's day is read in the device time zone, then turned into that day's UTC
            // midnight. For example, "1990-05-17" becomes 642902400000, which the picker shows as
            // 17 May.
            LocalDate.parse(
                SimpleDateFormat("yyyy-MM-dd", Locale.UK).format(calendar.time),
                DateTimeFormatter.ofPattern("yyyy-MM-dd")
            )
                .atStartOfDay()
                .toInstant(ZoneOffset.UTC)
                .toEpochMilli()
        }
        builder.setSelection(selectionMillis)
        // The picker opens on the month of the selected date rather than the current month.
        calendarConstraintsBuilder.setOpenAt(selectionMillis)
        builder.setCalendarConstraints(calendarConstraintsBuilder.build())
        val picker = builder.build()
        picker.addOnPositiveButtonClickListener(listener)
        // showNow adds the dialog at once, and the keyboard is then hidden so it does not cover
        // the picker.
        picker.showNow(childFragmentManager, getString(R.string.fe_ac_material_date_picker))
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(mBinding.etActivationDobNumber.windowToken, 0)
    }
}
