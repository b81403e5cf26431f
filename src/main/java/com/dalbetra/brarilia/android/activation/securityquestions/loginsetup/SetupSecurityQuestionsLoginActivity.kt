package com.dalbetra.brarilia.android.activation.securityquestions.loginsetup

import android.os.Bundle
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.activation.securityquestions.SecurityQuestionsActivity

/**
 * The security questions a customer sets right after login (securityQuestionsLogin, offered by
 * DialogSetSecurityQuestionsActivity): the bank's question form; once they are saved the customer
 * goes on to the dashboard.
 */
open class SetupSecurityQuestionsLoginActivity : SecurityQuestionsActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        formCode = "securityQuestions"
        formFields = HashMap()
    }

    override fun setSecurityQuestionSuccess(apiModel: ApiModel) {
        NotificationUtils.successDialogClearStack(this, apiModel.message, dashboardHomePage())
    }
}
