/*
 * Adds the pre-login step to security image setup. Submitted answers are stored first, then
 * CredentialVm is asked for the saved credentials. Only when they arrive is the login password
 * copied into the request and handed to securityQuestionsVm, so the request always goes out with a
 * password. A credential failure shows an error dialog and the request is not sent.
 */
package com.dalbetra.brarilia.android.activation.securityimageselection.setimages.beforelogin

import com.dalbetra.banksmart.android.core.domain.model.SecurityAnswerRequest
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.credential.CredentialVm
import com.dalbetra.brarilia.android.activation.securityimageselection.setimages.BaseSetSecurityImageFragment
import org.koin.android.ext.android.inject

abstract class BaseSetSecurityImageBeforeLoginFragment : BaseSetSecurityImageFragment() {

    private val credentialVm: CredentialVm by inject()

    override fun setSecurityAnswers(securityAnswerRequest: SecurityAnswerRequest) {
        this.securityAnswerRequest = SecurityAnswerRequest()
        this.securityAnswerRequest = securityAnswerRequest
        // The result comes back through the credentialDataSuccess observer, so setSecurityAnswers
        // must run before credentials arrive.
        credentialVm.getCredentials()
    }

    override fun setupObservers() {
        super.setupObservers()
        credentialVm.loading.observe(this, loadingObs)
        credentialVm.credentialDataSuccess.observe(this) { credential ->
            this.securityAnswerRequest = this.securityAnswerRequest?.copy(password = credential.loginPassword)
            securityQuestionsVm.setSecurityQuestions(this.securityAnswerRequest!!)
        }
        credentialVm.credentialDataFailure.observe(this) { model ->
            NotificationUtils.errorDialog(requireContext(), model.message)
        }
    }
}
