/*
 * Saves quick-menu entries and reads them all back as a list re-emitted when the table changes.
 */
package com.dalbetra.banksmart.android.core.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.dalbetra.banksmart.android.core.db.model.QuickMenu
import io.reactivex.Flowable

@Dao
interface QuickMenuDao {

    @Insert
    fun insert(newQuickMenu: QuickMenu): Long

    @Query("SELECT * FROM quickmenu")
    fun getQuickMenus(): Flowable<List<QuickMenu>>
}
