/*
 * Gathers stateless helpers used across the app: text filtering and formatting, theme attribute
 * lookups, date-to-millisecond parsing, launching dialer, SMS, email and settings screens through
 * intents, device checks for root, emulator, NFC, location and VPN, menu tree flattening, and
 * Glide image loading. Everything sits on one object whose only stored value is the emojiFilter
 * array, so the methods need no call order. Many platform calls catch their expected failure
 * (missing activity, parse error, I/O error) and fall back to an error dialog, a log entry or a
 * default value instead of throwing.
 */
package com.dalbetra.banksmart.android.core.utils

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.location.Address
import android.location.Geocoder
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.nfc.NfcAdapter
import android.os.Build
import android.provider.Settings
import android.text.Html
import android.text.InputFilter
import android.text.Spanned
import android.util.Base64
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.FixedSizeDrawable
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.RequestCallPermissionActivity
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.CurrentAddressModel
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.domain.utils.DateFormatter
import com.dalbetra.banksmart.android.core.extensions.colorFromTheme
import com.dalbetra.banksmart.android.core.extensions.resolveThemeAttribute
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.FirebaseMessaging

import java.io.File
import java.io.IOException
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.Locale
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

object CommonUtils {

    /**
     * An InputFilter array ready for EditText.setFilters. If any char in the inserted range is a
     * surrogate (half of an emoji outside the basic plane), an other-symbol or a non-spacing mark,
     * the whole insertion becomes an empty string, so pasting "ab😀" drops all three chars, not
     * just the emoji. Returning null keeps the input as typed.
     */
    val emojiFilter = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
        for (index in start until end) {
            val type = Character.getType(source[index])
            if (type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt() || type == Character.NON_SPACING_MARK.toInt()) {
                return@InputFilter ""
            }
        }
        null
    })

    /**
     * The color goes in unquoted, so ("Hi", "#FF0000") gives <font color=#FF0000>Hi</font>, meant
     * for later Html.fromHtml rendering.
     */
    fun getColoredSpanned(text: String, color: String): String {
        return "<font color=$color>$text</font>"
    }

    /**
     * Reverse lookup by linear scan that returns the first key, in the map's iteration order,
     * whose value matches case-insensitively. An empty string stands for both a null map and no
     * match.
     */
    fun getKeyFromValueInHashMap(hm: Map<String, String>?, value: String): String {
        var key = ""
        if (hm == null) {
            return ""
        }
        for (o in hm.keys) {
            if (hm[o].equals(value, ignoreCase = true)) {
                key = o ?: ""
                break
            }
        }
        return key
    }

    /**
     * Scans every key case-insensitively, so for {"Id"="7"} a lookup of "ID" returns "7". No match
     * returns an empty string, while a matching key whose value is null returns null.
     */
    fun getValueFromKeyInHashMap(hm: Map<String, String>, key: String): String? {
        for (o in hm.keys) {
            if (o != null && o.equals(key, ignoreCase = true))
                return hm[o]
        }
        return ""
    }

    /**
     * A fresh insertion-ordered map on each call keeps Y (Active) ahead of N (Inactive) when
     * listed, and callers may change it without affecting each other.
     */
    fun getScheduleStatus(): LinkedHashMap<String, String> {
        val scheduleStatusMap = LinkedHashMap<String, String>()
        scheduleStatusMap["Y"] = "Active"
        scheduleStatusMap["N"] = "Inactive"
        return scheduleStatusMap
    }

    /**
     * Joins the two texts with one space and parses them as HTML. API 25 and above (greater than
     * N) use compact mode, and API 24 and below use the deprecated one-argument overload.
     */
    fun getConvertedTextByFromHtml(firstText: String, secondText: String): Spanned {
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            Html.fromHtml(
                "$firstText $secondText",
                Html.FROM_HTML_MODE_COMPACT
            )
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml("$firstText $secondText")
        }
    }

    /**
     * Passing true follows attribute references, so data holds the final color int rather than a
     * reference to a color resource.
     */
    fun getColorFromAttribute(context: Context, @AttrRes attrColor: Int): Int {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(attrColor, typedValue, true)
        return typedValue.data
    }

    /**
     * Reads the attribute through a one-entry TypedArray at index 0, converted to whole pixels,
     * giving 0 if the theme lacks it. The array is recycled right after reading, so it must not be
     * touched afterwards.
     */
    fun getDimenFromAttribute(context: Context, @AttrRes attrDimen: Int): Int {
        val typedArray = context.theme.obtainStyledAttributes(intArrayOf(attrDimen))
        val dimenValue = typedArray.getDimensionPixelSize(0, 0)
        typedArray.recycle()
        return dimenValue
    }

    /**
     * An attribute with no drawable yields resource id 0, which the lookup cannot resolve, so this
     * throws rather than returning null.
     */
    fun getDrawableFromAttribute(context: Context, @AttrRes attrDrawable: Int): Drawable {
        val typedArray: TypedArray = context.theme.obtainStyledAttributes(intArrayOf(attrDrawable))
        val resourceId = typedArray.getResourceId(0, 0)
        return ResourcesCompat.getDrawable(context.resources, resourceId, context.theme)!!
    }

    /**
     * Builds a standalone TextView for one contact line, styled by the theme's
     * contactRowTextStyle, with a 20 by 20 start icon tinted colorDark and a 6dp top margin. The
     * margin only applies when the view is added to a LinearLayout parent.
     */
    fun getContactRow(ctx: Context, contact: String, iconRes: Int): View {

        val textView = TextView(ctx, null, 0, resolveThemeAttribute(ctx, R.attr.contactRowTextStyle))
        ViewUtils.setTextViewDrawableStart(
            tv = textView,
            drawable = iconRes,
            width = 20,
            height = 20,
            color = colorFromTheme(ctx, R.attr.colorDark)
        )
        textView.text = contact
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        lp.setMargins(0, Converter.dpToPx(ctx, 6), 0, 0)
        textView.layoutParams = lp
        return textView
    }

    /**
     * Encodes the package name with the project's Base64 helper and compares it case-insensitively
     * to the encoded release package id from configuration, so any mismatch counts as a cloned
     * install. Debug mode returns false before any comparison.
     */
    fun isClonedApp(context: Context): Boolean {
        if (ApplicationConfiguration.isDebugMode) return false
        val appPackage: String = context.packageName
        val encodedAppPackage: String =
            com.dalbetra.banksmart.android.core.utils.Base64.encode(appPackage)
        return !encodedAppPackage.equals(
            ApplicationConfiguration.encodedReleaseAppPackageId,
            ignoreCase = true
        )
    }

    /**
     * Reverse-geocodes a single result in the device locale and copies country, locality and
     * sub-locality into the model's first three copy parameters by position. No result or an
     * IOException returns the default model unchanged. getFromLocation blocks while the lookup
     * runs.
     */
    fun fetchCurrentAddress(context: Context, lat: Double, lng: Double): CurrentAddressModel {
        val geoCoder = Geocoder(context, Locale.getDefault())
        var currentAddress = CurrentAddressModel()
        try {
            val addresses = geoCoder.getFromLocation(lat, lng, 1)
            if (!addresses.isNullOrEmpty()) {
                val address: Address = addresses[0]
                currentAddress = currentAddress.copy(
                    address.countryName,
                    address.locality,
                    address.subLocality
                )
            }
        } catch (ioException: IOException) {
            Logger.error("Could not fetched addresses...$ioException")
        }

        return currentAddress
    }

    /**
     * @return convert Base64 image to Bitmap
     */
    fun convertBase64ToBitmap(encodedString: String): Bitmap? {
        // Uses android.util.Base64, not the project helper used by isClonedApp. Malformed Base64
        // throws IllegalArgumentException, which is caught to return null, and bytes that are not
        // an image make decodeByteArray return null too.
        return try {
            val encodeByte: ByteArray = Base64.decode(encodedString, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.size)
        } catch (e: Exception) {
            Logger.error(e)
            null
        }
    }

    /**
     * Normalises the input through DateFormatter to yyyy-MM-dd first, then parses it as local
     * midnight in the default time zone, giving epoch milliseconds. A parse failure returns the
     * time captured at method entry instead of throwing.
     */
    fun convertDateTimeToMilliseconds(givenDateString: String): Long {
        val calInstance = Calendar.getInstance()
        val givenDateStringFormatted =
            DateFormatter.getFormattedDate(
                givenDateString,
                "yyyy-MM-dd"
            )
        try {
            val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val mDate = sdf.parse(givenDateStringFormatted)!!
            val timeInMilliseconds = mDate.time
            println("Date in milli :: $timeInMilliseconds")
            return timeInMilliseconds
        } catch (ex: ParseException) {
            Logger.error(ex)
        }
        return calInstance.timeInMillis
    }

    /**
     * Parses with the caller's pattern directly, so a pattern without time fields gives local
     * midnight. A malformed pattern makes SimpleDateFormat throw IllegalArgumentException, which
     * this catch does not cover.
     */
    fun convertDateTimeToMilliseconds(givenDateString: String, dateFormat: String): Long {
        val calInstance = Calendar.getInstance()
        try {
            val sdf: DateFormat = SimpleDateFormat(dateFormat, Locale.getDefault())
            val mDate = sdf.parse(givenDateString)!!
            val timeInMilliseconds = mDate.time
            println("Date in milli :: $timeInMilliseconds")
            return timeInMilliseconds
        } catch (ex: ParseException) {
            Logger.error(ex)
        }
        return calInstance.timeInMillis
    }

    /**
     * Replaces the system clipboard's primary clip with plain text, and label is the clip's
     * user-visible description, not its content.
     */
    fun copyTextToClipboard(label: String, copyText: String, context: Context) {
        val clipboard: ClipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip: ClipData = ClipData.newPlainText(label, copyText)
        clipboard.setPrimaryClip(clip)
    }


    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so it needs no CALL_PHONE
     * permission, unlike dispatchCallIntent.
     */
    fun openDialerApp(context: Context, number: String) {
        val dialIntent = Intent(Intent.ACTION_DIAL)
        dialIntent.data = Uri.parse("tel:$number")
        try {
            context.startActivity(dialIntent)
        } catch (e: android.content.ActivityNotFoundException) {
            NotificationUtils.errorDialog(context, "Dialer application not found")
        }
    }

    fun openSmsApp(context: Context, smsData: String) {
        // Splits one string into its digits and everything else: "Send 1234 to 5678" gives the
        // address "12345678" and the text "Send  to" after trimming.
        val phoneNumberOnly = smsData.replace("[^0-9]".toRegex(), "")
        val textOnly = smsData.replace("[0-9]".toRegex(), "").trim { it <= ' ' }
        val smsIntent = Intent(Intent.ACTION_SENDTO)
        smsIntent.data = Uri.parse("smsto:")
        smsIntent.putExtra("address", phoneNumberOnly)
        // The Context extension's result decides which extra carries the message body: EXTRA_TEXT
        // or the sms_body key.
        if (context.smsVerificationNewDevice()) {
            smsIntent.putExtra(Intent.EXTRA_TEXT, textOnly)
        } else {
            smsIntent.putExtra("sms_body", textOnly)
        }
        try {
            context.startActivity(smsIntent)
        } catch (e: ActivityNotFoundException) {
            NotificationUtils.errorDialog(context, "Sms application not found")
        }
    }

    /**
     * resolveActivity guards the launch, so on devices without an NFC settings screen nothing
     * happens and no message is shown.
     */
    fun openNfcSettings(context: Context) {
        val intent = Intent(Settings.ACTION_NFC_SETTINGS)
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }

    fun isNumeric(str: String): Boolean {
        return try {
            str.toDouble()
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Empty numbers or ones containing "N/A" show an error. On devices with telephony it calls at
     * once when CALL_PHONE is granted, otherwise it hands the number to
     * RequestCallPermissionActivity in the phoneNumber extra; devices without telephony get an
     * info message.
     */
    fun dispatchCallIntent(contactNumber: String, context: Context) {
        if (contactNumber.isEmpty() || contactNumber.contains("N/A")) {
            NotificationUtils.showErrorInfo(
                context,
                context.getString(R.string.error_no_contact_found)
            )
        } else {
            val isT = context.packageManager.hasSystemFeature(
                PackageManager.FEATURE_TELEPHONY
            )
            if (isT) {
                if (PermissionUtils.hasCallPhonePermission(context)) {
                    context.startActivity(
                        Intent(Intent.ACTION_CALL).setData(
                            "tel:$contactNumber".toUri()
                        )
                    )
                } else {
                    context.startActivity(
                        Intent(context, RequestCallPermissionActivity::class.java).putExtra(
                            "phoneNumber",
                            contactNumber
                        )
                    )
                }
            } else {
                NotificationUtils.showInfo(
                    context,
                    context.getString(R.string.msg_call_not_supported)
                )
            }
        }
    }

    /**
     * Either provider being on counts as enabled, and a missing LocationManager gives false for
     * both.
     */
    fun isLocationEnabledFromSettings(context: Context): Boolean {
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        val gpsEnabled = lm?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
        val networkEnabled = lm?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ?: false
        return gpsEnabled || networkEnabled
    }

    /**
     * Returns the leaves of every menu tree in depth-first order, dropping parents that have
     * submenus, so for A[B, C[D]] the result is B, D.
     */
    fun getFlattenMenu(menus: List<Menu>): List<Menu> {
        val newMenus = ArrayList<Menu>()
        for (menu in menus) {
            newMenus.addAll(flattenMenuRecursive(menu = menu))
        }
        return newMenus
    }

    /**
     * A menu whose submenus list is null or empty is a leaf. Recursion depth equals tree depth,
     * with a new list built at each level and merged upward.
     */
    fun flattenMenuRecursive(menu: Menu): List<Menu> {
        val list = ArrayList<Menu>()

        if (menu.submenus?.isNotEmpty() == true) {
            for (sub in menu.submenus!!) {
                list.addAll(flattenMenuRecursive(sub))
            }
        } else {
            list.add(menu)
        }

        return list
    }

    fun capitalizeWord(str: String): String {
        // Whitespace runs are collapsed first, so only an empty or blank string gives an empty
        // word, which is skipped. "  hELLO   wORLD " becomes "Hello World".
        val wordArray: Array<String> = str.trim().replace("\\s+".toRegex(), " ").split("\\s".toRegex()).toTypedArray()
        val retStr = StringBuilder()
        for (word in wordArray) {
            if (word.isEmpty()) continue
            val first = word.substring(0, 1) // Get first letter
            val afterfirst = word.substring(1).lowercase() // Get remaining letter
            retStr.append(first.uppercase()).append(afterfirst).append(" ")
        }
        return retStr.toString().trim { it <= ' ' }
    }

    /**
     * True when build tags contain test-keys on a non-emulator, when the Superuser.apk path
     * exists, or when the su binary exists on a non-emulator. Because && binds tighter than ||,
     * the Superuser.apk check is not tied to the emulator result.
     */
    fun isDeviceRooted(context: Context): Boolean {
        val isEmulator = isEmulator(context)
        val buildTags = Build.TAGS
        return (!isEmulator && buildTags != null && buildTags.contains("test-keys") ||
                File("/system/app/Superuser.apk").exists()
                         || File("/system/xbin/su").exists() && !isEmulator)
    }

    /**
     * Only the build PRODUCT decides the result: exactly "sdk" or "google_sdk".
     */
    fun isEmulator(context: Context): Boolean {
        val androidId: String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        val product = Build.PRODUCT
        return "sdk" == product || "google_sdk" == product
    }

    fun isHuaweiDevice(): Boolean {
        return Build.MANUFACTURER.equals("huawei", ignoreCase = true)
    }

    /**
     * matches() needs the whole input to fit, so "\\d+" accepts "123" but rejects "a123". A
     * malformed pattern is logged and reported as no match.
     */
    fun validateRegex(regex: String, input: String): Boolean {
        return try {
            val compiledPattern = Pattern.compile(regex)
            val textMatcher = compiledPattern.matcher(input)
            textMatcher.matches()
        } catch (exception: PatternSyntaxException) {
            Logger.error(exception)
            false
        }

    }

    fun isNfcAvailable(context: Context): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_NFC)
    }

    fun isNfcNotAvailable(context: Context): Boolean {
        return !context.packageManager.hasSystemFeature(PackageManager.FEATURE_NFC)
    }

    /**
     * No NFC hardware gives false here and in isNfcAvailableAndEnabled. A null adapter also gives
     * false in both, since null == false and null ?: false both evaluate to false.
     */
    fun isNfcAvailableButNotEnabled(context: Context): Boolean =
        if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_NFC))
            false
        else {
            NfcAdapter.getDefaultAdapter(context)?.isEnabled == false
        }

    fun isNfcAvailableAndEnabled(context: Context): Boolean =
        if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_NFC))
            false
        else {
            NfcAdapter.getDefaultAdapter(context)?.isEnabled ?: false
        }


    fun isNullOrEmpty(charSequence: String?): Boolean {
        return charSequence == null || charSequence.isEmpty()
    }

    /**
     * Swaps in place. The right side is read before each write, so an index out of range throws
     * before the list changes.
     */
    fun <T> swap(list: MutableList<T>, index1: Int, index2: Int) {
        val temp = list[index1]
        list[index1] = list[index2]
        list[index2] = temp
    }

    /**
     * Stops this install from getting messages sent to the NOTIFICATION topic. The returned Task
     * is not observed, so its outcome is never checked.
     */
    fun unSubscribeFromNotificationFcmTopic() {
        FirebaseMessaging.getInstance()
            .unsubscribeFromTopic("NOTIFICATION")
    }

    /**
     * Keeps at most decimalPlace digits after the dot and puts a 0 before a leading dot. With
     * decimalPlace 2, ".456" becomes "0.45" and "1.2.34" becomes "1.23". An empty string throws at
     * text[0].
     */
    fun decimalLimiter(string: String, decimalPlace: Int): String {
        var text = string
        if (text[0] == '.') {
            text = "0$text"
        }
        var dotCount = 0
        for (element in text) {
            if (".".contains(element))
                dotCount++
        }
        // With more than one dot, every dot after the first is removed before the digit limit is
        // applied.
        if (dotCount > 1) {
            val firstDot = text.indexOf('.')
            text = text.substring(0, firstDot + 1) + text.substring(firstDot + 1).replace(".", "")
        }
        var result = ""
        var ind: Boolean
        var count = 0
        ind = false
        for (i in text.indices) {
            val char = text[i]

            val charactr_is_dot = char == '.'
            // ind turns true at the first dot. After that each char raises count, and the loop
            // stops at the first one past the limit, so decimalPlace 0 keeps the dot but no
            // decimals: "5.7" gives "5.".
            if (charactr_is_dot || ind) {
                if (charactr_is_dot) {
                    ind = true
                } else if (++count > decimalPlace) {
                    break
                }
            }
            result += char
        }
        return result
    }

    /**
     * Wraps the loaded icon in FixedSizeDrawable so it reports targetSize by targetSize, 64 by
     * default, whatever the source size. When Glide clears the target, the start icon is removed
     * so a released resource is not drawn.
     */
    fun loadTextInputStartIcon(
        context: Context,
        iconUrl: String,
        textInputLayout: TextInputLayout,
        targetSize: Int = 64
    ) {
        Glide.with(context)
            .load(iconUrl)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    val startIcon = FixedSizeDrawable(resource, targetSize, targetSize)
                    textInputLayout.setStartIconDrawable(startIcon)
                }

                override fun onLoadCleared(drawable: Drawable?) {
                    textInputLayout.startIconDrawable = null
                }
            })
    }

    /**
     * Returning true from onResourceReady tells Glide the listener has set the drawable, so into()
     * leaves it alone. The loop count of 1 makes the GIF play once. A failure returns false so
     * Glide's normal error handling runs.
     */
    fun loadGifImageOnce(imageView: ImageView, gifImage: String, context: Context) {
        Glide.with(context).asGif()
            .load(gifImage)
            .listener(object : RequestListener<GifDrawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<GifDrawable>?,
                    isFirstResource: Boolean
                ): Boolean = false

                override fun onResourceReady(
                    resource: GifDrawable?,
                    model: Any?,
                    target: Target<GifDrawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    imageView.setImageDrawable(resource)
                    resource?.start()
                    resource?.setLoopCount(1)
                    return true
                }
            })
            .into(imageView)
    }

    /**
     * A mailto: URI with no address limits the chooser to email apps, and EXTRA_EMAIL fills in the
     * recipient.
     */
    fun openEmailApp(context: Context, emailAddress: String) {
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.data = Uri.parse("mailto:")
        // EXTRA_EMAIL is put as a String array, as mail apps expect.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress))
        try {
            context.startActivity(Intent.createChooser(emailIntent, "Send feedback"))
        } catch (ex: android.content.ActivityNotFoundException) {
            NotificationUtils.errorDialog(context, "Email application not found")
        }
    }


    /**
     * Capitalises each run of ASCII letters and keeps all other chars as they are, unlike
     * capitalizeWord, which splits on whitespace: "hELLO-wORLD o'neil" gives "Hello-World O'Neil".
     */
    fun capitalize(capString: String): String {
        val capBuffer = StringBuffer()
        val capMatcher = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE)
            .matcher(capString)
        while (capMatcher.find()) {
            capMatcher.appendReplacement(
                capBuffer, capMatcher.group(1).uppercase(Locale.getDefault())
                        + capMatcher.group(2).lowercase(Locale.getDefault())
            )
        }

        return capMatcher.appendTail(capBuffer).toString()
    }

    /**
     * On API 23 and above only the active network is checked, while older versions scan all
     * networks for any VPN transport. With no active network the capabilities are null, and the
     * non-null assertion's exception lands in the catch, so the result is false.
     */
    fun checkVpnConnectivity(context: Context): Boolean {
        try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (Build.VERSION.SDK_INT >= 23) {
                val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)
                return capabilities!!.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
            } else {
                for (network in cm.allNetworks) {
                    val capabilities = cm.getNetworkCapabilities(network)
                    if (capabilities!!.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                        return true
                    }
                }
                return false
            }
        } catch (handled: Exception) {
        }
        return false
    }
}
