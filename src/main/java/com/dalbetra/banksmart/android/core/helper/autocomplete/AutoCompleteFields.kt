package com.dalbetra.banksmart.android.core.helper.autocomplete

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A value the user typed into a form field, kept under the field's tag to be suggested again.
 */
@Entity(tableName = "AutoCompleteFields", indices = [Index(value = ["field_tag", "field_value"], unique = true)])
class AutoCompleteFields {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    @ColumnInfo(name = "field_tag")
    var tag: String? = null

    @ColumnInfo(name = "field_value")
    var value: String? = null
}
