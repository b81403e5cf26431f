package app.di

import com.dalbetra.banksmart.android.core.data.bookpayment.BookPaymentRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.BookPaymentRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as a_2

/**
 * Creates new Instance of BookPaymentRepo every time when called
 */
val BookPaymentRepoFactory: (Scope, a_2) -> BookPaymentRepo = { scope: Scope, params: a_2 ->
    BookPaymentRepoImpl(
        scope.get(),
        scope.get())
}
