/*
 * Supplies alert logs from the local database and gives open default behaviour that subclasses can
 * override. getAlertLog passes each list the DAO emits through the converter to get domain
 * AlertLog objects. Both status calls skip any request.
 */
package com.dalbetra.brarilia.android.logs.data.alertlog

import com.dalbetra.banksmart.android.core.db.converter.AlertLogModelConverter
import com.dalbetra.banksmart.android.core.db.dao.AlertLogDao
import com.dalbetra.banksmart.android.core.domain.model.AlertLog
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.repository.AlertLogRepo

import io.reactivex.Flowable
import io.reactivex.Observable

open class AlertLogRepoImpl(
    private val alertLogDao: AlertLogDao,
    private val alertLogModelConverter: AlertLogModelConverter
) : AlertLogRepo {
    override fun getAlertLog(): Flowable<List<AlertLog>> {
        // flatMap sends each emitted list through the converter and merges the converted results
        // into the returned stream.
        return alertLogDao.getAll()
            .flatMap { list ->
                alertLogModelConverter.modelToDomain(list)
            }
    }

    /**
     * Emits one default ApiModel and completes; requestData is never read.
     */
    override fun notificationLinkStatus(requestData: Map<String, Any?>): Observable<ApiModel> {
        return Observable.just(ApiModel())
    }

    override fun seenStatus(requestData: Map<String, Any?>): Observable<ApiModel> {
        return Observable.just(ApiModel())
    }

}
