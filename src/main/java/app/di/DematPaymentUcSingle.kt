package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.demat_payment.DematPaymentUc
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as a_2

/**
 * Builds DematPaymentUc with a repo taken from scope; params is unused.
 */
internal object DematPaymentUcSingle : (Scope, a_2) -> DematPaymentUc {

  override fun invoke(scope: Scope, params: a_2): DematPaymentUc {
    return DematPaymentUc(
        repo = scope.get()
    )
  }

}
