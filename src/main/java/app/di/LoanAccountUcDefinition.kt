/*
 * Assembles LoanAccountUc from a LoanAccountsRepo and a MenuUc, both resolved from Koin in
 * constructor order; a missing binding for either fails the creation.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.menu.MenuUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.LoanAccountUc
import com.dalbetra.banksmart.android.core.domain.repository.LoanAccountsRepo
import org.koin.core.definition.Definition

internal val LoanAccountUcDefinition: Definition<LoanAccountUc> = {
    LoanAccountUc(
        get<LoanAccountsRepo>(),
        get<MenuUc>()
    )
}
