/*
 * Reads and writes alert log entries in the local database through the DAO. Entries pass through
 * the converter on the way out (model to domain) and on the way in (domain to model).
 */
package com.dalbetra.banksmart.android.core.data.alertlog;

import com.dalbetra.banksmart.android.core.db.converter.AlertLogModelConverter;
import com.dalbetra.banksmart.android.core.db.dao.AlertLogDao;
import com.dalbetra.banksmart.android.core.domain.model.AlertLog;
import com.dalbetra.banksmart.android.core.domain.repository.AlertLogRepo;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

public class AlertLogRepoImpl implements AlertLogRepo {

    private final AlertLogDao mAlertLogDao;
    private final AlertLogModelConverter mAlertLogModelConverter;

    public AlertLogRepoImpl(AlertLogDao mAlertLogDao, AlertLogModelConverter mAlertLogModelConverter) {
        this.mAlertLogDao = mAlertLogDao;
        this.mAlertLogModelConverter = mAlertLogModelConverter;
    }

    @Override
    public Flowable<List<AlertLog>> getAlertLog() {
        // Each list the DAO stream emits is converted, so subscribers get a new domain list
        // whenever the DAO emits again.
        return mAlertLogDao.getAll()
                .flatMap(alertLogs ->
                        mAlertLogModelConverter.modelToDomain(alertLogs));
    }

    @Override
    public Single<Long> insert(AlertLog alertLog) {
        // Conversion runs first. The insert is wrapped in fromCallable so it runs only on
        // subscription, and the Long emitted is whatever the DAO's insert returns.
        return mAlertLogModelConverter.domainToModel(alertLog)
                .flatMap(alertLogModel ->
                        Single.fromCallable(() -> mAlertLogDao.insert(alertLogModel)));
    }
}
