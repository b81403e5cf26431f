package com.dalbetra.brarilia.android.activation

import android.view.View
import com.dalbetra.banksmart.android.core.adapter.TitleFragment
import com.dalbetra.brarilia.android.activation.complete.ForgotPasswordCompletedFragmentV6
import com.dalbetra.brarilia.android.activation.databinding.ActivityActivationContainerV6V2Binding
import com.dalbetra.brarilia.android.activation.mpin.ActivationMPinFragmentV6
import com.dalbetra.brarilia.android.activation.password.ActivationActivatePasswordFragmentV6
import com.dalbetra.brarilia.android.activation.personaldetails.ActivationAccountCitizenshipFragmentV6
import com.dalbetra.brarilia.android.activation.personaldetails.ActivationAccountDetailsFragmentV6
import com.dalbetra.brarilia.android.activation.personaldetails.ActivationAccountDobFragmentV6
import com.dalbetra.brarilia.android.activation.personaldetails.ActivationPersonalDetailsFragmentV6
import com.dalbetra.brarilia.android.activation.token.ActivationTokenFragmentV6

/**
 * The activation steps after the username was accepted (the OTP is on its way): the OTP, then the
 * account details (with the date of birth or citizenship check the server asks for) of an account
 * holder or the personal details of a new customer, the password, the MPIN, and done. The steps
 * name each other by these keys.
 */
open class ActivationContainerActivityV6Variant : BaseActivationV2() {

    override fun addFragments() {
        titleFragmentList.clear()
        titleFragmentList.addAll(activationSteps())
    }

    protected fun activationSteps(): List<TitleFragment> = listOf(
        TitleFragment("TOKEN", ActivationTokenFragmentV6.getInstance()),
        TitleFragment("ACCOUNT_DETAILS", ActivationAccountDetailsFragmentV6.getInstance()),
        TitleFragment("ACCOUNT_DETAILS_DOB", ActivationAccountDobFragmentV6.getInstance()),
        TitleFragment("ACCOUNT_DETAILS_CITIZENSHIP", ActivationAccountCitizenshipFragmentV6.getInstance()),
        TitleFragment("ACCOUNT_DETAILS_PASSWORD", ActivationActivatePasswordFragmentV6.getInstance()),
        TitleFragment("PERSONAL_DETAILS", ActivationPersonalDetailsFragmentV6.getInstance()),
        TitleFragment("PERSONAL_DETAILS_PASSWORD", ActivationActivatePasswordFragmentV6.getInstance()),
        TitleFragment("ACTIVATE_PASSWORD", ActivationActivatePasswordFragmentV6.getInstance()),
        TitleFragment("ACTIVATE_PASSWORD_TRANSACTION_PIN", ActivationMPinFragmentV6.getInstance()),
        TitleFragment("DONE", ForgotPasswordCompletedFragmentV6.instance)
    )

    override fun goToStep(step: Int, pageTitle: String) {
        with((mBinding as ActivityActivationContainerV6V2Binding).toolbarActivation) {
            this.pageTitle.text = pageTitle
            stepCount.text = resources.getString(R.string.avt_steps).format(step + 1, 4)
            stepCount.visibility = if (step == 4) View.INVISIBLE else View.VISIBLE
        }
    }
}
