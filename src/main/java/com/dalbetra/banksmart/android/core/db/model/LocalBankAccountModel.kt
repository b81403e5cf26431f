package com.dalbetra.banksmart.android.core.db.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A bank account the user keeps for SMS banking: his own accounts (is_fav false) and favourite
 * payee accounts (is_fav true, with their bank code).
 */
@Entity(tableName = "LocalBankAccountModel")
data class LocalBankAccountModel(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    @ColumnInfo(name = "account_name")
    val accountName: String = "",
    @ColumnInfo(name = "account_number")
    val accountNumber: String = "",
    @ColumnInfo(name = "is_fav")
    val isFav: Boolean = false,
    @ColumnInfo(name = "bank_code")
    val bankCode: String = "",
)
