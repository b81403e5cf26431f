package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.hooks.BankSmartHooksUc

/**
 * Takes no dependencies from the scope or parameters.
 */
object BankSmartHooksUcDefinition: (ur.a_2, rr.a_2) -> BankSmartHooksUc {
    override fun invoke(scope: ur.a_2, parameters: rr.a_2): BankSmartHooksUc {
        return BankSmartHooksUc()
    }
}
