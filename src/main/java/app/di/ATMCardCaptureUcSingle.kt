/*
 * Creates ATMCardCaptureUc for Koin, pulling its repo from the scope by the repo parameter's
 * declared type; the ParametersHolder argument is ignored.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.atm_card_capture.ATMCardCaptureUc
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ATMCardCaptureUcSingle : (Scope, ParametersHolder) -> ATMCardCaptureUc {

    override fun invoke(scope: Scope, params: ParametersHolder): ATMCardCaptureUc {
        return ATMCardCaptureUc(repo = scope.get())
    }

}
