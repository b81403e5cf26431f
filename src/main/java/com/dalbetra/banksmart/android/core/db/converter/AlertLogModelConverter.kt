package com.dalbetra.banksmart.android.core.db.converter

import com.dalbetra.banksmart.android.core.db.model.AlertLogModel
import com.dalbetra.banksmart.android.core.domain.model.AlertLog
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Turns the alert log between its stored rows and the app's model.
 */
interface AlertLogModelConverter {
    fun domainToModel(alertLog: AlertLog): Single<AlertLogModel>
    fun modelToDomain(models: List<AlertLogModel>): Flowable<List<AlertLog>>
}
