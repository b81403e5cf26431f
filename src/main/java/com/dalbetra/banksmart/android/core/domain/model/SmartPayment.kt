/*
 * Describes a payment entry with its input fields and per-language names, and carries it between
 * Android components as a Parcel. writeToParcel and Creator.createFromParcel must write and read
 * in exactly the same order: id, raw name, merchant name and code, a count followed by each Field,
 * icon, group code, then the flagged tint and the flagged locale map. paymentName picks the name
 * for ApplicationConfiguration.locale from locale and falls back to the raw Gson name.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration

data class SmartPayment(
    val id: Int = 0,
    @SerializedName("paymentName")
    val _paymentName: String = "",
    val merchantName: String = "",
    val merchantCode: String = "",
    val fields: List<Field> = emptyList(),
    val icon: String = "",
    val groupCode: String = "",
    @SerializedName("tint")
    val hasTint: Boolean? = null,
    var locale: Map<String, Map<String, String>>? = null
) : Parcelable {
    val paymentName: String
        get() {
            // The localized name is used only when locale has a "paymentName" entry that itself
            // holds ApplicationConfiguration.locale; for example, with locale {"paymentName":
            // {"en": "Water"}} and locale "en" this returns "Water", and any other locale returns
            // _paymentName.
            return if (locale != null && locale?.containsKey("paymentName")!! && locale!!.get("paymentName")
                    ?.containsKey(ApplicationConfiguration.locale)!!
            ) {
                locale!!.get("paymentName")?.get(ApplicationConfiguration.locale)!!
            } else {
                _paymentName
            }
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.id)
        parcel.writeString(this._paymentName)
        parcel.writeString(this.merchantName)
        parcel.writeString(this.merchantCode)
        parcel.writeInt(this.fields.size)
        fields.forEach { item ->
            parcel.writeParcelable(item, flags)
        }
        parcel.writeString(this.icon)
        parcel.writeString(this.groupCode)
        // A leading 0 or 1 records whether hasTint is null, so true, false and null all survive
        // the round trip.
        if (this.hasTint == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (this.hasTint) 1 else 0)
        }

        // The same presence flag is written first, then the outer map size, then for each entry
        // its key, the inner map size and each inner key and value pair.
        if (this.locale == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.locale!!.size)
            this.locale!!.forEach { (k, v) ->
                parcel.writeString(k)
                parcel.writeInt(v.size)
                v.forEach { (key, value) ->
                    parcel.writeString(key)
                    parcel.writeString(value)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SmartPayment> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): SmartPayment {
            return SmartPayment(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                mutableListOf<Field>().apply {
                    // Reads the count written first, then that many Field objects using Field's
                    // class loader; a null read makes the !! throw.
                    repeat(parcel.readInt()) { i ->
                        this.add(i, parcel.readParcelable<Field>(Field::class.java.classLoader)!!)
                    }
                },
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                // Locale keys and values are taken from the parcel as they are, nulls included
                if (parcel.readInt() == 0) null else (LinkedHashMap<String?, Map<String?, String?>>().apply {
                    // Entries go into a LinkedHashMap, so they keep the order in which they were
                    // written.
                    repeat(parcel.readInt()) {
                        put(parcel.readString(), LinkedHashMap<String?, String?>().apply {
                            repeat(parcel.readInt()) {
                                put(parcel.readString(), parcel.readString())
                            }
                        })
                    }
                } as Map<String, Map<String, String>>)
            )
        }

        override fun newArray(size: Int): Array<SmartPayment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SmartPayment> = Creator()
    }
}
