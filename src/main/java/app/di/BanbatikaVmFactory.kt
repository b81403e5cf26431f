package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.banbatika.BanbatikaUc
import com.dalbetra.brarilia.android.payment.banbatika.BanbatikaVm
import sp.p_2

internal object BanbatikaVmFactory : p_2<ur.a_2, rr.a_2, BanbatikaVm> {
    override fun invoke(scope: ur.a_2, parameter: rr.a_2): BanbatikaVm {
        // Only BanbatikaUc is taken from scope here; the parameter argument has no effect on the
        // result.
        return BanbatikaVm(scope.d(BanbatikaUc::class, null, null))
    }
}
