/*
 * Turns a Koin lookup of PaymentVm into a callable supplier, resolved through the container
 * attached to the given ComponentCallbacks.
 */
package app.login

import android.content.ComponentCallbacks
import com.dalbetra.banksmart.android.core.vm.PaymentVm
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PaymentVmProvider(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : () -> PaymentVm {
  /**
   * Koin throws when PaymentVm has no matching definition for the qualifier. The parameters lambda
   * is optional.
   */
  override fun invoke(): PaymentVm {
    return callbacks.getKoin().get(
      PaymentVm::class,
      qualifier,
      parameters
    )
  }
}
