/*
 * Resolves LoginVm from the Koin container of the held ComponentCallbacks, exposed as a () ->
 * LoginVm function so it can be handed over as a lazy supplier.
 */
package app.login

import android.content.ComponentCallbacks
import com.dalbetra.brarilia.android.login.login.LoginVm
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class LoginVmProvider(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : () -> LoginVm {
  /**
   * Each invocation performs a fresh Koin lookup with the stored qualifier and parameters.
   */
  override fun invoke(): LoginVm {
    return callbacks.getKoin().get(
      LoginVm::class,
      qualifier,
      parameters
    )
  }
}
