/*
 * Registers the loan feature with the host app. It maps string screen codes to the activity
 * classes that open them, and it supplies the Koin modules that wire the feature's network, data,
 * domain and view-model dependencies. The dashboard fragment turns these codes into activities
 * through getActivityFromCode.
 */
package com.dalbetra.brarilia.android.foneloan.components.controller

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.dalbetra.banksmart.android.core.base.BaseModuleConfig
import com.dalbetra.brarilia.android.foneloan.components.di.domainModule
import com.dalbetra.brarilia.android.foneloan.components.di.foneLoanDataModule
import com.dalbetra.brarilia.android.foneloan.components.di.foneLoanNetModule
import com.dalbetra.brarilia.android.foneloan.components.di.foneLoanVmModule
import org.koin.core.module.Module
/**
 * The constructor is private, so instances come only from getInstance, which builds a new object
 * on every call and caches nothing.
 */
class FoneLoanConfig private constructor() : BaseModuleConfig {
    companion object {
        fun getInstance(): FoneLoanConfig = FoneLoanConfig()
    }

    /**
     * Each key must match a code passed to getActivityFromCode: for example, the dashboard's
     * "FONELOAN_LOANDETAIL" opens FoneLoanLoanDetailsActivity. The timeout, technical-failure and
     * loan-details-failure codes all map to FoneLoanTechnicalFailureActivity, so those three
     * outcomes show the same screen.
     */
    override fun getActivityMap(): Map<String, Class<out AppCompatActivity>> = mapOf(
        "FONELOAN_REGISTRATION_INTRO" to FoneLoanRegistrationIntroActivity::class.java,
        "FONELOAN_APPLY_LOAN_INTRO" to FoneLoanApplyLoanIntroActivity::class.java,
        "FONELOAN_REGISTRATION" to FoneLoanRegisterActivity::class.java,
        "FONELOAN_REGISTRATION_SUCCESS" to FoneLoanRegisterSuccessActivity::class.java,
        "FONELOAN_EMAIL_NOT_VERIFIED_WITH_CHANGE_EMAIL" to FoneLoanEmailNotVerifiedActivity::class.java,
        "FONELOAN_CHANGE_EMAIL" to FoneLoanChangeEmailActivity::class.java,
        "FONELOAN_VERIFY_LOAN_ELIGIBILITY" to FoneLoanVerifyEligibilityActivity::class.java,
        "FONELOAN_VERIFY_LOAN_ELIGIBILITY_FAILURE" to FoneLoanEligibilityFailureActivity::class.java,
        "FONELOAN_APPLY_FOR_LOAN" to FoneLoanApplyForLoanActivity::class.java,
        "FONELOAN_APPLY_FOR_LOAN_CVV" to FoneLoanApplyForLoanCvvActivity::class.java,
        "FONELOAN_APPLY_FOR_LOAN_COMPLETE" to FoneLoanApplyCompleteActivity::class.java,
        "FONELOAN_APPLY_FOR_LOAN_TIMEOUT" to FoneLoanTechnicalFailureActivity::class.java,
        "FONELOAN_APPLY_FOR_LOAN_TECHNICAL_FAILURE" to FoneLoanTechnicalFailureActivity::class.java,
        "FONELOAN_LOANDETAIL" to FoneLoanLoanDetailsActivity::class.java,
        "FONELOAN_LOANHISTORY" to FoneLoanLoanHistoryActivity::class.java,
        "FONELOAN_LOAN_DETAILS_SUCCESS" to FoneLoanLoanDetailsSuccessActivity::class.java,
        "FONELOAN_LOAN_DETAILS_FAILURE" to FoneLoanTechnicalFailureActivity::class.java
    )

    override fun getFragmentMap(): Map<String, Class<out Fragment>> {
        TODO("Not yet implemented")
    }

    /**
     * The list is an anonymous ArrayList subclass filled in its init block, in the order network,
     * data, domain, view model. Only the data and domain modules receive the Application.
     */
    override fun getModules(application: Application): List<Module> {
        return object : ArrayList<Module>() {
            init {
                add(foneLoanNetModule(false))
                add(foneLoanDataModule(application))
                add(domainModule(application))
                add(foneLoanVmModule())
            }
        }
    }
}
