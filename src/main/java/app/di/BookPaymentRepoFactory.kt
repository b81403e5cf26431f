package app.di

import com.dalbetra.banksmart.android.core.data.bookpayment.BookPaymentRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.BookPaymentRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Creates new Instance of BookPaymentRepo every time when called
 */
val BookPaymentRepoFactory: (Scope, ParametersHolder) -> BookPaymentRepo = { scope: Scope, params: ParametersHolder ->
    BookPaymentRepoImpl(
        scope.get(),
        scope.get())
}
