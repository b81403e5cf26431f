/*
 * Builds and keeps one Room AppDatabase, named by the application configuration. The database gets
 * migrations from version 1 through 5, and any version without a migration path is wiped and
 * recreated. Callers reach it only through getAppDatabase, which creates it lazily under a lock.
 */
package com.dalbetra.banksmart.android.core.db

import android.content.Context

import androidx.room.Room

import androidx.room.migration.Migration

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration

import androidx.sqlite.db.SupportSQLiteDatabase

class DbFactory {

    companion object {
        /**
         * This stays null until the first build, and stays null if the configuration has no
         * database name.
         */
        private var instance: AppDatabase? = null

        /**
         * Room chains these steps in order. For example, a version 2 database opened at version 5
         * runs MIGRATION_2_3, then 3_4, then 4_5.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE AlertLogModel ADD COLUMN imageUrl TEXT")
            }
        }


        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE AlertLogModel ADD COLUMN imageLink TEXT")
            }
        }

        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // feature_code is made unique by both a column constraint and a table constraint.
                // The explicit index follows Room's index_Table_column naming so the schema
                // matches the entity.
                database.execSQL("CREATE TABLE QuickMenu (" +
                        "id INTEGER PRIMARY KEY NOT NULL," +
                        "name TEXT,feature_code TEXT UNIQUE," +
                        "type TEXT," +
                        "icon TEXT," +
                        "icon_id INTEGER NOT NULL," +
                        "UNIQUE(feature_code))")
                database.execSQL("CREATE UNIQUE INDEX index_QuickMenu_feature_code ON QuickMenu(feature_code)")
            }
        }

        private val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The column is nullable with no default, so existing rows get null for read.
                database.execSQL("ALTER TABLE AlertLogModel ADD COLUMN read INTEGER")
            }
        }

        fun getAppDatabase(context: Context, applicationConfiguration: ApplicationConfiguration): AppDatabase {
            // Locking on the class object means concurrent first calls build only one database.
            synchronized(AppDatabase::class.java) {
                if (instance == null) {
                    instance = applicationConfiguration.databaseName?.let {
                        // The application context is used so the singleton does not hold an
                        // Activity. With destructive fallback, a missing migration drops all
                        // tables and their data.
                        Room.databaseBuilder(
                                context.applicationContext, AppDatabase::class.java, it)
                                .addMigrations(MIGRATION_1_2,
                                        MIGRATION_2_3,
                                        MIGRATION_3_4,
                                        MIGRATION_4_5)
                                .fallbackToDestructiveMigration()
                                .build()
                    }
                }
            }
            // If databaseName was null, instance is still null here and the !! throws a
            // NullPointerException.
            return instance!!
        }
    }
}
