package com.dalbetra.banksmart.android.core.db.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A feature or merchant the user pinned to the quick menu; one row per feature code.
 */
@Entity(tableName = "QuickMenu", indices = [Index(value = ["feature_code"], unique = true)])
data class QuickMenu(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val name: String = "",
    @ColumnInfo(name = "feature_code")
    val featureCode: String = "",
    @ColumnInfo(name = "type")
    val featureType: String = "",
    val icon: String = "",
    @ColumnInfo(name = "icon_id")
    val iconId: Int = 0,
    val hasTint: Boolean? = null,
)
