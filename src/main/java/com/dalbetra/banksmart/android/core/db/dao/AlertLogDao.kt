/*
 * Stores pushed notifications and reads all of them back as a live list, the latest inserted first
 * since generated ids grow.
 */
package com.dalbetra.banksmart.android.core.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.dalbetra.banksmart.android.core.db.model.AlertLogModel
import io.reactivex.Flowable

@Dao
interface AlertLogDao {

    @Query("SELECT * FROM AlertLogModel ORDER BY id DESC")
    fun getAll(): Flowable<List<AlertLogModel>>

    @Insert
    fun insert(alertLogModel: AlertLogModel): Long
}
