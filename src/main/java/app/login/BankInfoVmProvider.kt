/*
 * Wraps a lookup of BankInfoVm in the Koin container reached through the given ComponentCallbacks
 * as a no-argument function, usable wherever a () -> BankInfoVm supplier is expected.
 */
package app.login

import android.content.ComponentCallbacks
import com.dalbetra.banksmart.android.core.vm.bankinfo.BankInfoVm
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BankInfoVmProvider(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : () -> BankInfoVm {
  /**
   * Every call repeats the lookup. A null qualifier selects the unnamed definition.
   */
  override fun invoke(): BankInfoVm {
    return callbacks.getKoin().get(
      BankInfoVm::class,
      qualifier,
      parameters
    )
  }
}
