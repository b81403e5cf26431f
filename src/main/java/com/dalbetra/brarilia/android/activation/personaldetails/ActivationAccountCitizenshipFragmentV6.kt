/*
 * Citizenship-ID step of account activation. An empty field is flagged inline; otherwise the value
 * goes to the injected ActivationVmV6 under "citizenshipId". The view model is added as a
 * lifecycle observer in onCreateView, and the fragment then reacts to its LiveData events. A
 * success event moves the host to "ACCOUNT_DETAILS_PASSWORD" after a delay. Failures and error
 * counts show dialogs, a contact-us event routes with the event's message, and a KYC flag sets the
 * error-message text.
 */
package com.dalbetra.brarilia.android.activation.personaldetails

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.helper.KeyboardVisibilityListener
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.GenericTextWatcher
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.ResourceUtils
import com.dalbetra.banksmart.android.core.utils.ViewUtils
import com.dalbetra.brarilia.android.activation.ActivationVmV6
import com.dalbetra.brarilia.android.activation.BaseActivationActivityV6
import com.dalbetra.brarilia.android.activation.R
import com.dalbetra.brarilia.android.activation.databinding.FragmentActivationAccountCitizenshipV6Binding
import org.koin.android.ext.android.inject

open class ActivationAccountCitizenshipFragmentV6 :
    BaseFragment<FragmentActivationAccountCitizenshipV6Binding>(),
    KeyboardVisibilityListener {

    private val activationVm: ActivationVmV6 by inject()

    /**
     * Private and called only from validateDataAndProceed, so the field is non-empty when the
     * single-entry request map is built here.
     */
    private fun fieldsValidated() {
        val hashMap = hashMapOf<String, String>()
        hashMap["citizenshipId"] = mBinding.etActivationCitizenshipNumber.text.toString()
        validateCitizenshipId(hashMap)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        mBinding.lifecycleOwner = this
        // Registering activationVm with this fragment's lifecycle lets the view model receive the
        // fragment's lifecycle callbacks.
        lifecycle.addObserver(activationVm)

        ViewUtils.setTextViewDrawableStart(
            mBinding.etActivationCitizenshipNumber,
            R.drawable.ic_account_round_outline,
            -1,
            -1,
            ResourceUtils.getColor(requireContext(),
                R.color.material_on_surface_emphasis_medium)
        )

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.filterEmoji(mBinding.etActivationCitizenshipNumber)
    }

    override fun getLayoutId(): Int = R.layout.fragment_activation_account_citizenship_v6

    override fun setupViews() {
        backButtonVisibility()
    }

    override fun setupEventListeners() {
        mBinding.btnContinue.setOnClickListener {
            validateDataAndProceed()
        }

        mBinding.etActivationCitizenshipNumber.addTextChangedListener(
            GenericTextWatcher(
                mBinding.etActivationCitizenshipNumberWrapper)
        )
    }

    @SuppressLint("CheckResult")
    override fun setupObservers() {
        // This observer and the contact-us and error-count observers are tied to
        // viewLifecycleOwner, while the loading, success and failure observers use the fragment
        // itself. The KYC text is set only when the event content is true.
        activationVm.activationKycCitizenshipType.observe(
            viewLifecycleOwner, {
                it?.getContentIfNotHandled()?.let {
                    if (it) {
                        mBinding.citizenshipErrorMessage.setText(R.string.kyc_citizenship_message)
                    }
                }
            }
        )

        activationVm.loading.observe(this, loadingObs)
        activationVm.validateAccountDetailsSuccess.observe(this, {
            it?.getContentIfNotHandled()?.let {
                // The next step is loaded only if the fragment is still attached after the 400 ms
                // delay, and the cast assumes the host activity is a BaseActivationActivityV6.
                Handler(Looper.getMainLooper()).postDelayed({
                    (activity as BaseActivationActivityV6?)?.loadFragment(
                        "ACCOUNT_DETAILS_PASSWORD")
                }, 400L)
            }
        })

        // Validation failures and error-count events both end in an error dialog that shows the
        // event's message.
        activationVm.validateAccountDetailsFailure.observe(this, {
            it?.getContentIfNotHandled()?.let {
                NotificationUtils.errorDialog(requireContext(), it.message)
            }
        })

        activationVm.navigateToContactUs.observe(viewLifecycleOwner, {
            it?.getContentIfNotHandled()?.let {
                // The event's message reaches the CONTACT_US route in a Bundle under the "message"
                // key; run hands that bundle to Router as this.
                Bundle().apply {
                    putString("message", it.message)
                }.run {
                    Router.getInstance(requireContext(), this).route("CONTACT_US")
                }
            }
        })

        activationVm.showErrorCount.observe(viewLifecycleOwner, {
            it?.getContentIfNotHandled()?.let {
                NotificationUtils.errorDialog(requireContext(), it.message)
            }
        })

    }

    /**
     * A non-empty warning for "CITIZENSHIP_PAGE" is shown once and then cleared in the view model.
     * An empty warning falls through to getKycType instead.
     */
    open fun showWarningMessage() {
        val actionMessage = activationVm.activationWarningMessage("CITIZENSHIP_PAGE")
        if (actionMessage.isNotEmpty()) {
            mBinding.citizenshipErrorMessage.text = actionMessage
            activationVm.resetActivationWarningMessage()
        } else {
            getKycType()
        }
    }

    /**
     * Subclasses may override this. The keyboard is hidden before the request is sent, and the
     * view model reports the result through the observers.
     */
    protected open fun validateCitizenshipId(requestData: Map<String, Any>) {
        hideKeyboard()
        activationVm.validateCitizenshipId(requestData)
    }

    /**
     * Only an empty string is rejected, so whitespace-only input still reaches the view model. On
     * empty input the wrapper shows the required-field error, focus returns to the field, and no
     * request is sent.
     */
    protected fun validateDataAndProceed() {
        if (mBinding.etActivationCitizenshipNumber.text.toString().isEmpty()) {
            mBinding.etActivationCitizenshipNumberWrapper.isErrorEnabled = true
            mBinding.etActivationCitizenshipNumberWrapper.error = getString(R.string.error_required)
            mBinding.etActivationCitizenshipNumber.requestFocus()
            return
        }
        fieldsValidated()
    }

    private fun getKycType() {
        activationVm.kycActivationType
    }

    /**
     * The view scrolls only when the keyboard becomes visible; hiding the keyboard leaves the
     * scroll position as it is.
     */
    override fun onKeyboardVisibilityChanged(visible: Boolean) {
        if (visible) {
            mBinding.svFragmentActivation.fullScroll(130)
        }
    }

    protected fun backButtonVisibility() {
    }

    companion object {
        fun getInstance(): ActivationAccountCitizenshipFragmentV6 {
            return ActivationAccountCitizenshipFragmentV6()
        }
    }
}
