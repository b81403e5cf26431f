/*
 * Merchant is a merchant record that Gson fills from JSON and that is passed between Android
 * components through a hand-written Parcel format. The raw name and description are kept private,
 * and the public getters swap in a translation from the nested locale map when it has one for
 * ApplicationConfiguration.locale. writeToParcel and Creator.createFromParcel must write and read
 * fields in exactly the same order. Each list is written as a count followed by its elements, and
 * each nullable field as a 0/1 presence int followed by its value.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.google.gson.annotations.SerializedName

/**
 * The JSON keys "name" and "description" land in the private _name and _description, so callers
 * read the localized getters below instead.
 */
data class Merchant(
    val id: Long =0,
    @SerializedName("name")
    private val _name: String = "",
    val unicodeName: String = "",
    @SerializedName("description")
    private val _description: String = "",
    val unicodeDescription: String = "",
    val code: String = "",
    val merchantTypeCode: String = "",
    val payableLimitType: String = "",
    val fields: List<Field> = emptyList(),
    val payableLimit: List<PayableLimit> = emptyList(),
    @SerializedName("visible") val isVisible: Boolean = false,
    val featureCode: String = "",
    val icon: String = "",
    @field:SerializedName("tint") val hasTint: Boolean? = null,
    var locale: Map<String, Map<String, String>>? = null,
) : Parcelable {

    /**
     * Looks up locale["name"][ApplicationConfiguration.locale] and falls back to _name, e.g.
     * {"name": {"fr": "X"}} with locale "fr" gives "X", while any other locale gives _name.
     */
    val name: String
        get() {
            // Copying the mutable property into a local val lets the compiler smart-cast it to
            // non-null.
            val locale = locale
            if (locale != null && locale.containsKey("name")) {
                val map = locale["name"]
                if (map!!.containsKey(ApplicationConfiguration.locale)) return map[ApplicationConfiguration.locale]!!
            }
            return _name
        }
    /**
     * Always the untranslated JSON value, whatever locale map is set.
     */
    val englishName: String
        get() {
            return _name
        }

    val description: String
        get() {
            val locale = locale
            if (locale != null && locale.containsKey("description")) {
                val map = locale["description"]
                if (map!!.containsKey(ApplicationConfiguration.locale)) return map[ApplicationConfiguration.locale]!!
            }
            return _description
        }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(_name)
        out.writeString(unicodeName)
        out.writeString(_description)
        out.writeString(unicodeDescription)
        out.writeString(code)
        out.writeString(merchantTypeCode)
        out.writeString(payableLimitType)
        // The count goes first so the reader knows how many elements to read.
        out.writeInt(fields.size)
        for (f in fields) {
            // writeParcelable also records the element's class, which is why the reader calls
            // readParcelable with Field's class loader.
            out.writeParcelable(f, flags)
        }
        out.writeInt(payableLimit.size)
        for (p in payableLimit) {
            // This writes only the element's fields with no class header, so the reader must call
            // PayableLimit.CREATOR directly in the same position.
            p.writeToParcel(out, flags)
        }
        out.writeInt(if (isVisible) 1 else 0)
        out.writeString(featureCode)
        out.writeString(icon)
        // A null hasTint is written as 0, and a false one as 1 then 0, so the reader can tell null
        // from false.
        if (hasTint == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (hasTint) 1 else 0)
        }
        if (locale == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Layout: outer map size, then for each entry its key, inner map size and the inner
            // key/value string pairs.
            out.writeInt(locale!!.size)
            for ((key, value) in locale!!) {
                out.writeString(key)
                out.writeInt(value.size)
                for ((key1, value1) in value) {
                    out.writeString(key1)
                    out.writeString(value1)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Merchant> = Creator()
    }

    class Creator : Parcelable.Creator<Merchant> {
        /**
         * Covers the cast of the locale map, built with nullable types, to the constructor's
         * non-null map type.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Merchant {
            val id = parcel.readLong()
            val _name = parcel.readString()!!
            val unicodeName = parcel.readString()!!
            val _description = parcel.readString()!!
            val unicodeDescription = parcel.readString()!!
            val code = parcel.readString()!!
            val merchantTypeCode = parcel.readString()!!
            val payableLimitType = parcel.readString()!!
            val fieldsCount = parcel.readInt()
            val fields_ = ArrayList<Field>(fieldsCount)
            for (i in 0 until fieldsCount) {
                val row = parcel.readParcelable<Field>(Field::class.java.classLoader)!!
                fields_.add(row)
            }
            val payableLimitCount = parcel.readInt()
            val payableLimit_ = ArrayList<PayableLimit>(payableLimitCount)
            for (i in 0 until payableLimitCount) {
                val row = PayableLimit.CREATOR.createFromParcel(parcel)
                payableLimit_.add(row)
            }
            val isVisible = parcel.readInt() != 0
            val featureCode = parcel.readString()
            val icon = parcel.readString()
            var hasTint: Boolean? = null
            // The presence flag decides whether a second int holding the value follows.
            val isHasTint = parcel.readInt() != 0
            if (isHasTint) {
                hasTint =
                    if (parcel.readInt() == 0) {
                        false
                    } else {
                        true
                    }
            }
            // keys and values are read as written, nulls included
            var locale: LinkedHashMap<String?, Map<String?, String?>>? = null
            val isLocale = parcel.readInt() != 0
            if (isLocale) {
                val size = parcel.readInt()
                // LinkedHashMap keeps entries in their written order, so writing this merchant
                // again reproduces the same byte order.
                locale = LinkedHashMap(size)
                for (i in 0 until size) {
                    val key = parcel.readString()
                    val entryCount = parcel.readInt()
                    val hashMap = LinkedHashMap<String?, String?>(entryCount)
                    for (x in 0 until entryCount) {
                        val dkey = parcel.readString()
                        val dvalue = parcel.readString()
                        hashMap[dkey] = dvalue
                    }
                    locale[key] = hashMap
                }
            }
            // The generic map cast is unchecked and erased at runtime, so nothing checks key or
            // value types here.
            return Merchant(
                id,
                _name,
                unicodeName,
                _description,
                unicodeDescription,
                code,
                merchantTypeCode,
                payableLimitType,
                fields_,
                payableLimit_,
                isVisible,
                featureCode!!,
                icon!!,
                hasTint,
                locale as Map<String, Map<String, String>>?
            )
        }

        /**
         * Part of the Parcelable.Creator contract, used for typed arrays of merchants.
         */
        override fun newArray(size: Int): Array<Merchant?> {
            return arrayOfNulls(size)
        }

    }

}
