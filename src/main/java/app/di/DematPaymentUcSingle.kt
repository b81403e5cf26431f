package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.demat_payment.DematPaymentUc
import core.scope.Scope
import rr.a_2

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
