/*
 * Maps notifications between the domain AlertLog and the stored AlertLogModel. Each direction is
 * wrapped in an Rx source, so the mapping runs only when subscribed. The stored read flag and the
 * domain seen text are translated into each other.
 */
package com.dalbetra.banksmart.android.core.db.converter

import com.dalbetra.banksmart.android.core.db.model.AlertLogModel
import com.dalbetra.banksmart.android.core.domain.model.AlertLog
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * A stored row is read when its seen flag is "Y"; an unread row comes back as seen = "N".
 */
class AlertLogModelConverterImpl : AlertLogModelConverter {

    /**
     * No id is passed, so the row keeps its default id 0, which the DAO's insert turns into a
     * newly generated id.
     */
    override fun domainToModel(alertLog: AlertLog): Single<AlertLogModel> =
        Single.fromCallable {
            AlertLogModel(
                notificationId = alertLog.notificationId,
                title = alertLog.title,
                message = alertLog.message,
                date = alertLog.date,
                channel = alertLog.channel,
                imageUrl = alertLog.imageUrl,
                imageLink = alertLog.imageLink,
                read = !alertLog.notSeen()
            )
        }

    /**
     * Emits one list in the input order, then completes; an empty input gives an empty list.
     */
    override fun modelToDomain(models: List<AlertLogModel>): Flowable<List<AlertLog>> =
        Flowable.fromCallable {
            models.map {
                AlertLog(
                    title = it.title,
                    message = it.message,
                    date = it.date,
                    notificationId = it.notificationId,
                    channel = it.channel,
                    imageUrl = it.imageUrl,
                    imageLink = it.imageLink,
                    seen = if (it.read) "Y" else "N"
                )
            }
        }
}
