/*
 * Wraps retrieval of ResetDeviceVm from Koin, through the held ComponentCallbacks, in a
 * no-argument function so callers can resolve it lazily.
 */
package app.login

import android.content.ComponentCallbacks
import com.dalbetra.brarilia.android.login.resetdevice.ResetDeviceVm
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ResetDeviceVmProvider(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : () -> ResetDeviceVm {
  /**
   * The lookup runs on every call. Whether the same instance comes back depends on the Koin
   * definition.
   */
  override fun invoke(): ResetDeviceVm {
    return callbacks.getKoin().get(
      ResetDeviceVm::class,
      qualifier,
      parameters
    )
  }
}
