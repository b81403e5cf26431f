/*
 * Public menus come as a flat list; other menus come as a map from String keys to menu lists, and
 * clearData returns nothing.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.Menu;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;

public interface MenuRepo {
    Observable<List<Menu>> getPublicMenus();
    Observable<? extends Map<String, List<Menu>>> getMenus();
    void clearData();
}
