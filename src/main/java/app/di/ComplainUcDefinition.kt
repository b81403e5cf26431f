package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.complain.ComplainUc
import com.dalbetra.banksmart.android.core.domain.interactor.initialdata.InitialDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.repository.ComplainRepo

/**
 * The complaint use case depends on two other use cases as well as its repository, so all three
 * must be resolvable.
 */
internal object ComplainUcDefinition : (ur.a_2, rr.a_2) -> ComplainUc {

    override fun invoke(scope: ur.a_2, params: rr.a_2): ComplainUc {
        return ComplainUc(
            scope.d(ComplainRepo::class, null, null),
            scope.d(InitialDataUc::class, null, null),
            scope.d(BankAccountUc::class, null, null),
        )
    }
}
