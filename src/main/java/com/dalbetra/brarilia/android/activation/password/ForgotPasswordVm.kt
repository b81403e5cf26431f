/*
 * Runs the forgot-password flow for its screens: each public action sends one ForgotPasswordUc
 * request and reports the outcome by posting an Event on a result field chosen from the response's
 * flags (isSuccess, canRetry, isBlocked and the navigation flags). Requests are subscribed on the
 * io scheduler and observed on the Android main thread, and every subscription is added to
 * disposables. Most actions raise the loading flag first and lower it in both the success and the
 * error branch. Security questions are used in one of two modes: a shuffled list shown one
 * question at a time, or up to three questions answered together. Some steps chain: validateMpin
 * continues to confirm, validatePasswordAndConfirmNonAccount continues to confirmNonAccount, and
 * postSmsValidation waits before it asks for an OTP.
 */
package com.dalbetra.brarilia.android.activation.password

import android.os.Handler
import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.activation.ActivationUcV6
import com.dalbetra.banksmart.android.core.domain.interactor.forgotpassword.ForgotPasswordUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.CustomerAccountSetupApi
import com.dalbetra.banksmart.android.core.domain.model.ForgotPasswordAnswerRequest
import com.dalbetra.banksmart.android.core.domain.model.SecurityAnswer
import com.dalbetra.banksmart.android.core.domain.model.SecurityQuestionApi
import com.dalbetra.banksmart.android.core.utils.Event
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.SingleLiveEvent
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers

/**
 * Only forgotPasswordUc is called in the code shown. The view reads each result from the event
 * fields, so every branch below must post to exactly one of them.
 */
class ForgotPasswordVm constructor(
    private val forgotPasswordUc: ForgotPasswordUc,
    private val mActivationUc: ActivationUcV6
) : BaseVm() {

    /**
     * Outcomes of verifyImage: success, retry when the response is neither successful nor blocked,
     * failure when it is blocked, and exception when the stream throws.
     */
    val verifyImageSuccess = SingleLiveEvent<Event<ApiModel>>()
    val verifyImageRetry = SingleLiveEvent<Event<ApiModel>>()
    val verifyImageFailure = SingleLiveEvent<Event<ApiModel>>()
    val verifyImageException = SingleLiveEvent<Event<ApiModel>>()

    /**
     * resendTokenSuccess only ever carries true. resendTokenFailure carries a new ApiModel that
     * holds only a message, which is an empty string when no message exists.
     */
    val resendTokenSuccess = SingleLiveEvent<Event<Boolean>>()
    val resendTokenFailure = SingleLiveEvent<Event<ApiModel>>()

    /**
     * otpVerified carries the setup response from verifyToken. Failures pass the response message
     * through getApiModel first.
     */
    val otpVerified = SingleLiveEvent<Event<CustomerAccountSetupApi>>()
    val otpVerifiedFailed = SingleLiveEvent<Event<ApiModel>>()

    /**
     * usernameValidated is posted by validateUsername when SMS verification is not needed, and by
     * postSmsValidation once the OTP request succeeds.
     */
    val usernameValidated = SingleLiveEvent<Event<CustomerAccountSetupApi>>()
    val usernameValidationFailed = SingleLiveEvent<Event<ApiModel>>()

    /**
     * These detail-validation results are shared by validateDetails, validateDob and
     * validateCitizenshipId, so one observer set can serve all three steps.
     */
    val detailsValidated = SingleLiveEvent<Event<CustomerAccountSetupApi>>()
    val validateAccountNavigateToDob = SingleLiveEvent<Event<CustomerAccountSetupApi>>()
    val validateAccountNavigateToCitizenshipId = SingleLiveEvent<Event<CustomerAccountSetupApi>>()
    val navigateToContactUs = SingleLiveEvent<Event<CustomerAccountSetupApi>>()
    val showErrorCount = SingleLiveEvent<Event<CustomerAccountSetupApi>>()
    val detailValidationFailed = SingleLiveEvent<Event<ApiModel>>()

    /**
     * Posted only by validatePassword. validatePasswordAndConfirmNonAccount reports through
     * forgotPasswordFailed instead.
     */
    val passwordValidated = SingleLiveEvent<Event<ApiModel>>()
    val passwordValidationFailed = SingleLiveEvent<Event<ApiModel>>()

    /**
     * forgotPasswordSuccess and forgotPasswordFailed are shared by confirm, confirmNonAccount,
     * validateMpin and validatePasswordAndConfirmNonAccount. The three security-answer events come
     * from verifySecurityAnswer and verifyAllSecurityAnswerOnce.
     */
    val forgotPasswordSuccess = SingleLiveEvent<Event<ApiModel>>()
    val forgotPasswordFailed = SingleLiveEvent<Event<ApiModel>>()
    val securityAnswerVerified = SingleLiveEvent<Event<ApiModel>>()
    val securityAnswerVerifiedFailed = SingleLiveEvent<Event<ApiModel>>()
    val securityAnswerBlocked = SingleLiveEvent<Event<ApiModel>>()

    /**
     * updatePassword posts to exactly one of these three: verified, retry when the response allows
     * a retry, or failed.
     */
    val updatePasswordVerified = SingleLiveEvent<Event<ApiModel>>()
    val updatePasswordVerifiedRetry = SingleLiveEvent<Event<ApiModel>>()
    val updatePasswordVerifiedFailed = SingleLiveEvent<Event<ApiModel>>()

    /**
     * Both question modes use the first question, answer and id. The second and third sets are
     * filled and read only by loadAllSecurityQuestions and verifyAllSecurityAnswerOnce. The
     * answers are trimmed in place by the is…AnswerEmpty checks and reset to an empty string after
     * a verification response.
     */
    val question = MutableLiveData<String>()
    val questionSecond = MutableLiveData<String>()
    val questionThird = MutableLiveData<String>()
    val answer = MutableLiveData<String>()
    val answerSecond = MutableLiveData<String>()
    val answerThird = MutableLiveData<String>()
    val questionId = MutableLiveData<String>()
    val questionIdSecond = MutableLiveData<String>()
    val questionIdThird = MutableLiveData<String>()

    /**
     * Filled by fetchUsername. It keeps its previous value when that request fails.
     */
    val username = MutableLiveData<String>()

    /**
     * forgotPasswordKycType is set by getKycForgotPasswordType and falls back to an empty string.
     * forgotPasswordKycCitizenshipType is that type compared with CITIZENSHIP_ID.
     */
    val forgotPasswordKycType = SingleLiveEvent<Event<String?>>()
    val forgotPasswordKycCitizenshipType = SingleLiveEvent<Event<Boolean>>()
    /**
     * Posted when a successful username validation asks for SMS verification. postSmsValidation
     * takes the same CustomerAccountSetupApi type.
     */
    var validateUsingSms: SingleLiveEvent<Event<CustomerAccountSetupApi>> = SingleLiveEvent()

    /**
     * Set to true only after loadAllSecurityQuestions succeeds. Nothing here sets it back to
     * false.
     */
    val questionFieldVisibilityFlag = MutableLiveData<Boolean>()

    /**
     * Shuffled copy of the last successful loadSecurityQuestions response. It stays null until
     * then, and changeQuestion throws while it is null.
     */
    private var securityQuestionApi: SecurityQuestionApi? = null
    /**
     * Index of the question that the next changeQuestion call will show. It is public, and
     * loadSecurityQuestions does not reset it.
     */
    var currentQuestionIndex = 0

    /**
     * Shows the question at currentQuestionIndex, then moves the index forward and wraps it to 0
     * at the end. With three questions and index 2, the third question is shown, the index becomes
     * 3, and because 3 <= 3 it is reset to 0. An empty question list throws when index 0 is read.
     */
    private fun changeQuestion() {
        // The index is assigned to itself, so this line does nothing but throw when no questions
        // are loaded.
        currentQuestionIndex =
            if (securityQuestionApi == null) throw NullPointerException("Security question is null") else currentQuestionIndex

        question.value = securityQuestionApi!!.questions[currentQuestionIndex].question
        questionId.value = securityQuestionApi!!.questions[currentQuestionIndex].questionId
        // increment
        currentQuestionIndex += 1
        // wrap around to the first question once the end of the list is reached
        if (securityQuestionApi!!.questions.toMutableList().size <= currentQuestionIndex)
            currentQuestionIndex = 0
    }

    /**
     * Does not raise loading itself. When validateMpin calls it, the flag is still true from that
     * call, and this method lowers it when the result arrives. subscribeOn placed after observeOn
     * still moves the request onto io.
     */
    fun confirm() {
        disposables.add(forgotPasswordUc.confirm()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ apiModel ->
                loading.value = false
                // A response that arrives but is not successful goes to the same failed event as a
                // thrown error.
                if (apiModel.isSuccess) {
                    forgotPasswordSuccess.value = Event(apiModel)
                } else {
                    forgotPasswordFailed.value = Event(apiModel)
                }
            }, { error ->
                Logger.error(error)
                loading.value = false
                // Turns the throwable into an ApiModel through getErrorMessage, so observers
                // handle thrown and returned failures the same way.
                forgotPasswordFailed.value = Event(getErrorMessage(error))
            })
        )
    }

    /**
     * Reached only from validatePasswordAndConfirmNonAccount after the password check succeeds.
     * That caller has already lowered loading, so the flag is raised again here.
     */
    private fun confirmNonAccount() {
        loading.value = true
        disposables.add(forgotPasswordUc.confirmNonAccount()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ apiModel ->
                loading.value = false
                if (apiModel.isSuccess) {
                    forgotPasswordSuccess.value = Event(apiModel)
                } else {
                    forgotPasswordFailed.value = Event(apiModel)
                }
            }, { error ->
                Logger.error(error)
                loading.value = false
                forgotPasswordFailed.value = Event(getErrorMessage(error))
            })
        )
    }

    /**
     * Leaves loading untouched. An error is only logged and no event is posted.
     */
    fun fetchUsername() {
        disposables.add(forgotPasswordUc.fetchUsername()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    username.value = it
                },
                { throwable: Throwable ->
                    Logger.error(throwable)
                }
            ))
    }

    /**
     * Always posts both KYC events. A type such as "citizenship_Id" gives true because the
     * comparison ignores case. A null type or a thrown error posts an empty type and false.
     */
    fun getKycForgotPasswordType() {
        disposables.add(forgotPasswordUc.getKycActivationType()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { it ->
                    it?.let {
                        forgotPasswordKycType.value = Event(it)
                        forgotPasswordKycCitizenshipType.value =
                            Event(it.equals("CITIZENSHIP_ID", true))
                    } ?: run {
                        forgotPasswordKycType.value = Event("")
                        forgotPasswordKycCitizenshipType.value = Event(false)
                    }

                }, { throwable: Throwable ->
                    throwable.let { Logger.error(it) }
                    forgotPasswordKycType.value = Event("")
                    forgotPasswordKycCitizenshipType.value = Event(false)
                })
        )
    }

    /**
     * Strips leading and trailing characters at or below a space, including control characters,
     * and writes the result back. The later verification then sends the trimmed text. For example
     * "  abc " becomes "abc", and "   " becomes "" and counts as empty.
     */
    fun isAnswerEmpty(): Boolean {
        answer.value?.let { answer.value = it.trim { char -> char <= ' ' } }
        return answer.value == null || answer.value.equals("", true)
    }

    /**
     * Same trimming and empty rule as isAnswerEmpty, applied to the second answer.
     */
    fun isSecondAnswerEmpty(): Boolean {
        answerSecond.value?.let { answerSecond.value = it.trim { char -> char <= ' ' } }
        return answerSecond.value == null || answerSecond.value.equals("", true)
    }

    /**
     * Same trimming and empty rule as isAnswerEmpty, applied to the third answer.
     */
    fun isThirdAnswerEmpty(): Boolean {
        answerThird.value?.let { answerThird.value = it.trim { char -> char <= ' ' } }
        return answerThird.value == null || answerThird.value.equals("", true)
    }

    /**
     * Sends an empty request map. Questions 0, 1 and 2 go into the three slots and any further
     * questions are ignored. With fewer than three questions, the unused slots keep their old
     * values.
     */
    fun loadAllSecurityQuestions() {
        disposables.add(forgotPasswordUc.getSecurityQuestionByUsername(HashMap())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { it ->
                    if (it.isSuccess) {
                        // Only the first three indexes match a branch of the when, so extra
                        // questions fall through without effect.
                        it.questions.forEachIndexed { i, value ->
                            when (i) {
                                0 -> {
                                    question.value = value.question
                                    questionId.value = value.questionId
                                }
                                1 -> {
                                    questionSecond.value = value.question
                                    questionIdSecond.value = value.questionId
                                }
                                2 -> {
                                    questionThird.value = value.question
                                    questionIdThird.value = value.questionId
                                }
                            }
                        }
                        // Set even when the question list is empty. A response that is not
                        // successful changes nothing, and a thrown error is only logged.
                        questionFieldVisibilityFlag.value = true
                    }
                }, { throwable: Throwable ->
                    throwable.let { Logger.error(it) }
                })
        )
    }

    /**
     * Loads questions for one-at-a-time answering and shows the first one right away. A response
     * that is not successful is ignored, and a thrown error is only logged.
     */
    fun loadSecurityQuestions() {
        disposables.add(forgotPasswordUc.getSecurityQuestionByUsername(HashMap())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { it ->
                    if (it.isSuccess) {
                        // toMutableList makes a new list, so shuffling leaves the response's own
                        // list in its original order. Each load therefore gets a new random order.
                        val shuffleList = it.questions.toMutableList().also { it.shuffle() }
                        // copy replaces only the questions, and the shuffled copy becomes the
                        // source that changeQuestion walks through.
                        securityQuestionApi = it.copy(questions = shuffleList)
                        changeQuestion()
                    }
                }, { throwable: Throwable ->
                    throwable.let { Logger.error(it) }
                })
        )
    }

    /**
     * Shows loading for activationSmsWaitTime seconds, then sends the activation token and code to
     * request an OTP. For example, a wait time of 5 delays the request by 5 * 1000 = 5000 ms. The
     * Handler is tied to the looper of the calling thread.
     */
    fun postSmsValidation(customerAccountSetupApi: CustomerAccountSetupApi) {
        loading.value = true
        val handler = Handler()
        // Registers removal of the pending callbacks as a disposable. Disposing the container then
        // cancels the delayed request if it has not run yet.
        disposables.add(Disposables.fromAction { handler.removeCallbacksAndMessages(null) })
        handler.postDelayed({
            // Loading is lowered before the OTP request starts, so no loading state is shown while
            // that request runs.
            loading.value = false
            HashMap<String, Any>().also { it ->
                it["activationToken"] = customerAccountSetupApi.activationToken
                it["activationCode"] = customerAccountSetupApi.activationCode
                disposables.add(
                    forgotPasswordUc.generateOtpAfterSmsVerify(it)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ response ->
                            if (response.isSuccess) {
                                // Posts the setup object passed in by the caller, not the OTP
                                // response.
                                usernameValidated.value = Event(customerAccountSetupApi)
                            } else {
                                usernameValidationFailed.value = Event(response)
                            }
                        }, { error ->
                            Logger.error(error)
                            usernameValidationFailed.value = Event(getErrorMessage(error))
                        })
                )
            }
        }, ApplicationConfiguration.activationSmsWaitTime.toLong() * 1000)
    }

    /**
     * Both failure paths build a new ApiModel that holds only a message. The error path uses the
     * throwable's own message rather than getErrorMessage, and falls back to an empty string when
     * that message is null.
     */
    fun resendActivationToken() {
        loading.value = true
        disposables.add(
            forgotPasswordUc.resendOtp()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        resendTokenSuccess.value = Event(true)
                    } else {
                        resendTokenFailure.value = Event(ApiModel().apply {
                            message = it.message ?: ""
                        })
                    }
                }) {
                    Logger.error(it)
                    loading.value = false
                    resendTokenFailure.value = Event(ApiModel().apply {
                        message = it.message ?: ""
                    })
                }
        )
    }

    /**
     * Success is checked before canRetry, so a successful response never reaches the retry event.
     * Thrown errors go to the failed event.
     */
    fun updatePassword(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            forgotPasswordUc.updatePassword(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    when {
                        it.isSuccess -> {
                            updatePasswordVerified.value = Event(it)
                        }
                        it.canRetry -> {
                            updatePasswordVerifiedRetry.value = Event(it)
                        }
                        else -> {
                            updatePasswordVerifiedFailed.value = Event(it)
                        }
                    }

                }, {
                    Logger.error(it)
                    loading.value = false
                    updatePasswordVerifiedFailed.value = Event(getErrorMessage(it))
                })
        )
    }

    /**
     * On success, posts the same detailsValidated event as validateDetails. On failure, contact-us
     * is checked before the attempt count, and any other failure posts its message wrapped through
     * getApiModel.
     */
    fun validateCitizenshipId(data: Map<String, Any>) {
        loading.value = true
        disposables.add(
            forgotPasswordUc.validateCitizenshipId(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        detailsValidated.value = Event(it)
                    } else {
                        when {
                            it.isNavigateToContactUs -> {
                                navigateToContactUs.value = Event(it)
                            }
                            it.isShowAttemptCount -> {
                                showErrorCount.value = Event(it)
                            }
                            else -> {
                                detailValidationFailed.value = Event(getApiModel(it.message))
                            }
                        }
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    detailValidationFailed.value = Event(getErrorMessage(it))
                })
        )
    }

    /**
     * A successful response can still send the user to another step. The DOB step wins when both
     * navigation flags are set, and detailsValidated is posted only when neither flag is set.
     * Failures are routed in the same order as in validateCitizenshipId.
     */
    fun validateDetails(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            forgotPasswordUc.validateDetails(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        when {
                            it.isNavigateToDateOfBirth -> {
                                validateAccountNavigateToDob.value = Event(it)
                            }
                            it.isNavigateToCitizenshipId -> {
                                validateAccountNavigateToCitizenshipId.value = Event(it)
                            }
                            else -> {
                                detailsValidated.value = Event(it)
                            }
                        }
                    } else {
                        when {
                            it.isNavigateToContactUs -> {
                                navigateToContactUs.value = Event(it)
                            }
                            it.isShowAttemptCount -> {
                                showErrorCount.value = Event(it)
                            }
                            else -> {
                                detailValidationFailed.value = Event(getApiModel(it.message))
                            }
                        }
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    detailValidationFailed.value = Event(getErrorMessage(it))
                })
        )
    }

    /**
     * A failed DOB check can still move the user on to the citizenship-id step. That flag is
     * checked before contact-us and the attempt count.
     */
    fun validateDob(data: Map<String, Any>) {
        loading.value = true
        disposables.add(
            forgotPasswordUc.validateDob(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        detailsValidated.value = Event(it)
                    } else {
                        when {
                            it.isNavigateToCitizenshipId -> {
                                validateAccountNavigateToCitizenshipId.value = Event(it)
                            }
                            it.isNavigateToContactUs -> {
                                navigateToContactUs.value = Event(it)
                            }
                            it.isShowAttemptCount -> {
                                showErrorCount.value = Event(it)
                            }
                            else -> {
                                detailValidationFailed.value = Event(getApiModel(it.message))
                            }
                        }
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    detailValidationFailed.value = Event(getErrorMessage(it))
                })
        )
    }

    /**
     * On success, loading stays raised and confirm is called, which lowers it when it finishes.
     * Only the failure paths lower it here.
     */
    fun validateMpin(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(forgotPasswordUc.validateMpin(requestData)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ apiModel ->
                if (apiModel.isSuccess) {
                    confirm()
                } else {
                    loading.value = false
                    forgotPasswordFailed.value = Event(apiModel)
                }
            }) {
                Logger.error(it)
                loading.value = false
                forgotPasswordFailed.value = Event(getErrorMessage(it))
            })
    }

    /**
     * The same request as validatePasswordAndConfirmNonAccount, but the outcome stops here and
     * uses the password events.
     */
    fun validatePassword(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            forgotPasswordUc.validatePassword(requestData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        passwordValidated.value = Event(it)
                    } else {
                        passwordValidationFailed.value = Event(it)
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    passwordValidationFailed.value = Event(getErrorMessage(it))
                })
        )
    }

    /**
     * Checks the password, then chains to confirmNonAccount. A failed check, or a thrown error,
     * posts forgotPasswordFailed rather than passwordValidationFailed.
     */
    fun validatePasswordAndConfirmNonAccount(data: Map<String, Any>) {
        loading.value = true
        disposables.add(
            forgotPasswordUc.validatePassword(data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        confirmNonAccount()
                    } else {
                        forgotPasswordFailed.value = Event(it)
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    forgotPasswordFailed.value = Event(getErrorMessage(it))
                })
        )
    }

    /**
     * A successful response that needs SMS verification goes to validateUsingSms instead of
     * usernameValidated. A failed response has its message passed through getFailureMessage.
     */
    fun validateUsername(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            forgotPasswordUc.validateUsername(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        if (it.verifyUsingSMS)
                            validateUsingSms.value = Event(it)
                        else {
                            usernameValidated.value = Event(it)
                        }
                    } else {
                        usernameValidationFailed.value = Event(getFailureMessage(it.message))
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    usernameValidationFailed.value = Event(getErrorMessage(it))
                })
        )
    }

    /**
     * Adds a question-answer pair only when both the id and the answer are non-null, in the order
     * first, second, third. For example, a null second answer gives a two-item list. If every pair
     * is incomplete, the request is sent with an empty list.
     */
    fun verifyAllSecurityAnswerOnce() {
        val tempList = ArrayList<SecurityAnswer>().also {
            val model =
                if (questionId.value != null && answer.value != null) SecurityAnswer(
                    questionId.value!!,
                    answer.value!!
                ) else null

            val modelSecond =
                if (questionIdSecond.value != null && answerSecond.value != null) SecurityAnswer(
                    questionIdSecond.value!!,
                    answerSecond.value!!
                ) else null

            val modelThird =
                if (questionIdThird.value != null && answerThird.value != null) SecurityAnswer(
                    questionIdThird.value!!,
                    answerThird.value!!
                ) else null
            model?.let { question ->
                it.add(question)
            }

            modelSecond?.let { question ->
                it.add(question)
            }

            modelThird?.let { question ->
                it.add(question)
            }
        }

        val requestModel =
            ForgotPasswordAnswerRequest(
                securityQuestionAnswer = tempList
            )

        loading.value = true
        disposables.add(
            forgotPasswordUc.verifySecurityAnswer(requestModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Clears all three answers after any response so the next attempt starts
                    // empty. A thrown error leaves the answers as they were.
                    loading.value = false
                    answer.value = ""
                    answerSecond.value = ""
                    answerThird.value = ""

                    // Success is checked first, then blocked, and everything else counts as a
                    // failed answer.
                    if (it.isSuccess) {
                        securityAnswerVerified.value = Event(it)
                    } else if (it.isBlocked)
                        securityAnswerBlocked.value = Event(it)
                    else
                        securityAnswerVerifiedFailed.value = Event(it)
                }) {
                    Logger.error(it)
                    loading.value = false
                    securityAnswerVerifiedFailed.value = Event(getErrorMessage(it))
                })
    }

    fun verifyImage(forgotPasswordAnswerRequest: ForgotPasswordAnswerRequest) {
        loading.value = true
        disposables.add(
            forgotPasswordUc.verifyImage(forgotPasswordAnswerRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    when {
                        it.isSuccess -> {
                            verifyImageSuccess.value = Event(it)
                        }
                        it.isBlocked -> {
                            verifyImageFailure.value = Event(it)
                        }
                        else -> {
                            verifyImageRetry.value = Event(it)
                        }
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    verifyImageException.value = Event(getErrorMessage(it))
                })
        )
    }

    /**
     * Requires questionId and answer to be non-null, or the !! operators throw before any request
     * is sent. Only one answer is sent. A plain failure moves on to the next question, which needs
     * loadSecurityQuestions to have loaded a list.
     */
    fun verifySecurityAnswer() {
        val tempList = ArrayList<SecurityAnswer>().also {
            val model = SecurityAnswer(
                questionId.value!!,
                answer.value!!
            )
            it.add(model)
        }
        val requestModel =
            ForgotPasswordAnswerRequest(
                securityQuestionAnswer = tempList
            )
        loading.value = true
        disposables.add(
            forgotPasswordUc.verifySecurityAnswer(requestModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    // The answer is cleared after any response. A blocked result keeps the current
                    // question, and only a plain failure rotates to the next one.
                    answer.value = ""
                    if (it.isSuccess) {
                        securityAnswerVerified.value = Event(it)
                    } else if (it.isBlocked)
                        securityAnswerBlocked.value = Event(it)
                    else {
                        securityAnswerVerifiedFailed.value = Event(it)
                        changeQuestion()
                    }
                }) {
                    Logger.error(it)
                    loading.value = false
                    securityAnswerVerifiedFailed.value = Event(getErrorMessage(it))
                })
    }

    /**
     * Sends the OTP check. A failed response has its message passed through getApiModel, and a
     * thrown error is converted by getErrorMessage; both go to otpVerifiedFailed.
     */
    fun verifyToken(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            forgotPasswordUc.verifyOtp(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        otpVerified.value = Event(it)
                    } else {
                        otpVerifiedFailed.value = Event(getApiModel(it.message))
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    otpVerifiedFailed.value = Event(getErrorMessage(it))
                })
        )
    }

    /**
     * Passes straight through to the use case, with no loading flag or events.
     */
    fun clearData() = forgotPasswordUc.clearData()

    /**
     * Returns the use case's result for the given warning message unchanged.
     */
    fun forgotPasswordWarningMessage(warningMessageIn: String) =
        forgotPasswordUc.forgotPasswordWarningMessage(warningMessageIn)

    /**
     * Delegates to the use case and posts no events.
     */
    fun resetForgotPasswordWarningMessage() {
        forgotPasswordUc.resetForgotPasswordWarningMessage()
    }
}
