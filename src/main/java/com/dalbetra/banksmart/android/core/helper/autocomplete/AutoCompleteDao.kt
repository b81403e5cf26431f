/*
 * Room access to the form values remembered under each field's tag.
 */
package com.dalbetra.banksmart.android.core.helper.autocomplete

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable

@Dao
interface AutoCompleteDao {

    @Query("SELECT * FROM autocompletefields WHERE field_tag=?")
    fun getByTag(fieldTag: String?): Flowable<List<AutoCompleteFields>>

    /**
     * IGNORE, with the unique tag-and-value index, skips values already stored for that tag.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(items: List<AutoCompleteFields>): Array<Long>
}
