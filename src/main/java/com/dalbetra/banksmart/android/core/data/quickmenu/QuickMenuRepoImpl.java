/*
 * Gives access to stored quick-menu entries through a DAO. Reads come straight from the DAO's
 * Flowable, and each insert is wrapped in a Single.
 */
package com.dalbetra.banksmart.android.core.data.quickmenu;

import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.db.dao.QuickMenuDao;
import com.dalbetra.banksmart.android.core.db.model.QuickMenu;
import com.dalbetra.banksmart.android.core.domain.repository.QuickMenuRepo;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

public class QuickMenuRepoImpl extends RepoImpl implements QuickMenuRepo {

    private final QuickMenuDao mQuickMenuDao;

    public QuickMenuRepoImpl(QuickMenuDao mQuickMenuDao) {
        this.mQuickMenuDao = mQuickMenuDao;
    }

    @Override
    public Flowable<List<QuickMenu>> getQuickMenus() {
        return mQuickMenuDao.getQuickMenus();
    }

    @Override
    public Single<Long> insert(QuickMenu quickMenu) {
        // fromCallable waits until subscription to run the DAO insert and emits the Long it
        // returns. Each new subscription runs the insert again.
        return Single.fromCallable(() -> mQuickMenuDao.insert(quickMenu));
    }
}
