package app.di

import com.dalbetra.brarilia.android.card.vm.atm_card_capture.ATMCardCaptureVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds ATMCardCaptureVm from ATMCardCaptureUc resolved from the scope; the parameters are
 * unused.
 */
internal object ATMCardCaptureVmDefinition : (Scope, ParametersHolder) -> ATMCardCaptureVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ATMCardCaptureVm =
        ATMCardCaptureVm(scope.get())
}
