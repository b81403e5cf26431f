/*
 * Collects a mobile number, card number and card expiry date, checks that each is filled in, asks
 * for phone-state and SMS permissions, then asks the view model for the card's activation status.
 * The emptiness checks read the view model's fields, while every request reads the text boxes
 * directly. The status reply picks one of two activation requests. When activation succeeds, the
 * entered values, the challenge token and the status are copied onto the host activity, which is
 * then told to load the next step. Order of calls: validateDataAndProceed, permission request,
 * onRequestPermissionsResult, checkActivationStatus, the activationStatusSuccess observer,
 * cardActivation, then the cardActivationSuccess observer.
 */
package com.dalbetra.brarilia.android.nb_card.components.card_activation.activation_steps

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.helper.KeyboardVisibilityListener
import com.dalbetra.banksmart.android.core.utils.GenericTextWatcher
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.MonthYearPickerDialog
import com.dalbetra.brarilia.android.nb_card.R
import com.dalbetra.brarilia.android.nb_card.components.card_activation.NbCardBaseActivationActivity
import com.dalbetra.brarilia.android.nb_card.core.vm.NbCardActivationVm
import com.dalbetra.brarilia.android.nb_card.databinding.FragmentNbCardActivationUsernameBinding
import org.koin.android.ext.android.inject

/**
 * Implements KeyboardVisibilityListener so the form's scroll view can react when the soft keyboard
 * appears.
 */
class NbCardActivationUsernameFragment :
    BaseFragment<FragmentNbCardActivationUsernameBinding>(),
    KeyboardVisibilityListener {

    /**
     * Koin supplies the view model lazily on first access; the binding, the lifecycle and all
     * observers use this same instance.
     */
    private val nbCardActivationVm by inject<NbCardActivationVm>()
    /**
     * Holds the last status text from activationStatusSuccess, which is handed to the activity on
     * card activation success. It stays empty until a status arrives, and a null status is stored
     * as the text "null".
     */
    private var status = ""

    companion object {
        fun getInstance() = NbCardActivationUsernameFragment()
    }

    override fun getLayoutId() =
        R.layout.fragment_nb_card_activation_username

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Gives the layout the view model so its bindings can reach the view model's fields.
        mBinding.vm = nbCardActivationVm
        mBinding.lifecycleOwner = this
        // Registers the view model for this fragment's lifecycle events.
        lifecycle.addObserver(nbCardActivationVm)
        return mBinding.root
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The code 7 matches the request made in checkPermissionAndProceed; results for other
        // codes are ignored here.
        if (requestCode == 7) {
            // Only the first result decides, which belongs to READ_PHONE_STATE, the first
            // permission asked for. An empty array, as when the request is interrupted, counts as
            // denied and shows the error.
            when (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                true -> checkActivationStatus()
                false -> NotificationUtils.showErrorInfo(
                    requireContext(),
                    getString(R.string.msg_permission_denied)
                )
            }

        }
    }

    /**
     * Sends the three field values in insertion order. The answer arrives through
     * activationStatusSuccess, or through failure if the request fails.
     */
    private fun checkActivationStatus() =
        nbCardActivationVm.activationStatus(
            linkedMapOf(
                "username" to mBinding.etActivationMobileNumber.text.toString(),
                "cardNumber" to mBinding.etActivationCardNumber.text.toString(),
                "expiryDate" to mBinding.etActivationExpiryDate.text.toString()
            )
        )


    override fun setupEventListeners() {
        mBinding.etActivationMobileNumber.addTextChangedListener(
            GenericTextWatcher(
                mBinding.etActivationMobileNumberWrapper
            )
        )

        mBinding.etActivationCardNumber.addTextChangedListener(
            GenericTextWatcher(
                mBinding.etActivationCardNumberWrapper
            )
        )

        mBinding.etActivationExpiryDate.addTextChangedListener(
            GenericTextWatcher(
                mBinding.etActivationExpiryDateWrapper
            )
        )

        mBinding.btnContinue.setOnClickListener {
            validateDataAndProceed()
        }

        // Tapping the expiry field opens a month-and-year picker that blocks past dates and allows
        // future ones.
        mBinding.etActivationExpiryDate.apply {
            setOnClickListener {
                  val args = Bundle()
               args.run {
                    putString(
                        "DATE_PICKER_DIALOG_TITLE",
                        this@NbCardActivationUsernameFragment.getString(R.string.label_card_expiry_date)
                    )
                    putBoolean(
                        "DISABLE_PAST_DATE",
                        true
                    )
                    putBoolean(
                        "DISABLE_FUTURE_DATE",
                        false
                    )
                }

                val dateDialog = MonthYearPickerDialog.getInstance(args)
                dateDialog.show(childFragmentManager, MonthYearPickerDialog::class.java.name)
                // Each click shows a new dialog and adds a new observer tied to that dialog. The
                // chosen month and year are written straight into the expiry field.
                dateDialog.selectedDate
                    .observe(dateDialog) { dateValue ->
                        this@NbCardActivationUsernameFragment.mBinding.etActivationExpiryDate.setText(dateValue)
                    }
                val imm =
                    requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Hides the soft keyboard that tapping the field may have opened.
                imm.hideSoftInputFromWindow(
                    this@NbCardActivationUsernameFragment.mBinding.etActivationExpiryDate.windowToken,
                    0
                )


            }


        }
    }

    /**
     * Both permissions go in a single request with code 7, and the outcome comes back in
     * onRequestPermissionsResult.
     */
    private fun checkPermissionAndProceed() {
        hideKeyboard()
        requestPermissions(
            arrayOf(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.SEND_SMS
            ),
            7
        )
    }


    /**
     * Used when the status mentions activation. It sends only the username and card number, under
     * the type NB_CARD_ACTIVATION.
     */
    private fun makePasswordActivationApiCall() {
        nbCardActivationVm.cardActivation(
            "NB_CARD_ACTIVATION",
            linkedMapOf(
                "username" to mBinding.etActivationMobileNumber.text.toString(),
                "cardNumber" to mBinding.etActivationCardNumber.text.toString()
            )
        )
    }

    /**
     * Used for any other status, including null. It also sends the expiry date, under the type
     * NB_CARD_ACTIVATION_REQUEST.
     */
    private fun makeSelfRegistrationActivateApiCall() {
        nbCardActivationVm.cardActivation(
            "NB_CARD_ACTIVATION_REQUEST",
            linkedMapOf(
                "username" to mBinding.etActivationMobileNumber.text.toString(),
                "cardNumber" to mBinding.etActivationCardNumber.text.toString(),
                "expiryDate" to mBinding.etActivationExpiryDate.text.toString()
            )
        )
    }

    override fun setupObservers() {
        with(nbCardActivationVm) {
            loading.observe(this@NbCardActivationUsernameFragment, loadingObs)

            activationStatusSuccess.observe(
                this@NbCardActivationUsernameFragment,
                Observer { successResponse ->
                    this@NbCardActivationUsernameFragment.status = successResponse.status.toString()
                    // contains gives null for a null status, which falls to else. For example,
                    // "PENDING_ACTIVATION" matches case-insensitively and leads to the password
                    // call, while "REGISTERED" leads to the self-registration call.
                    when (successResponse.status?.contains("ACTIVATION", ignoreCase = true)) {
                        true -> makePasswordActivationApiCall()
                        else -> makeSelfRegistrationActivateApiCall()
                    }
                })

            failure.observe(this@NbCardActivationUsernameFragment, Observer { error ->
                // Cleared once shown, so a view made again does not show the same error again.
                error ?: return@Observer
                NotificationUtils.errorDialog(requireContext(), error.message)
                failure.value = null
            })

            // Copies the text boxes, the challenge token from the response and the saved status
            // onto the activity before asking it to load the next step, so those values are in
            // place when the step changes.
            cardActivationSuccess.observe(this@NbCardActivationUsernameFragment, Observer {
                val binding = this@NbCardActivationUsernameFragment.mBinding
                (requireContext() as NbCardBaseActivationActivity).apply {
                    username = binding.etActivationMobileNumber.text.toString()
                    cardNumber = binding.etActivationCardNumber.text.toString()
                    expiryDate = binding.etActivationExpiryDate.text.toString()
                    challengeToken = it.challengeToken
                    setStatus(this@NbCardActivationUsernameFragment.status)
                }
                // The next fragment loads after 400 ms on the main looper, unless the fragment is
                // detached by then.
                Handler().postDelayed({
                    (this@NbCardActivationUsernameFragment.activity as? NbCardBaseActivationActivity)?.loadFragment()
                }, 400)
            })
        }
    }

    /**
     * Clears the view model's three fields each time views are set up, so the checks start from
     * empty values.
     */
    override fun setupViews() {
        nbCardActivationVm.apply {
            username.value = ""
            cardNumber.value = ""
            expiryDate.value = ""
        }
    }

    /**
     * Checks run in order, and only the first empty field gets an error and focus. For example,
     * with a username but no card number, the card field is flagged and the expiry date is not
     * checked, even if it is empty.
     */
    protected fun validateDataAndProceed() {
        hideKeyboard()
        when {

            // Each branch returns right away, so fieldsValidated runs only when none of the three
            // fields is empty.
            nbCardActivationVm.isUserNameEmpty() -> {
                mBinding.etActivationMobileNumberWrapper.apply {
                    isErrorEnabled = true
                    error = getString(R.string.error_required)
                    mBinding.etActivationMobileNumber.requestFocus()
                }
                return
            }
            nbCardActivationVm.isCardNumberEmpty() -> {
                mBinding.etActivationCardNumberWrapper.apply {
                    isErrorEnabled = true
                    error = getString(R.string.error_required)
                    mBinding.etActivationCardNumber.requestFocus()
                }
                return
            }
            nbCardActivationVm.isCardExpiryDateEmpty() -> {
                mBinding.etActivationExpiryDateWrapper.apply {
                    isErrorEnabled = true
                    error = getString(R.string.error_required)
                    mBinding.etActivationExpiryDate.requestFocus()
                }
                return
            }
            else -> fieldsValidated()

        }
    }


    /**
     * Scrolls the form with fullScroll when the keyboard becomes visible. Hiding the keyboard does
     * nothing.
     */
    override fun onKeyboardVisibilityChanged(visible: Boolean) {
        if (visible)
            mBinding.svFragmentActivation.fullScroll(130)
    }

    /**
     * After validation passes, this step only hides the keyboard and asks for permissions. The
     * status request waits until permission is granted.
     */
    private fun fieldsValidated() {
        checkPermissionAndProceed()
    }


}
