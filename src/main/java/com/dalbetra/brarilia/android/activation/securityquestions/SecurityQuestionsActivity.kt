/*
 * Drives a form for choosing security questions and answers on top of the generic form activity.
 * validateFields and onFormFieldsValidated both read the "count" field to learn how many
 * question/answer pairs there are. They trim and length-check each answer, then reject repeated
 * questions or answers. Once the form is accepted, the answers in requestData become a
 * SecurityAnswerRequest, a login-password dialog is shown, and the entered password starts the
 * view model's save call. Results come back through the view model's LiveData, which
 * setupObservers watches; the view model also observes this activity's lifecycle.
 */
package com.dalbetra.brarilia.android.activation.securityquestions

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.dalbetra.banksmart.android.core.databinding.ActivityGenericContainerBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.model.SecurityAnswer
import com.dalbetra.banksmart.android.core.domain.model.SecurityAnswerRequest
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.view.loginauthentication.LoginAuthenticationDialogFragment
import com.dalbetra.brarilia.android.activation.R
import com.google.android.material.textfield.TextInputLayout
import org.koin.android.ext.android.inject

abstract class SecurityQuestionsActivity : GenericFormActivity() {

    protected val securityQuestionVm: SecurityQuestionsVm by inject()

    /**
     * Number of question/answer pairs, taken from the "count" field during validation and used
     * later to build the request, so it stays 0 until validation has run.
     */
    private var count = 0

    override fun txnLimit(formCode: String) {

    }

    override fun onAuthenticated(requestData: Map<String, Any>) {

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        // The view model observes the activity lifecycle as well as being observed by it.
        lifecycle.addObserver(securityQuestionVm)
    }

    override fun setupViews() {
        (mBinding as ActivityGenericContainerBinding).toolbarMain.pageTitle
            .setText(getString(R.string.title_security_questions))
    }

    override fun onFormFieldRequestParameterManaged(listConfirmation: List<ConfirmationModel>) {
        val request = SecurityAnswerRequest()
        val list = ArrayList<SecurityAnswer>()
        // Keys are built by index, so a count of 2 reads questionId0, answer0, questionId1 and
        // answer1.
        for(i in 0 until count){
            val questionId = requestData["questionId$i"].toString()
            val answer = requestData["answer$i"].toString()
            list.add(SecurityAnswer(questionId, answer))
        }
        // Only the questions are set here. The password and request type are added once the user
        // has authenticated.
        onRequestParameterManaged(request.copy(securityQuestionAnswer = list))
    }

    override fun onFormFieldsValidated() {
        val countField = formFieldViewMap["count"] as FormFieldView
        // toInt throws NumberFormatException if the field does not hold a whole number.
        count = (((countField.view) as NoChangingBackgroundTextInputLayout).editText)!!.text.toString().toInt()
        val questionSet = HashSet<String>()
        val answerSet = HashSet<String>()

        // Every chosen question and every answer must be distinct
        for(i in 0 until count){
            val questionField = formFieldViewMap["questionId$i"] as FormFieldView
            val answerField = formFieldViewMap["answer$i"] as FormFieldView

            // The question may be rendered as a text input or as a plain text view, so its text is
            // read from whichever kind of view it is; the set discards repeats.
            if(questionField.view is TextInputLayout) {
                questionSet.add(((questionField.view as TextInputLayout).editText)?.text.toString())
            }
            if(questionField.view is AppCompatTextView) {
                questionSet.add(((questionField.view as AppCompatTextView)).text.toString())
            }
            if(questionField.view is NoChangingBackgroundTextInputLayout){
                questionSet.add(((questionField.view as NoChangingBackgroundTextInputLayout).editText)!!.text.toString())
            }

            answerSet.add(((answerField.view as NoChangingBackgroundTextInputLayout).editText)!!.text.toString())
        }

        // Sets drop duplicates, so with count 3 and two identical questions the set holds 2, which
        // is less than 3, and the error is shown instead of continuing.
        if(questionSet.size < count){
            NotificationUtils.errorDialog(this, getString(R.string.error_choose_different_questions))
        } else if(answerSet.size < count){
            NotificationUtils.errorDialog(this, getString(R.string.error_choose_different_answers))
        } else {
            super.onFormFieldsValidated()
        }
    }

    /**
     * Trims each answer in place and requires at least three characters. The first failing answer
     * gets an error and focus with the cursor at its end, and base validation runs only if every
     * pair passed.
     */
    override fun validateFields() {
        val countField = formFieldViewMap["count"] as FormFieldView
        count = (((countField.view) as NoChangingBackgroundTextInputLayout).editText)!!.text.toString().toInt()
        var validated = 0

        for(i in 0 until count){
            val answerField = formFieldViewMap["answer$i"] as FormFieldView
            val answer = (answerField.view as TextInputLayout)
            // Removes spaces and control characters at both ends, and the trimmed text is written
            // back into the field.
            val trimmedAnswer = answer.editText!!.text.toString().trim { it <= ' ' }
            (answer.editText as TextView).text = trimmedAnswer

            // Matches any three or more characters, including inner spaces, so "a b" passes.
            if (!CommonUtils.validateRegex("^[\\s\\S]{3,}$", trimmedAnswer)) {
                answer.isErrorEnabled = true
                answer.error = getString(R.string.fe_ac_answer_should_contain_at_least_3_letters)
                (answer.editText as View).requestFocus();
                (answer.editText as EditText).setSelection((answer.editText as EditText).text.length)
                // Stopping here leaves validated below count, which skips base validation.
                break
            }

            validated++
        }

        // With a count of 0 this is 0 >= 0, so base validation still runs.
        if(validated >= count){
            super.validateFields()
        }
    }

    /**
     * Opens the password dialog and waits for its password; getContentIfNotHandled yields content
     * only once, and only then is the save request sent with the password and request type
     * "SETTINGS". Open so subclasses can change the flow.
     */
    protected open fun onRequestParameterManaged(securityAnswerRequest: SecurityAnswerRequest) {
        val loginAuthDialog = LoginAuthenticationDialogFragment.getInstance()
        loginAuthDialog.show(supportFragmentManager, LoginAuthenticationDialogFragment::class.java.name)
        loginAuthDialog.loginPassword.observe(this, {
            it?.getContentIfNotHandled()?.let { pass ->
                securityQuestionVm.setSecurityQuestions(securityAnswerRequest.copy(
                    password = pass,
                    requestType = "SETTINGS"
                ))
            }
        })
    }

    /**
     * Shows the server's message in a success dialog, passing along the activity configured under
     * the "LOGIN" code.
     */
    protected open fun setSecurityQuestionSuccess(apiModel: ApiModel) {
        NotificationUtils.successDialogClearStack(
            this,
            apiModel.message,
            ApplicationConfiguration.getActivityFromCode("LOGIN")
        )
    }

    override fun setupObservers() {
        securityQuestionVm.loading.observe(this, loadingObs)
        securityQuestionVm.setSecurityQuestionSuccess.observe(this, {
            setSecurityQuestionSuccess(it)
        })
        securityQuestionVm.setSecurityQuestionFailure.observe(this, {
            // Failures, whether returned by the server or built from an error, are shown with
            // their message.
            NotificationUtils.errorDialog(this, it.message)
        })
    }

}
