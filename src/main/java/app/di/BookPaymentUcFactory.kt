/*
 * Creates the book-payment use case from its repository and a merchant parameter interceptor use
 * case, both resolved from the supplied scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.bookpayment.BookPaymentUc
import com.dalbetra.banksmart.android.core.domain.interactor.parameter_interceptor.MerchantParameterInterceptorUc
import com.dalbetra.banksmart.android.core.domain.repository.BookPaymentRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The parameters holder is not consulted, so every instance is wired the same way.
 */
val BookPaymentUcFactory = { scope: Scope, _: ParametersHolder ->
    BookPaymentUc(
        scope.get<BookPaymentRepo>(),
        scope.get<MerchantParameterInterceptorUc>()
    )
} as (Scope, ParametersHolder) -> BookPaymentUc
