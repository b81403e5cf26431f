/*
 * Creates DematPaymentUc with its repo taken from the Koin scope by type; the ParametersHolder
 * argument is never read.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.demat_payment.DematPaymentUc
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object DematPaymentUcSingle : (Scope, ParametersHolder) -> DematPaymentUc {

  override fun invoke(scope: Scope, params: ParametersHolder): DematPaymentUc {
    return DematPaymentUc(
        repo = scope.get()
    )
  }

}
