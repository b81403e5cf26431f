/*
 * The menu list comes as a Flowable, while insert uses a Single that emits one Long value.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.db.model.QuickMenu;
import io.reactivex.Flowable;
import io.reactivex.Single;
import java.util.List;

public interface QuickMenuRepo {
    Flowable<List<QuickMenu>> getQuickMenus();
    Single<Long> insert(QuickMenu quickMenu);
}
