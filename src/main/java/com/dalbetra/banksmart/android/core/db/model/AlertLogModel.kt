package com.dalbetra.banksmart.android.core.db.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A push notification as stored on the device.
 */
@Entity(tableName = "AlertLogModel")
data class AlertLogModel(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    @ColumnInfo(name = "notification_id")
    val notificationId: String = "",
    val title: String = "",
    val message: String = "",
    val date: String = "",
    val channel: Int = 0,
    val imageUrl: String = "",
    val imageLink: String = "",
    val read: Boolean = false,
)
