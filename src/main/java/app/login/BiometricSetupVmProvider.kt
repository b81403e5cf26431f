/*
 * Supplies a BiometricSetupVm on demand by resolving it from the Koin container reachable through
 * the held ComponentCallbacks, with an optional qualifier and parameters.
 */
package app.login

import android.content.ComponentCallbacks
import com.dalbetra.banksmart.android.core.vm.settings.BiometricSetupVm
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BiometricSetupVmProvider(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : () -> BiometricSetupVm {
  /**
   * Whether repeated calls return one shared instance or new ones is decided by how
   * BiometricSetupVm is declared in Koin.
   */
  override fun invoke(): BiometricSetupVm {
    return callbacks.getKoin().get(
      BiometricSetupVm::class,
      qualifier,
      parameters
    )
  }
}
