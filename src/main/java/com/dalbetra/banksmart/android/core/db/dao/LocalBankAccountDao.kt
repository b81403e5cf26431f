package com.dalbetra.banksmart.android.core.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.dalbetra.banksmart.android.core.db.model.LocalBankAccountModel
import io.reactivex.Flowable
import io.reactivex.Maybe

/**
 * The SMS banking accounts. The counts leave out the row being edited (its id) so that saving an
 * account unchanged is no duplicate.
 */
@Dao
interface LocalBankAccountDao {

    /**
     * Own accounts only, the rows stored with is_fav 0; Room re-emits the list when the table
     * changes.
     */
    @Query("SELECT * FROM LocalBankAccountModel WHERE is_fav = 0")
    fun getBankAccounts(): Flowable<List<LocalBankAccountModel>>

    @Query("SELECT * FROM LocalBankAccountModel WHERE is_fav = 1")
    fun getFavAccounts(): Flowable<List<LocalBankAccountModel>>

    /**
     * Returns the generated id of the new row.
     */
    @Insert
    fun insert(localBankAccountModel: LocalBankAccountModel): Long

    /**
     * Matches the row by id and returns how many rows changed, 0 when none has that id.
     */
    @Update
    fun update(localBankAccountModel: LocalBankAccountModel): Int

    @Delete
    fun delete(localBankAccountModel: LocalBankAccountModel): Int

    /**
     * Example: editing account 5 without renaming it excludes row 5, so the count stays 0. A new
     * account passes id 0, which no generated id equals, so every own account with that name
     * counts.
     */
    @Query("SELECT COUNT(*) FROM LocalBankAccountModel WHERE is_fav = 0 AND id != :id AND account_name = :accountName")
    fun getNumberOfExistingBankAccounts(id: Long, accountName: String): Maybe<Int>

    @Query("SELECT COUNT(*) FROM LocalBankAccountModel WHERE is_fav = 0 AND id != :id AND account_number = :accountNumber")
    fun getNoOfExistingBankAccountNo(id: Long, accountNumber: String): Maybe<Int>

    /**
     * Favourites are unique per bank: the same name under another bank code is not counted.
     */
    @Query("SELECT COUNT(*) FROM LocalBankAccountModel WHERE is_fav = 1 AND id != :id AND bank_code = :bankCode AND account_name = :accountName")
    fun getNoOfExistingFavAccounts(id: Long, bankCode: String, accountName: String): Maybe<Int>

    @Query("SELECT COUNT(*) FROM LocalBankAccountModel WHERE is_fav = 1 AND id != :id AND bank_code = :bankCode AND account_number = :accountNumber")
    fun getNoOfExistingFavAccountNo(id: Long, bankCode: String, accountNumber: String): Maybe<Int>
}
