/*
 * Holds a profile response that Gson fills from JSON keys named in the SerializedName annotations,
 * and lets it move between Android components as a Parcelable. writeToParcel writes the scalar
 * fields first, then the nested limit types, then the collections, each collection preceded by its
 * element count. CREATOR reads everything back in exactly that order. The nested types (Feature,
 * PlatformLimit, TotalLimit, TxnLimit, FeatureTxnLimit) follow the same pattern, so any field
 * added, removed or reordered in a writer must be mirrored in its reader, or every later read
 * shifts.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so the class can be built with no arguments; the
 * limit types below default their numbers to -1.
 */
data class ProfileDetailApi(
        @SerializedName("success")
        val isSuccess: Boolean = false,

        val message: String = "",

        @SerializedName("profileName")
        val profileName: String = "",

        @SerializedName("profileDescription")
        val profileDescription: String = "",

        @SerializedName("features")
        val features: List<Feature> = emptyList(),

        @SerializedName("txnLimits")
        val txnLimits: PlatformLimit = PlatformLimit(),

        @SerializedName("onTrial")
        val onTrial: String = "",

        @SerializedName("expiryDays")
        val expiryDays: String = "",

        val profileCharacter: String? = "",
        val name: String = "",
        val username: String = "",
        val infoData: Map<String, List<LabelValue>> = mutableMapOf(),
        val details: List<Map<String, Map<String, String>>> = emptyList()
) : Parcelable {

        /**
         * True for "Y" or "y" only; "N", an empty string or any other value gives false.
         */
        val isOnTrail: Boolean
                get() = onTrial.equals("Y", ignoreCase = true)

        /**
         * No file descriptors are written, so the content flags are 0.
         */
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
                // The Boolean is written as 1 or 0; the reader treats any nonzero int as true.
                out.writeInt(if (isSuccess) 1 else 0)
                out.writeString(message)
                out.writeString(profileName)
                out.writeString(profileDescription)
                // The count tells the reader how many Feature records follow; an empty list writes
                // only 0.
                out.writeInt(features.size)
                features.forEach { it.writeToParcel(out, flags) }
                // Written inline with no count or marker, because PlatformLimit always writes a
                // fixed shape: mobile, then web.
                txnLimits.writeToParcel(out, flags)
                out.writeString(onTrial)
                out.writeString(expiryDays)
                // The only nullable string; writeString accepts null, and the reader reads it back
                // without asserting non-null.
                out.writeString(profileCharacter)
                out.writeString(name)
                out.writeString(username)
                // Layout is the entry count, then per entry its key, its label count and the
                // labels; for example {"a": [x, y]} writes 1, "a", 2, x, y.
                out.writeInt(infoData.size)
                infoData.forEach { (key, labels) ->
                        out.writeString(key)
                        out.writeInt(labels.size)
                        labels.forEach { it.writeToParcel(out, flags) }
                }
                // Three count-prefixed levels: list size, map size, inner map size; for example
                // [{"o": {"k": "v"}}] writes 1, 1, "o", 1, "k", "v".
                out.writeInt(details.size)
                details.forEach { detailMap ->
                        out.writeInt(detailMap.size)
                        detailMap.forEach { (outerKey, innerMap) ->
                                out.writeString(outerKey)
                                out.writeInt(innerMap.size)
                                innerMap.forEach { (innerKey, value) ->
                                        out.writeString(innerKey)
                                        out.writeString(value)
                                }
                        }
                }
        }

        /**
         * The companion is named CREATOR because Android looks up a static field of that name to
         * rebuild Parcelable objects.
         */
        companion object CREATOR : Parcelable.Creator<ProfileDetailApi> {
                @Suppress("UNCHECKED_CAST")
                override fun createFromParcel(parcel: Parcel): ProfileDetailApi {
                        // Reads must follow the writer's order field for field, since a Parcel has
                        // no field names, only a position.
                        val isSuccess = parcel.readInt() != 0
                        // The !! asserts turn a null string at these positions into a
                        // NullPointerException rather than a default value.
                        val message = parcel.readString()!!
                        val profileName = parcel.readString()!!
                        val profileDescription = parcel.readString()!!

                        val featuresSize = parcel.readInt()
                        // The list is sized from the written count, and exactly that many Feature
                        // records are consumed.
                        val features = ArrayList<Feature>(featuresSize)
                        repeat(featuresSize) {
                                features.add(Feature.CREATOR.createFromParcel(parcel))
                        }

                        // No count is read here, matching the inline write of txnLimits.
                        val txnLimits = PlatformLimit.CREATOR.createFromParcel(parcel)
                        val onTrial = parcel.readString()!!
                        val expiryDays = parcel.readString()!!
                        // Read without !!, so a null that was written comes back as null.
                        val profileCharacter = parcel.readString()
                        val name = parcel.readString()!!
                        val username = parcel.readString()!!

                        // Map keys and values are stored exactly as read, nulls included
                        val infoDataSize = parcel.readInt()
                        // LinkedHashMap keeps entries in the order they were written; keys are
                        // typed nullable because readString may return null.
                        val infoData = LinkedHashMap<String?, List<LabelValue>>(infoDataSize)
                        repeat(infoDataSize) {
                                val key = parcel.readString()
                                val labelSize = parcel.readInt()
                                val labels = ArrayList<LabelValue>(labelSize)
                                repeat(labelSize) {
                                        labels.add(LabelValue.CREATOR.createFromParcel(parcel))
                                }
                                infoData[key] = labels
                        }

                        val detailsSize = parcel.readInt()
                        // Inner maps are also LinkedHashMaps, so key order at every level matches
                        // the written order.
                        val details = ArrayList<Map<String?, Map<String?, String?>>>(detailsSize)
                        repeat(detailsSize) {
                                val mapSize = parcel.readInt()
                                val detailMap = LinkedHashMap<String?, Map<String?, String?>>(mapSize)
                                repeat(mapSize) {
                                        val outerKey = parcel.readString()
                                        val innerSize = parcel.readInt()
                                        val innerMap = LinkedHashMap<String?, String?>(innerSize)
                                        repeat(innerSize) {
                                                val innerKey = parcel.readString()
                                                val innerValue = parcel.readString()
                                                innerMap[innerKey] = innerValue
                                        }
                                        detailMap[outerKey] = innerMap
                                }
                                details.add(detailMap)
                        }

                        // Arguments are positional and must match the constructor order. The two
                        // casts only change the static type; nothing checks at runtime that the
                        // keys or values read are non-null.
                        return ProfileDetailApi(
                                isSuccess, message, profileName, profileDescription, features, txnLimits,
                                onTrial, expiryDays, profileCharacter, name, username,
                                infoData as Map<String, List<LabelValue>>,
                                details as List<Map<String, Map<String, String>>>
                        )
                }

                /**
                 * Arrays start filled with nulls, as Parcelable.Creator expects.
                 */
                override fun newArray(size: Int): Array<ProfileDetailApi?> = arrayOfNulls(size)
        }

        /**
         * A named feature with a "Y"/"N" flag; txnInvolved defaults to "N" when it is not passed.
         */
        data class Feature(
                @SerializedName("name") val name: String,
                @SerializedName("txnInvolved") val txnInvolved: String = "N", //Y N
        ) : Parcelable {

                /**
                 * An exact, case-sensitive match, unlike isOnTrail: "y" gives false here.
                 */
                val isTxnInvolved: Boolean
                        get() = txnInvolved == "Y"

                override fun describeContents(): Int = 0

                /**
                 * Name first, then flag; createFromParcel reads them in the same order.
                 */
                override fun writeToParcel(out: Parcel, flags: Int) {
                        out.writeString(name)
                        out.writeString(txnInvolved)
                }

                companion object CREATOR : Parcelable.Creator<Feature> {
                        override fun createFromParcel(parcel: Parcel): Feature {
                                return Feature(
                                        name = parcel.readString()!!,
                                        txnInvolved = parcel.readString()!!,
                                )
                        }

                        override fun newArray(size: Int): Array<Feature?> = arrayOfNulls(size)
                }
        }

        /**
         * Both fields share the same TotalLimit layout, so swapping the write or read order would
         * silently swap mobile and web values instead of failing.
         */
        data class PlatformLimit(
                @SerializedName("mobile") val mobile: TotalLimit = TotalLimit(),
                @SerializedName("web") val web: TotalLimit = TotalLimit(),
        ) : Parcelable {

                override fun describeContents(): Int = 0

                /**
                 * Mobile is written first, then web; the reader depends on this order.
                 */
                override fun writeToParcel(out: Parcel, flags: Int) {
                        mobile.writeToParcel(out, flags)
                        web.writeToParcel(out, flags)
                }

                companion object CREATOR : Parcelable.Creator<PlatformLimit> {
                        override fun createFromParcel(parcel: Parcel): PlatformLimit {
                                return PlatformLimit(
                                        mobile = TotalLimit.CREATOR.createFromParcel(parcel),
                                        web = TotalLimit.CREATOR.createFromParcel(parcel),
                                )
                        }

                        override fun newArray(size: Int): Array<PlatformLimit?> = arrayOfNulls(size)
                }
        }

        /**
         * The overall limits for one platform plus a list of per-feature limits; the JSON key
         * "txnLimits" maps to the txnLimit property.
         */
        data class TotalLimit(
                @SerializedName("txnLimits") val txnLimit: TxnLimit = TxnLimit(),
                @SerializedName("featureTxnLimits") val featureLimits: List<FeatureTxnLimit> = emptyList()
        ) : Parcelable {

                override fun describeContents(): Int = 0

                /**
                 * Four fixed ints for txnLimit, then the count-prefixed feature list.
                 */
                override fun writeToParcel(out: Parcel, flags: Int) {
                        txnLimit.writeToParcel(out, flags)
                        out.writeInt(featureLimits.size)
                        featureLimits.forEach { it.writeToParcel(out, flags) }
                }

                companion object CREATOR : Parcelable.Creator<TotalLimit> {
                        override fun createFromParcel(parcel: Parcel): TotalLimit {
                                // txnLimit must be read before the count because it was written
                                // first.
                                val txnLimit = TxnLimit.CREATOR.createFromParcel(parcel)
                                val size = parcel.readInt()
                                val featureLimits = ArrayList<FeatureTxnLimit>(size)
                                repeat(size) {
                                        featureLimits.add(FeatureTxnLimit.CREATOR.createFromParcel(parcel))
                                }
                                return TotalLimit(txnLimit, featureLimits)
                        }

                        override fun newArray(size: Int): Array<TotalLimit?> = arrayOfNulls(size)
                }
        }

        /**
         * Four per-transaction and per-period limits; -1 is the default for any value not passed
         * to the constructor.
         */
        data class TxnLimit(
                @SerializedName("txnCountPerDay")
                val txnCountPerDay: Int = -1,

                @SerializedName("amountLimitPerTxn")
                val amountLimitPerTxn: Int = -1,

                @SerializedName("txnAmountPerDay")
                val txnAmountPerDay: Int = -1,

                @SerializedName("txnAmountPerMonth")
                val txnAmountPerMonth: Int = -1,
        ) : Parcelable {

                override fun describeContents(): Int = 0

                /**
                 * A fixed layout of four ints with no count; for example TxnLimit(5, 1000, 2000,
                 * 30000) writes 5, 1000, 2000, 30000.
                 */
                override fun writeToParcel(out: Parcel, flags: Int) {
                        out.writeInt(txnCountPerDay)
                        out.writeInt(amountLimitPerTxn)
                        out.writeInt(txnAmountPerDay)
                        out.writeInt(txnAmountPerMonth)
                }

                companion object CREATOR : Parcelable.Creator<TxnLimit> {
                        /**
                         * Kotlin evaluates named arguments in the order they appear at the call
                         * site, so this listing order is the read order and must match the write
                         * order.
                         */
                        override fun createFromParcel(parcel: Parcel): TxnLimit {
                                return TxnLimit(
                                        txnCountPerDay = parcel.readInt(),
                                        amountLimitPerTxn = parcel.readInt(),
                                        txnAmountPerDay = parcel.readInt(),
                                        txnAmountPerMonth = parcel.readInt(),
                                )
                        }

                        override fun newArray(size: Int): Array<TxnLimit?> = arrayOfNulls(size)
                }
        }

        /**
         * A limit set tied to one feature name; it uses txnCount where TxnLimit uses
         * txnCountPerDay.
         */
        data class FeatureTxnLimit(
                @SerializedName("feature") val feature: String = "",
                @SerializedName("txnCount") val txnCount: Int = -1,
                @SerializedName("amountLimitPerTxn") val amountLimitPerTxn: Int = -1,
                @SerializedName("txnAmountPerDay") val txnAmountPerDay: Int = -1,
                @SerializedName("txnAmountPerMonth") val txnAmountPerMonth: Int = -1,
        ) : Parcelable {

                override fun describeContents(): Int = 0

                /**
                 * One string, then four ints, in the same order the reader consumes them.
                 */
                override fun writeToParcel(out: Parcel, flags: Int) {
                        out.writeString(feature)
                        out.writeInt(txnCount)
                        out.writeInt(amountLimitPerTxn)
                        out.writeInt(txnAmountPerDay)
                        out.writeInt(txnAmountPerMonth)
                }

                companion object CREATOR : Parcelable.Creator<FeatureTxnLimit> {
                        override fun createFromParcel(parcel: Parcel): FeatureTxnLimit {
                                // The feature name is asserted non-null; the four ints follow in
                                // write order.
                                return FeatureTxnLimit(
                                        feature = parcel.readString()!!,
                                        txnCount = parcel.readInt(),
                                        amountLimitPerTxn = parcel.readInt(),
                                        txnAmountPerDay = parcel.readInt(),
                                        txnAmountPerMonth = parcel.readInt()
                                )
                        }

                        /**
                         * Returns a null-filled array of the requested size.
                         */
                        override fun newArray(size: Int): Array<FeatureTxnLimit?> = arrayOfNulls(size)
                }
        }
}
