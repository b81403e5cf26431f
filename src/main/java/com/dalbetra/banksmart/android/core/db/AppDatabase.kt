package com.dalbetra.banksmart.android.core.db

import androidx.room.RoomDatabase
import com.dalbetra.banksmart.android.core.db.dao.AlertLogDao
import com.dalbetra.banksmart.android.core.db.dao.LocalBankAccountDao
import com.dalbetra.banksmart.android.core.db.dao.QuickMenuDao
import com.dalbetra.banksmart.android.core.helper.autocomplete.AutoCompleteDao

/**
 * The app's local database (schema version 6): notifications, remembered form entries, the SMS
 * banking accounts and the quick menu. Room builds it as AppDatabase_Impl.
 */
abstract class AppDatabase : RoomDatabase() {

    abstract fun fcmAlertDao(): AlertLogDao

    abstract fun autoCompleteDao(): AutoCompleteDao

    abstract fun localBankAccountDao(): LocalBankAccountDao

    abstract fun quickMenuDao(): QuickMenuDao
}
