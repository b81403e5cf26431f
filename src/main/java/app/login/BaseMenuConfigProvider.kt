/*
 * Acts as a () -> BaseMenuConfig supplier that asks the Koin container of the given
 * ComponentCallbacks for BaseMenuConfig each time it is invoked.
 */
package app.login

import android.content.ComponentCallbacks
import com.dalbetra.banksmart.android.core.config.BaseMenuConfig
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BaseMenuConfigProvider(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : () -> BaseMenuConfig {
  /**
   * The optional parameters lambda, when given, supplies values for the definition. Koin throws if
   * no matching definition exists.
   */
  override fun invoke(): BaseMenuConfig {
    return callbacks.getKoin().get(
      BaseMenuConfig::class,
      qualifier,
      parameters
    )
  }
}
