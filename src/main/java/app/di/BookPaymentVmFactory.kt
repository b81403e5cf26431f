package app.di

import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds BookPaymentVm from BookPaymentUc, ConnectIpsUc resolved from the scope; the parameters
 * are unused.
 */
internal object BookPaymentVmFactory : (Scope, ParametersHolder) -> BookPaymentVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BookPaymentVm =
        BookPaymentVm(scope.get(), scope.get())
}
