/*
 * A menu entry that Gson fills from server JSON and that is passed between Android components as a
 * Parcelable. The server's raw texts are kept under _name, _message and _description. The public
 * name, message and description getters swap in a per-locale override from locale whenever
 * ApplicationConfiguration allows it. writeToParcel writes every field in one fixed order, and
 * Creator.createFromParcel reads them back in that same order. Submenus are written and read
 * recursively, and Merchant and FonepayCategory write and read themselves inline, so any change to
 * the field list must be made identically in both methods.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.google.gson.annotations.SerializedName
import java.util.LinkedHashMap

/**
 * Both the secondary constructor and Creator.createFromParcel pass these parameters by position,
 * so reordering or inserting one shifts every later value unless both call sites change too.
 */
data class Menu(
    @SerializedName(value = "success") val isSuccess: Boolean = false,
    @SerializedName(value = "message") private val _message: String = "",
    @SerializedName(value = "name") private var _name: String = "",
    @SerializedName(value = "description") private val _description: String = "",
    val icon: String = "",
    @SerializedName(value = "tint") val hasTint: Boolean? = null,
    @SerializedName(value = "visible") val isVisible: Boolean = false,
    val menuType: String = "",
    var iconId: Int = 0,
    var action: Class<*>? = null,
    var code: String = "",
    var submenus: List<Menu> = emptyList(),
    val position: Array<String> = emptyArray(),
    val merchant: Merchant = Merchant(),
    val unicodeName: String = "",
    val unicodeDescription: String = "",
    val url: String = "",
    val menuName: String = "",
    @SerializedName(value = "assigned") val isAssigned: Boolean = false,
    val navLink: String = "",
    val parentId: Int = 0,
    val menuGroup: String = "",
    val id: Int = 0,
    val menuId: Int = 0,
    val additionalParameters: Map<String, String> = mapOf(),
    val background: Int = 0,
    val androidVersion: String = "",
    var locale: Map<String, Map<String, String>>? = null,
    val pathUrl: String = "",
    val serviceCode: String? = "",
    // fonepay
    val gateType: String = "",
    val fonepayCategory: FonepayCategory = FonepayCategory(),
    val menuVia: String = "",
    val data: Map<String, String>? = mapOf()
) : Parcelable {

    /**
     * Callers build menus with the plain names name, message and description; the primary
     * constructor keeps the server's raw texts under _name, _message and _description, which the
     * localized name, message and description below read. name comes first and has no default,
     * so this constructor is chosen only when name is passed.
     */
    constructor(
        name: String,
        isSuccess: Boolean = false,
        message: String = "",
        description: String = "",
        icon: String = "",
        hasTint: Boolean? = null,
        isVisible: Boolean = false,
        menuType: String = "",
        iconId: Int = 0,
        action: Class<*>? = null,
        code: String = "",
        submenus: List<Menu> = emptyList(),
        position: Array<String> = emptyArray(),
        merchant: Merchant = Merchant(),
        unicodeName: String = "",
        unicodeDescription: String = "",
        url: String = "",
        menuName: String = "",
        isAssigned: Boolean = false,
        navLink: String = "",
        parentId: Int = 0,
        menuGroup: String = "",
        id: Int = 0,
        menuId: Int = 0,
        additionalParameters: Map<String, String> = mapOf(),
        background: Int = 0,
        androidVersion: String = "",
        locale: Map<String, Map<String, String>>? = null,
        pathUrl: String = "",
        serviceCode: String? = "",
        gateType: String = "",
        fonepayCategory: FonepayCategory = FonepayCategory(),
        menuVia: String = "",
        data: Map<String, String>? = mapOf()
    ) : this(
        isSuccess, message, name, description, icon, hasTint, isVisible, menuType, iconId, action,
        code, submenus, position, merchant, unicodeName, unicodeDescription, url, menuName,
        isAssigned, navLink, parentId, menuGroup, id, menuId, additionalParameters, background,
        androidVersion, locale, pathUrl, serviceCode, gateType, fonepayCategory, menuVia, data
    )

    /**
     * Reads configuration on every access, so the result follows the app's current locale without
     * rebuilding the menu; with locale = {"message": {"fr": "Bonjour"}} and getLocale() returning
     * "fr" it yields "Bonjour", while "en" falls back to _message.
     */
    val message: String
        get() {
            // The safe-call check on locale must come first; only once it returns true can the
            // following !! dereferences run without a null map.
            return if (ApplicationConfiguration.isEnableLocalization() && locale?.containsKey("message") == true
                && locale!!["message"]?.containsKey(ApplicationConfiguration.getLocale())!!
            ) {
                locale!!["message"]?.get(ApplicationConfiguration.getLocale())!!
            } else {
                _message
            }
        }


    /**
     * Same lookup as message, keyed by "name".
     */
    var name: String
        get() {
            return if (ApplicationConfiguration.isEnableLocalization() && locale?.containsKey("name") == true
                && locale!!["name"]?.containsKey(ApplicationConfiguration.getLocale())!!
            ) {
                locale!!["name"]?.get(ApplicationConfiguration.getLocale())!!
            } else {
                _name
            }
        }
        set(value) {
            // The setter changes only the raw text, so while a localized "name" entry exists for
            // the current locale the getter keeps returning that entry instead of the value just
            // set.
            _name = value
        }

    /**
     * Same lookup as message, keyed by "description"; it falls back to the raw _description.
     */
    val description: String
        get() {
            return if (ApplicationConfiguration.isEnableLocalization() && locale?.containsKey("description") == true
                && locale!!["description"]?.containsKey(ApplicationConfiguration.getLocale())!!
            ) {
                locale!!["description"]?.get(ApplicationConfiguration.getLocale())!!
            } else {
                _description
            }
        }

    /**
     * True as soon as submenus holds at least one entry, even if none of them is visible.
     */
    val hasSubMenu: Boolean
        get() = submenus.isNotEmpty()

    companion object {
        // @JvmField exposes CREATOR as a static Java field, which is where the Android Parcelable
        // machinery looks for it.
        @JvmField
        val CREATOR: Parcelable.Creator<Menu> = Creator()
    }

    class Creator : Parcelable.Creator<Menu> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Menu {
            // Each read matches one write in writeToParcel, in the same order; booleans travel as
            // 1 or 0 ints, and the !! calls assume the writer stored non-null strings.
            return Menu(parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readSerializable() as Class<*>?,
                parcel.readString()!!,
                ArrayList<Menu>().apply {
                    // The count written by writeToParcel tells how many nested menus follow, and
                    // each one is rebuilt by calling this method again on the same parcel.
                    repeat(parcel.readInt()) {
                        add(createFromParcel(parcel))
                    }
                },
                parcel.createStringArray()!!,
                Merchant.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                LinkedHashMap<String?, String?>().apply {
                    // additionalParameters has no null flag, only a count followed by key and
                    // value pairs; the unchecked cast exists because readString is typed as
                    // nullable.
                    repeat(parcel.readInt()) {
                        put(parcel.readString(), parcel.readString())
                    }
                } as Map<String, String>,
                parcel.readInt(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else LinkedHashMap<String?, Map<String?, String?>>().apply {
                    // This is reached only when the presence flag is 1; it reads the outer entry
                    // count, and then for each key the inner map's count and its pairs, mirroring
                    // the nested loops in writeToParcel.
                    repeat(parcel.readInt()) {
                        put(parcel.readString(), LinkedHashMap<String?, String?>().apply {
                            repeat(parcel.readInt()) {
                                put(parcel.readString(), parcel.readString())
                            }
                        })
                    }
                } as Map<String, Map<String, String>>,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                FonepayCategory.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else LinkedHashMap<String?, String?>().apply {
                    // The data map uses the same flag-then-count layout as locale, so a null map
                    // is restored as null and is not turned into an empty map.
                    repeat(parcel.readInt()) {
                        put(parcel.readString(), parcel.readString())
                    }
                } as Map<String, String>
            )
        }

        override fun newArray(size: Int): Array<Menu?> {
            // Fills the new array with nulls, as the Parcelable.Creator contract expects for array
            // allocation.
            return Array(size) { null }
        }
    }

    override fun describeContents(): Int {
        // Zero means the parcel carries no file descriptors.
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(if (isSuccess) 1 else 0)
            // The raw texts are stored instead of the localized getters, so the receiving side
            // localizes again for whatever locale is current then.
            writeString(_message)
            writeString(_name)
            writeString(_description)
            writeString(icon)
            // A nullable Boolean takes two ints: a presence flag, then the value only when the
            // flag is 1.
            hasTint?.let {
                out.writeInt(1)
                out.writeInt(if (it) 1 else 0)
            } ?: out.writeInt(0)
            writeInt(if (isVisible) 1 else 0)
            writeString(menuType)
            writeInt(iconId)
            // Class implements Serializable, so the action target goes through Java serialization
            // and is cast back on read.
            writeSerializable(action)
            writeString(code)
            // The size goes first so the reader knows how many recursive createFromParcel calls to
            // make.
            writeInt(submenus.size)
            submenus.forEach {
                it.writeToParcel(this, flags)
            }
            // Read back with createStringArray, which uses the same length-prefixed layout.
            writeStringArray(position)
            // Merchant writes its own fields here, in the middle of the stream, and
            // Merchant.CREATOR must consume exactly those bytes.
            merchant.writeToParcel(this, flags)
            writeString(unicodeName)
            writeString(unicodeDescription)
            writeString(url)
            writeString(menuName)
            writeInt(if (isAssigned) 1 else 0)
            writeString(navLink)
            writeInt(parentId)
            writeString(menuGroup)
            writeInt(id)
            writeInt(menuId)
            // An empty map writes just a 0 count.
            writeInt(additionalParameters.size)
            additionalParameters.forEach {
                writeString(it.key)
                writeString(it.value)
            }
            writeInt(background)
            writeString(androidVersion)
            // Writes 0 for a null locale and otherwise 1, then the count of outer keys and each
            // inner map with its own count.
            locale?.let {
                out.writeInt(1)
                out.writeInt(it.size)
                it.forEach { map ->
                    writeString(map.key)
                    out.writeInt(map.value.size)
                    map.value.forEach { map1 ->
                        writeString(map1.key)
                        writeString(map1.value)
                    }
                }
            } ?: out.writeInt(0)

            writeString(pathUrl)
            // serviceCode may be null; writeString stores that, and the reader uses readString
            // without !! so the null survives.
            writeString(serviceCode)
            writeString(gateType)

            // Must stay between gateType and menuVia to match the read order in createFromParcel.
            fonepayCategory.writeToParcel(this, flags)

            writeString(menuVia)

            // Uses the same presence flag and count layout as locale, so null and empty stay
            // distinct after unparceling.
            data?.let {
                out.writeInt(1)
                out.writeInt(it.size)
                it.forEach { map ->
                    writeString(map.key)
                    writeString(map.value)
                }
            } ?: out.writeInt(0)
        }
    }
}
