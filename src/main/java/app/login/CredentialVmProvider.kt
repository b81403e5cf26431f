/*
 * Acts as a () -> CredentialVm function that resolves CredentialVm from Koin through the given
 * ComponentCallbacks whenever it is called.
 */
package app.login

import android.content.ComponentCallbacks
import com.dalbetra.banksmart.android.core.vm.credential.CredentialVm
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CredentialVmProvider(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : () -> CredentialVm {
  /**
   * Qualifier and parameters are passed through unchanged. A null qualifier picks the default
   * binding for the class.
   */
  override fun invoke(): CredentialVm {
    return callbacks.getKoin().get(
      CredentialVm::class,
      qualifier,
      parameters
    )
  }
}
