package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.evoucher.EVoucherUc
import com.dalbetra.banksmart.android.core.domain.interactor.savedata.SaveDataUc
import com.dalbetra.banksmart.android.core.domain.repository.EVoucherRepo

/**
 * EVoucherUc depends on both its repository and SaveDataUc. Both must be bound in the scope before
 * this runs.
 */
object EVoucherUcDefinition : (ur.a_2, rr.a_2) -> EVoucherUc {
    override fun invoke(scope: ur.a_2, parameters: rr.a_2): EVoucherUc {
        return EVoucherUc(
            scope.d<EVoucherRepo>(EVoucherRepo::class, null, null),
            scope.d<SaveDataUc>(SaveDataUc::class, null, null),
        )
    }
}
