/*
 * Runs the security-question step of the forgot-password flow, showing either a single question
 * or, when ApplicationConfiguration.enableAllSecurityQuestionsView is on, up to three questions
 * with their answer fields. The injected ForgotPasswordVm is bound to the layout, fetches the
 * questions, checks the answers and reports back through LiveData events. onCreateView must attach
 * the view model before onViewCreated loads the questions. The Continue button validates the
 * answers locally, then asks the view model to verify them. The observed result either moves to
 * the password step, shows an error dialog, or opens the SMS username validation screen when
 * answering is blocked.
 */
package com.dalbetra.brarilia.android.activation.securityquestion

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.helper.KeyboardVisibilityListener
import com.dalbetra.banksmart.android.core.utils.GenericTextWatcher
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.activation.BaseActivationActivityV6
import com.dalbetra.brarilia.android.activation.ForgotPasswordSMSValidationUsernameActivity
import com.dalbetra.brarilia.android.activation.R
import com.dalbetra.brarilia.android.activation.databinding.FragmentForgotPasswordSecurityQuestionBinding
import com.dalbetra.brarilia.android.activation.password.ForgotPasswordVm
import org.koin.android.ext.android.inject

open class ForgotPasswordSecurityQuestionFragment : BaseFragment<FragmentForgotPasswordSecurityQuestionBinding>(),
    KeyboardVisibilityListener {

    /**
     * The layout's bindings, the observers and the validation helpers all read and write this one
     * instance, so question texts and answers live only in the view model.
     */
    private val forgotPasswordVm: ForgotPasswordVm by inject()

    override fun getLayoutId(): Int = R.layout.fragment_forgot_password_security_question

    override fun setupViews() {
        backBtnVisibility()
    }

    /**
     * The second and third containers start hidden in both modes. With all questions enabled all
     * three are shown at once, and the questionFieldVisibilityFlag observer later hides any that
     * came back without text.
     */
    fun loadQuestion(){
        mBinding.questionContainerSecond.visibility = View.GONE
        mBinding.questionContainerThird.visibility = View.GONE
        val enableAllSecurityQuestions = ApplicationConfiguration.enableAllSecurityQuestionsView
        if(enableAllSecurityQuestions){
            mBinding.questionContainerFirst.visibility = View.VISIBLE
            mBinding.questionContainerSecond.visibility = View.VISIBLE
            mBinding.questionContainerThird.visibility = View.VISIBLE
            forgotPasswordVm.loadAllSecurityQuestions()
        }else{
            forgotPasswordVm.loadSecurityQuestions()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = forgotPasswordVm
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // push updates to the views.
        mBinding.lifecycleOwner = this
        // Registers the view model for this fragment's lifecycle callbacks, so it follows the
        // fragment rather than the activity.
        lifecycle.addObserver(forgotPasswordVm)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here rather than in onCreateView so the binding and its views already exist when
        // visibility is changed.
        loadQuestion()
    }


    @SuppressLint("CheckResult")
    override fun setupObservers() {
        forgotPasswordVm.loading.observe(this, getLoadingObs())

        // The let block runs only when contentIfNotHandled yields a value, which stops a
        // re-delivered event from navigating a second time.
        forgotPasswordVm.securityAnswerVerified.observe(this) { event ->
            event?.contentIfNotHandled?.let {
                loadPassword()
            }
        }

        forgotPasswordVm.securityAnswerVerifiedFailed.observe(this) { event ->
            event?.contentIfNotHandled?.let {
                NotificationUtils.errorDialog(requireContext(), it.message)
            }
        }
        // A blocked answer ends this step: the dialog sends the user to
        // ForgotPasswordSMSValidationUsernameActivity instead of letting them retry.
        forgotPasswordVm.securityAnswerBlocked.observe(this) { event ->
            event?.contentIfNotHandled?.let {
                NotificationUtils.errorDialogOpenActivity(
                    requireContext(),
                    it.message,
                    ForgotPasswordSMSValidationUsernameActivity::class.java
                )
            }
        }

        // A null or false value leaves the containers unchanged. For example, if the view model
        // returns two questions, the third text is empty and its container stays GONE.
        forgotPasswordVm.questionFieldVisibilityFlag.observe(this){
            it?.let {
                if(it){
                    mBinding.questionContainerSecond.visibility =if (forgotPasswordVm.questionSecond.value.isNullOrEmpty())View.GONE else View.VISIBLE
                    mBinding.questionContainerThird.visibility = if (forgotPasswordVm.questionThird.value.isNullOrEmpty())View.GONE else View.VISIBLE
                }
            }
        }
    }

    override fun setupEventListeners() {
        // Validation runs first, and the text watchers are attached in the same click handler, so
        // each one is registered only after a tap on Continue.
        mBinding.btnContinue.setOnClickListener {
            validateDataAndProceed()
            mBinding.etAnswer.addTextChangedListener(
                GenericTextWatcher(
                    mBinding.etAnswerWrapper
                )
            )

            if (ApplicationConfiguration.enableAllSecurityQuestionsView) {
                mBinding.etAnswerSecond.addTextChangedListener(
                    GenericTextWatcher(
                        mBinding.etAnswerWrapperSecond
                    )
                )
                mBinding.etAnswerThird.addTextChangedListener(
                    GenericTextWatcher(
                        mBinding.etAnswerWrapperThird
                    )
                )
            }
        }
    }

    /**
     * Answers are checked in order: first, then second, then third. The first empty one gets the
     * "required" error and focus, and returns before any verification call is made.
     */
    protected fun validateDataAndProceed() {
        hideKeyboard()

        if (forgotPasswordVm.isAnswerEmpty()) {
            mBinding.etAnswerWrapper.isErrorEnabled = true
            mBinding.etAnswerWrapper.error = getString(R.string.error_required)
            mBinding.etAnswer.requestFocus()
            return
        }
        validateAdditionalFieldsAndProceed()
    }

    private fun validateAdditionalFieldsAndProceed() {
        if (ApplicationConfiguration.enableAllSecurityQuestionsView) {
            // A second answer is required only when a second question text exists, so a user shown
            // fewer questions is never blocked by a hidden field.
            val isAdditionalQuestionsNotEmptyAndAnswerEmpty = (!forgotPasswordVm.questionSecond.value.isNullOrEmpty()
                    && forgotPasswordVm.isSecondAnswerEmpty())
            if (isAdditionalQuestionsNotEmptyAndAnswerEmpty) {
                mBinding.etAnswerWrapperSecond.isErrorEnabled = true
                mBinding.etAnswerWrapperSecond.error = getString(R.string.error_required)
                mBinding.etAnswerSecond.requestFocus()
                return
            }

            val isAnotherAdditionalQuestionsNotEmptyAndAnswerEmpty = (!forgotPasswordVm.questionThird.value.isNullOrEmpty()
                    && forgotPasswordVm.isThirdAnswerEmpty())
            if (isAnotherAdditionalQuestionsNotEmptyAndAnswerEmpty) {
                mBinding.etAnswerWrapperThird.isErrorEnabled = true
                mBinding.etAnswerWrapperThird.error = getString(R.string.error_required)
                mBinding.etAnswerThird.requestFocus()
                return
            }
            // All visible answers are non-empty here, so they are sent together in one
            // verification request.
            verifyAllAnswerApiCall()
        } else {
            // Single-question mode only needs the first answer, which was already checked in
            // validateDataAndProceed.
            fieldsValidated()
        }
    }

    private fun fieldsValidated() {
        forgotPasswordVm.verifySecurityAnswer()
    }

    private fun verifyAllAnswerApiCall() {
        forgotPasswordVm.verifyAllSecurityAnswerOnce()
    }

    /**
     * Empty hook called from setupViews.
     */
    protected fun backBtnVisibility() {}

    /**
     * Navigation is delayed 400 ms on the main looper before swapping to the password step;
     * the swap is skipped if the fragment has been detached by the time this runs.
     */
    protected open fun loadPassword() {
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isAdded) return@postDelayed
            (requireActivity() as BaseActivationActivityV6).loadFragment("FP_PASSWORD")
        }, 400L)
    }

    override fun onKeyboardVisibilityChanged(visible: Boolean) {
        if (visible) {
            // 130 is View.FOCUS_DOWN: scroll to the bottom when the keyboard opens
            mBinding.svFragmentActivation.fullScroll(130)
        }
    }

    companion object {
        /**
         * The getter builds a new fragment on every access, so two reads never return the same
         * object.
         */
        val instance: ForgotPasswordSecurityQuestionFragment
            get() = ForgotPasswordSecurityQuestionFragment()
    }
}
