/*
 * Describes a service category that Gson parses, with the JSON "name" key stored in _name, and
 * that Android passes between components as a Parcelable. getName looks up a translation in the
 * nested locale map, first under "name" and then under the app's locale code. writeToParcel
 * flattens all fields in a fixed order, and the Parcel constructor, called through CREATOR, reads
 * them back in that same order.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration

data class FonepayCategory(
    @SerializedName(value = "name")
    val _name: String = "",
    val code: String = "",
    val pathUrl: String = "",
    val imageUrl: String = "",
    val serviceCode: String = "",
    val menuType: String = "",
    val pngIcon: String = "",
    var locale: Map<String, Map<String, String>>? = null,
    val qrTypeCode: String = ""
): Parcelable {
    // Localized name for the current app locale, falling back to the default name
    fun getName(): String {
        // Returns _name when locale is null or has no "name" entry. For example, with {"name":
        // {"fr": "Factures"}} and app locale "fr" it returns "Factures", but with "en" it returns
        // _name.
        if (locale?.containsKey("name") == true) {
            val nameMap = locale!!["name"]
            return if (nameMap?.containsKey(ApplicationConfiguration.locale)!!) {
                nameMap?.get(ApplicationConfiguration.locale)!!
            } else {
                return this._name
            }
        }
        return this._name
    }

    /**
     * Each readString()!! throws if that slot held null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        kotlin.run {
            // Reads must mirror writeToParcel exactly: seven strings, then a presence flag, then
            // sizes and key-value pairs in the same order, then the QR type code.
            var map: MutableMap<String, Map<String, String>>? = null
            // A zero flag means locale was null when written, so it stays null here instead of
            // becoming an empty map.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                map = mutableMapOf()
                repeat(size) {
                    val key = parcel.readString()!!
                    val innerSize = parcel.readInt()
                    val innerMap = mutableMapOf<String, String>()
                    repeat(innerSize) {
                        innerMap[parcel.readString()!!] = parcel.readString()!!
                    }
                    map[key] = innerMap
                }
            }
            map
        },
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_name)
        parcel.writeString(code)
        parcel.writeString(pathUrl)
        parcel.writeString(imageUrl)
        parcel.writeString(serviceCode)
        parcel.writeString(menuType)
        parcel.writeString(pngIcon)
        // The 0/1 flag keeps a null map and an empty map distinct after unparceling.
        if (locale == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Each size is written before its entries so the reader knows how many to loop over.
            // For example, {"name": {"en": "Bills"}} writes 1, 1, "name", 1, "en", "Bills".
            parcel.writeInt(locale!!.size)
            for (entry in locale!!.entries) {
                parcel.writeString(entry.key)
                parcel.writeInt(entry.value.size)
                for (innerEntry in entry.value.entries) {
                    parcel.writeString(innerEntry.key)
                    parcel.writeString(innerEntry.value)
                }
            }
        }
        // Written last to match the constructor's final readString.
        parcel.writeString(qrTypeCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android's Parcelable contract requires this CREATOR name. newArray returns a null-filled
     * array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<FonepayCategory> {
        override fun createFromParcel(parcel: Parcel): FonepayCategory {
            return FonepayCategory(parcel)
        }

        override fun newArray(size: Int): Array<FonepayCategory?> {
            return arrayOfNulls(size)
        }
    }
}
