/*
 * Extension functions for Android views: hiding the keyboard, handling touches on an EditText's
 * end drawable, finding items in an AutoCompleteTextView, checking that a field is not empty,
 * drawing a card shadow, showing or masking text, placing compound drawables, adding clickable
 * links, and loading and tinting menu icons. The menu icon functions read shared settings from
 * ApplicationConfiguration: remoteMenuIcons, loadQuickLinkIconsRemotely, baseUrl and
 * merchantIconTintCodes. loadMenu chooses a source in a fixed order: the local code list, then the
 * remote code list, then menu.icon, then menu.iconId. tintMenuCompat uses the same checks, so
 * icons taken from server images are left untinted. In every masking helper, a `mask` of true
 * writes the real value and false writes a run of X characters.
 */
package com.dalbetra.banksmart.android.core.extensions

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Build
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.domain.model.MerchantGroup
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil
import com.dalbetra.banksmart.android.core.utils.Converter
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.ResourceUtils
import com.dalbetra.banksmart.android.core.utils.ViewUtils
import com.dalbetra.banksmart.android.core.view.common.AmountView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * Hides the soft keyboard for the window this view is attached to, using its window token; flag 0
 * sets no extra hide conditions.
 */
fun View.hideKeyboard() {
    val inputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Replaces any touch listener already set. Inside the end drawable's box, DOWN calls onClickStart
 * and UP calls onClickEnd, and both consume the event. MOVE and CANCEL inside the box, and every
 * touch outside it, return false so the EditText still handles focus and the cursor.
 */
@SuppressLint("ClickableViewAccessibility")
fun EditText.setEndIconTouchListener(
    onClickStart: () -> Unit,
    onClickEnd: () -> Unit,
    onOtherTouch: (() -> Unit)? = null,
) {
    this.setOnTouchListener { _, event ->
        if (isClickWithinRightDrawableBound(event)) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                onClickStart()
                return@setOnTouchListener true
            }
            if (event.action == MotionEvent.ACTION_UP) {
                onClickEnd()
                return@setOnTouchListener true
            }
        }
        // Runs once for each event that is not consumed, so it can fire several times during one
        // gesture.
        onOtherTouch?.invoke()
        false
    }
}

/**
 * Slot 2 of compoundDrawables is the right drawable, and it is read without a null check, so one
 * must be set. The hit box sits in the bottom-right corner inside the padding. For example, with
 * width 300, paddingRight 16 and a drawable 24 wide, x must be 260..284. With height 100,
 * paddingBottom 10 and a drawable 24 high, y must be 66..90. The box is measured up from the
 * bottom padding edge, not centred vertically.
 */
fun EditText.isClickWithinRightDrawableBound(event: MotionEvent): Boolean {

    // Get the bounds of the compound drawable
    // which is on the right.
    val drawableRight = this.compoundDrawables[2].bounds

    // Check if the drawable is pressed or not
    // by comparing the x and y coordinate
    // of the clicked event with the bounds
    // of the drawable
    return event.x >= (this.width - this.paddingRight - drawableRight.width()) && event.x <= (this.width - this.paddingRight) &&
            event.y >= (this.height - this.paddingBottom - drawableRight.height()) && event.y <= (this.height - this.paddingBottom)
}

/**
 * Passes the fragment's context to the Int.dp extension. requireContext throws if the fragment is
 * not attached.
 */
fun Fragment.dp(value: Int) = value.dp(requireContext())

/**
 * Stops focus, cursor and long-press selection, so the user cannot type into the field. Code can
 * still set its text.
 */
fun EditText.nonEditable() {
    isFocusable = false
    isFocusableInTouchMode = false
    isLongClickable = false
    isCursorVisible = false
}

/**
 * Scans the adapter linearly and compares each item with the current text using equals, so items
 * must be Strings to match. With duplicates the first index wins; with no match or an empty
 * adapter the result is -1.
 */
fun AutoCompleteTextView.selectedItemPosition(): Int {
    for (i in 0 until adapter.count) {
        if (adapter.getItem(i) == text.toString()) {
            return i
        }
    }
    return -1
}

/**
 * Same linear scan as selectedItemPosition, but compares against the given item. It returns -1
 * when the item is absent, and that value must not be passed to setSelectedIndex.
 */
fun AutoCompleteTextView.itemIndexFor(item: String): Int {
    for (i in 0 until adapter.count) {
        if (adapter.getItem(i) == item) {
            return i
        }
    }
    return -1
}

/**
 * Casts the adapter item to String, so the index must be in range and the items must be Strings.
 * Passing false as the filter flag sets the text without filtering the dropdown.
 */
fun AutoCompleteTextView.setSelectedIndex(selectedIndex: Int) {
    setText(
        adapter.getItem(selectedIndex) as String, false
    )
}

/**
 * A null editText, or null or empty text, counts as empty. The field then shows the error, takes
 * focus and the method returns false. Text made only of spaces passes. On success the error state
 * is left as it was.
 */
fun TextInputLayout.notEmptyValidation(message: String): Boolean {
    if (this.editText?.text?.toString().isNullOrEmpty()) {
        this.isErrorEnabled = true
        this.error = message
        this.editText?.requestFocus()
        return false
    }
    return true
}

/**
 * Both casts are unchecked. The call throws unless this view is a TextInputLayout whose editText
 * is an AutoCompleteTextView.
 */
fun View.toAutoCompleteTextView(): AutoCompleteTextView =
    (this as TextInputLayout).editText as AutoCompleteTextView

/**
 * Draws its own shadow: it clears the card's colour and elevation, then paints a ShapeDrawable
 * whose paint carries a shadow layer. The fill colour comes from the backgroundColor resource if
 * one is given; otherwise it is read from the view's ColorDrawable background.
 */
fun MaterialCardView.setShadow(
    @ColorInt shadowColor: Int = ColorUtils.setAlphaComponent(
        context.colorFromTheme(R.attr.colorOnSurface), 117
    ),
    cornerRadius: Float = 16f,
    shadowRadius: Float = 2f,
    gravity: Int = Gravity.BOTTOM,
    @ColorRes backgroundColor: Int = 0
) {
    setCardBackgroundColor(Color.TRANSPARENT)
    cardElevation = 0f
    // setBackgroundColor leaves a ColorDrawable with the theme surface colour as the background.
    // The fill colour is read from it when no resource is passed.
    setBackgroundColor(context.colorFromTheme(R.attr.colorSurface))

    // The fill colour is read from one of these two sources, so at least one must be usable.
    if (background == null && backgroundColor == 0) {
        throw RuntimeException("Pass backgroundColorResource or use setBackground")
    }
    if (background != null) {
        if (background !is ColorDrawable) {
            throw RuntimeException("${background::class.java.name} is not supported, set background as ColorDrawable or pass background as a resource")
        }
    }

    // Corner and shadow sizes are given in dp and converted to pixels by the dp extension before
    // they are used as paint and shape sizes.
    val cornerRadiusPx = cornerRadius.dp(context)
    val shadowRadiusPx = shadowRadius.dp(context)

    val backgroundColor = if (backgroundColor != 0) ContextCompat.getColor(
        context, backgroundColor
    ) else (background as ColorDrawable).color
    // RoundRectShape reads the eight values as x/y pairs for the top-left, top-right, bottom-right
    // and bottom-left corners. Only the top two corners are rounded.
    val radii = floatArrayOf(
        cornerRadiusPx, cornerRadiusPx, cornerRadiusPx, cornerRadiusPx,
        0f, 0f, 0f, 0f
    )
    // A horizontal offset is used only for START and END. For example, with a 6 px shadow radius,
    // START gives -2 and END gives 2.
    val dx = when (gravity) {
        Gravity.START -> -1 * shadowRadiusPx / 3
        Gravity.END -> shadowRadiusPx / 3
        else -> 0
    }
    // TOP and BOTTOM both push the shadow down by a third of the radius, and CENTER gives no
    // offset. Any other gravity, including START and END, pushes it down by half. For example, 6
    // px gives 2 and 3.
    val dy = when (gravity) {
        Gravity.CENTER -> 0
        Gravity.TOP -> shadowRadiusPx / 3
        Gravity.BOTTOM -> shadowRadiusPx / 3
        else -> shadowRadiusPx / 2
    }
    val shapeDrawable = ShapeDrawable().apply {
        paint.color = backgroundColor
        paint.setShadowLayer(shadowRadiusPx, dx.toFloat(), dy.toFloat(), shadowColor)
        shape = RoundRectShape(radii, null, null)
    }
    // Before Android P, hardware acceleration does not draw a paint shadow layer on shapes, only
    // on text. The view is therefore switched to a software layer there.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, shapeDrawable.paint)
    }

    // Wraps the shape in a single layer with zero insets, so the shape fills the view's bounds.
    val layerDrawable = LayerDrawable(arrayOf(shapeDrawable)).apply {
        setLayerInset(0, 0, 0, 0, 0)
    }
    background = layerDrawable
}

/**
 * If this call passes only a String, it resolves to TextView's own setText, because members win
 * over extensions. The mask flag must be given for this function to run.
 */
fun TextView.setText(value: String, mask: Boolean = true) {
    this.text = if (mask) value else "XX.X"
}

fun TextView.setNormalText(value: String, mask: Boolean = true) {
    this.text = if (mask) value else "XXX"
}

/**
 * With a currency code, the code is prepended and the first three characters are drawn at 70% size
 * in the medium-emphasis colour. For example, "NPR 1,200.00" styles "NPR". A two-letter code would
 * also style the following space. Without a code the text is set as is, and a null text empties
 * the view.
 */
fun TextView.setAmount(
    text: String?,
    currencyCode: String = "",
    mask: Boolean = true
) {
    if (mask) {
        if (currencyCode.isNotEmpty()) {
            val text = "$currencyCode $text"
            val spannable = SpannableStringBuilder(text)
            spannable.setSpan(
                RelativeSizeSpan(0.7f), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                ForegroundColorSpan(
                    ResourceUtils.getColor(
                        context,
                        R.color.material_on_surface_emphasis_medium
                    )
                ), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setText(spannable)
        } else setText(text)
    } else {
        setText("XXX.XX")
    }
}

/**
 * Always shows the eye icon and swaps its image to match the flag. The unmasked path calls
 * setAmount with its default mask of true.
 */
fun TextView.setBalance(
    icon: ImageView,
    text: String?,
    mask: Boolean = true,
    currencyCode: String
) {
    icon.isVisible = true
    if (mask) {
        icon.setImageResource(R.drawable.ic_visibility_off)
        setAmount(text, currencyCode)
    } else {
        icon.setImageResource(R.drawable.ic_visibility)
        setText("XXX.XX")
    }
}

/**
 * Unmasked account numbers become a fixed 14-character placeholder, whatever the real number's
 * length.
 */
fun TextView.setAccountNumber(number: String, mask: Boolean = true) {
    text = if (mask) number else "XXXXXXXXXXXXXX"
}

/**
 * Uses a 9-character placeholder; the other masking helpers use "XX.X", "XXX" and "XXX.XX".
 */
fun TextView.setTextWithVisibility(textSource: String, mask: Boolean = true) {
    text = if (mask) textSource else "XXXXXXXXX"
}

/**
 * Resolves the resource, then passes it with the size, tint and gravity to
 * ViewUtils.setTextViewDrawable.
 */
fun TextView.setDrawable(
    @DrawableRes drawableRes: Int,
    @ColorInt tintColor: Int? = null,
    drawableWidth: Int = 24,
    drawableHeight: Int = 24,
    drawableGravity: Int = Gravity.START
) {
    ViewUtils.setTextViewDrawable(
        this, drawableWidth, drawableHeight, tintColor,
        drawableGravity, context, ContextCompat.getDrawable(this.context, drawableRes)
    )
}

/**
 * Changes only the start or end slot and keeps the other three drawables. Any gravity other than
 * START or END leaves the view unchanged.
 */
fun TextView.updateDrawable(
    @DrawableRes drawableRes: Int,
    @ColorInt tintColor: Int? = null,
    drawableWidth: Int = 24,
    drawableHeight: Int = 24,
    drawableGravity: Int = Gravity.START
) {
    // The non-null assertion throws if the resource cannot be resolved to a drawable.
    val drawable = ContextCompat.getDrawable(this.context, drawableRes)!!
    if (tintColor != null) {
        DrawableCompat.setTint(drawable, tintColor)
    }
    // A value of -1 for either dimension switches to the drawable's intrinsic size. Otherwise both
    // sizes are converted from dp by Converter.dpToPx.
    if (drawableWidth != -1 && drawableHeight != -1) {
        // Bounds take width for the right edge and height for the bottom edge.
        drawable.setBounds(
            0, 0,
            Converter.dpToPx(this.context, drawableWidth),
            Converter.dpToPx(this.context, drawableHeight)
        )
        when (drawableGravity) {
            Gravity.END -> {
                this.setCompoundDrawables(
                    this.compoundDrawables[0],
                    this.compoundDrawables[1], drawable,
                    this.compoundDrawables[3]
                )
            }
            Gravity.START -> {
                this.setCompoundDrawables(
                    drawable,
                    this.compoundDrawables[1], this.compoundDrawables[2],
                    this.compoundDrawables[3]
                )
            }
        }
    } else {
        // This variant sets the bounds to the drawable's intrinsic size itself, so no setBounds
        // call is needed.
        when (drawableGravity) {
            Gravity.END -> {
                this.setCompoundDrawablesWithIntrinsicBounds(
                    this.compoundDrawables[0],
                    this.compoundDrawables[1], drawable,
                    this.compoundDrawables[3]
                )
            }
            Gravity.START -> {
                this.setCompoundDrawablesWithIntrinsicBounds(
                    drawable,
                    this.compoundDrawables[1], this.compoundDrawables[2],
                    this.compoundDrawables[3]
                )
            }
        }
    }
}

fun TextView.setDrawable(
    drawable: Drawable,
    @ColorInt tintColor: Int? = null,
    drawableWidth: Int = 24,
    drawableHeight: Int = 24,
    drawableGravity: Int = Gravity.START
) {
    ViewUtils.setTextViewDrawable(
        this,
        drawableWidth,
        drawableHeight,
        tintColor,
        drawableGravity,
        context,
        drawable
    )
}

/**
 * Each Triple holds a keyword, a resolved colour int and a click listener. The view's text must
 * already be set, because spans are added to a copy of it. For example, in "Terms and more Terms"
 * two "Terms" links land at index 0 and then 15.
 */
fun TextView.makeLinks(vararg links: Triple<String, Int, View.OnClickListener>) {
    var indexOfKeyword = -1
    val spannableString = SpannableString(this.text)
    for (link in links) {
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                // Clears the selection that LinkMovementMethod leaves on the tapped span and
                // redraws. The cast holds because the text is set as SPANNABLE below.
                Selection.setSelection((view as TextView).text as Spannable, 0)
                view.invalidate()
                link.third.onClick(view)
            }

            // Overrides the TextView's link colour with the colour from the Triple and forces an
            // underline.
            override fun updateDrawState(textPaint: TextPaint) {
                textPaint.color = link.second
                textPaint.isUnderlineText = true
            }
        }
        // Each keyword search starts one past the previous match. Links must therefore be passed
        // in the order they appear, and a repeated keyword maps to its next occurrence. A keyword
        // that is not found gets no link, and the next search starts from the same place.
        indexOfKeyword = this.text.toString().indexOf(link.first, indexOfKeyword + 1, false).takeIf { it >= 0 } ?: continue
        spannableString.setSpan(
            clickableSpan, indexOfKeyword, indexOfKeyword + link.first.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    // ClickableSpan receives taps only when a LinkMovementMethod is set. SPANNABLE keeps the text
    // spannable, which the Selection call in onClick needs.
    this.movementMethod = LinkMovementMethod.getInstance()
    this.setText(spannableString, TextView.BufferType.SPANNABLE)
}

/**
 * Uses the indicator's show() and hide() rather than setting visibility directly, so the
 * indicator's own show and hide behaviour applies.
 */
fun CircularProgressIndicator.setVisible(boolean: Boolean) {
    if (boolean) {
        show()
    } else {
        hide()
    }
}

/**
 * Resolves the theme attribute to a style with resolveThemeAttribute, then applies it through the
 * version-aware helper.
 */
fun TextView.setTextAppearanceFromTheme(@AttrRes resId: Int) {
    setTextAppearanceCompat(resolveThemeAttribute(context, resId))
}


/**
 * Tries sources in order and stops at the first match: the local code list, the remote code list,
 * a URL in menu.icon, then the resource id menu.iconId.
 */
fun ImageView.loadMenu(
    menu: Menu,
    @DrawableRes errorDrawable: Int = R.drawable.ic_report_an_error,
) {
    if (localMenuIconList().contains(menu.code)) {
        loadLocalMenuIcons(this, menu)
        return
    }
    if (ApplicationConfiguration.remoteMenuIcons.isNotEmpty()
        && ApplicationConfiguration.remoteMenuIcons.contains(menu.code)
    ) {
        loadRemoteIcons(this, menu)
        return
    }
    // Logs when either field is empty; loading still continues.
    if (menu.icon.isEmpty() || menu.iconId == 0) {
        Logger.warning("both icon and iconId is empty for $menu, error will be shown")
    }
    this.visibility = View.VISIBLE
    if (menu.icon.isNotEmpty()) {
        Glide.with(this).load(menu.icon).placeholder(errorDrawable).into(this)
    } else {
        try {
            // With no URL and iconId 0, sets bank_logo_small directly without Glide and returns.
            if (menu.iconId == 0) {
                this.setImageDrawable(
                    ContextCompat.getDrawable(
                        context, R.drawable.bank_logo_small
                    )
                )
                return
            }
            // Glide loads asynchronously and shows errorDrawable when loading fails. The catch
            // only sees exceptions thrown while the request is being built.
            Glide.with(this)
                .load(
                    menu.iconId,
                )
                .placeholder(errorDrawable)
                .error(errorDrawable)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .circleCrop()
                .into(this)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance()
                .log("Resource Not Found -> Resource Name ${menu.iconId} -> Menu Code ${menu.code}")
        }
    }
}

/**
 * Unlike loadMenu, this skips the remote code list and the iconId 0 case and always makes the view
 * visible. It then applies tintMenuCompat with no fallback, so a menu whose hasTint is null keeps
 * its current colour filter.
 */
fun ImageView.loadMenuWithFallbackTint(
    menu: Menu,
    @DrawableRes errorDrawable: Int = R.drawable.ic_report_an_error,
) {
    this.visibility = View.VISIBLE
    if (localMenuIconList().contains(menu.code)) {
        loadLocalMenuIcons(this, menu)
        return
    }
    if (menu.icon.isNotEmpty()) {
        Glide.with(this)
            .load(menu.icon)
            .placeholder(errorDrawable)
            .into(this)
    } else {
        try {
            Glide.with(this)
                .load(
                    menu.iconId,
                )
                .placeholder(errorDrawable)
                .error(errorDrawable)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .circleCrop()
                .into(this)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance()
                .log("Resource Not Found -> Resource Name ${menu.iconId} -> Menu Code ${menu.code}")
        }
    }
    tintMenuCompat(menu)
}

/**
 * Handles only URL icons. An empty icon returns before visibility, image or tint are changed.
 */
fun ImageView.loadMenuWithTint(
    menu: Menu,
) {
    if (menu.icon.isEmpty()) {
        return
    }
    visibility = View.VISIBLE
    Glide.with(this).load(menu.icon).into(this)
    tintMenuCompat(menu)
}

/**
 * Should be called inside [loadMenu] method
 */
private fun loadLocalMenuIcons(
    view: ImageView,
    menu: Menu,
) {
    // With remote loading on, the icon is fetched from baseUrl plus a fixed path; otherwise a
    // bundled drawable is used. Codes with no branch leave the image unchanged.
    if (ApplicationConfiguration.loadQuickLinkIconsRemotely) {
        when (menu.code) {
            "PAYMENT_HISTORY" -> {
                Glide.with(view)
                    .load(
                        ApplicationConfiguration.baseUrl + "smartstatic/appicons/core_ic_payment_history.png"
                    )
                    .into(view)
            }
            "MY_SAVED_PAYMENTS" -> {
                Glide.with(view)
                    .load(
                        ApplicationConfiguration.baseUrl + "smartstatic/appicons/core_ic_saved_schedule_payments.png"
                    )
                    .into(view)
            }
            "FRAGMENT_MY_ACCOUNT" -> {
                Glide.with(view)
                    .load(ApplicationConfiguration.baseUrl + "smartstatic/appicons/core_ics_account.png")
                    .into(view)
            }
            "NB_ADD_CARD" -> {
                Glide.with(view)
                    .load(ApplicationConfiguration.baseUrl + "smartstatic/appicons/core_topup.png")
                    .into(view)
            }
            "TRANSFER_HISTORY" -> {
                Glide.with(view)
                    .load(
                        ApplicationConfiguration.baseUrl + "smartstatic/appicons/core_ic_invoice_history.png"
                    )
                    .into(view)
            }
            "STVIEW" -> {
                Glide.with(view)
                    .load(
                        ApplicationConfiguration.baseUrl + "smartstatic/appicons/ic_statement.png"
                    )
                    .into(view)
            }
            "NB_VIRTUAL_CARD_APPLY" -> {
                Glide.with(view)
                    .load(
                        ApplicationConfiguration.baseUrl + "smartstatic/appicons/core_virtual_card_apply.png"
                    )
                    .into(view)
            }
        }
    } else {
        when (menu.code) {
            "PAYMENT_HISTORY" -> view.setImageDrawable(
                ContextCompat.getDrawable(
                    view.context, R.drawable.core_ic_payment_history
                )
            )
            "MY_SAVED_PAYMENTS" -> view.setImageDrawable(
                ContextCompat.getDrawable(
                    view.context, R.drawable.core_ic_saved_schedule_payments
                )
            )
            "FRAGMENT_MY_ACCOUNT" -> view.setImageDrawable(
                ContextCompat.getDrawable(
                    view.context, R.drawable.core_ics_account
                )
            )
            "NB_ADD_CARD" -> view.setImageDrawable(
                ContextCompat.getDrawable(
                    view.context, R.drawable.core_topup
                )
            )
            "TRANSFER_HISTORY" -> view.setImageDrawable(
                ContextCompat.getDrawable(
                    view.context, R.drawable.core_ic_invoice_history
                )
            )
            "STVIEW" -> view.setImageDrawable(
                ContextCompat.getDrawable(
                    view.context, R.drawable.ic_statement
                )
            )
            "NB_CARD_DETAILS" -> view.setImageDrawable(
                ContextCompat.getDrawable(
                    view.context, R.drawable.ic_nb_card_details
                )
            )
            "NB_VIRTUAL_CARD_APPLY" -> view.setImageDrawable(
                ContextCompat.getDrawable(
                    view.context, R.drawable.ic_nb_card_apply
                )
            )
        }
    }
}

/**
 * Only these two codes have images. Other codes in remoteMenuIcons draw nothing, yet loadMenu
 * still returns early for them.
 */
private fun loadRemoteIcons(
    view: ImageView,
    menu: Menu,
) {
    when (menu.code) {
        "SEND_MONEY" -> Glide.with(view).load(
            ApplicationConfiguration.baseUrl + "smartstatic/appicons/core_send_money.png"
        ).into(view)
        "ACCOUNT_PAYMENTS" -> Glide.with(view).load(
            ApplicationConfiguration.baseUrl + "smartstatic/appicons/core_payment.png"
        ).into(view)
    }
}

/**
 * A new list is built on each call. Membership routes loadMenu and loadMenuWithFallbackTint to
 * loadLocalMenuIcons, and lets tintMenuCompat skip tinting when those icons load remotely.
 */
private fun localMenuIconList(): List<String> =
    listOf(
        "TRANSFER_HISTORY",
        "PAYMENT_HISTORY",
        "MY_SAVED_PAYMENTS",
        "STVIEW",
        "FRAGMENT_MY_ACCOUNT",
        "NB_ADD_CARD",
        "NB_VIRTUAL_CARD_APPLY",
    )

/**
 * No error drawable is set, so Glide keeps showing the placeholder when loading fails.
 * errorDrawable therefore also serves as the failure image.
 */
fun ImageView.loadUrl(
    url: String,
    @DrawableRes errorDrawable: Int = R.drawable.ic_report_an_error
) {
    this.visibility = View.VISIBLE
    Glide.with(this).load(url).placeholder(errorDrawable).into(this)
}

/**
 * Clears the tint of merchant menus (type M or MG) that are not in the
 * merchant icon tint codes; every other menu is tinted with [fallbackTint].
 */
fun ImageView.tintMenu(menu: Menu, @AttrRes fallbackTint: Int = R.attr.menuIconColor) {
    // The type check ignores case. For example, type "mg" with an unlisted code clears the tint,
    // while type "A" is tinted. SRC_IN replaces the icon's colours with the tint and keeps its
    // alpha.
    if (menu.menuType.isNotEmpty() &&
        (menu.menuType.equals("M", true) || menu.menuType.equals(
            "MG", true
        )) &&
        !ApplicationConfiguration.mBaseMenuConfig.merchantIconTintCodes.contains(menu.code)
    ) {
        this.colorFilter = null
    } else {
        setColorFilter(
            context.colorFromTheme(fallbackTint),
            PorterDuff.Mode.SRC_IN
        )
    }
}

/**
 * Tints with the menu icon color only when [menuCode] is one of the
 * merchant icon tint codes, otherwise clears the tint.
 */
fun ImageView.tintMenu(menuCode: String) {
    // The first branch applies the tint and returns before the assignment runs, so colorFilter is
    // assigned only in the else case, where it becomes null.
    colorFilter = if (ApplicationConfiguration.mBaseMenuConfig.merchantIconTintCodes
            .contains(menuCode)
    ) {
        setColorFilter(
            context.colorFromTheme(R.attr.menuIconColor),
            PorterDuff.Mode.SRC_IN
        )
        return
    } else {
        null
    }
}

/**
 * Tints with the theme's menuIconColor using SRC_IN, the same colour the menu tint functions
 * apply.
 */
fun ImageView.tintWithActionColor() {
    setColorFilter(
        context.colorFromTheme(R.attr.menuIconColor),
        PorterDuff.Mode.SRC_IN
    )
}

/**
 * Same as tintWithActionColor, but uses the theme's colorPrimary.
 */
fun ImageView.tintWithPrimary() {
    setColorFilter(
        context.colorFromTheme(
            R.attr.colorPrimary
        ), PorterDuff.Mode.SRC_IN
    )
}

/**
 * @param hasTint null, true, false
 * If null, [fallback] should be non null
 */
fun ImageView.tintMenuCompat(hasTint: Boolean?, fallback: ((ImageView) -> Unit)? = null) {
    // With a null hasTint and no fallback, the current colour filter is left as it is.
    if (hasTint == null) {
        fallback?.invoke(this)
    } else if (hasTint) {
        tintWithActionColor()
    } else {
        this.setColorFilter(null)
    }
}

/**
 * Follows the same source order as loadMenu. Icons taken from server images through
 * loadRemoteIcons or loadLocalMenuIcons are never tinted; other menus are tinted according to
 * hasTint.
 */
fun ImageView.tintMenuCompat(
    menu: Menu,
    fallback: ((ImageView) -> Unit)? = null
) {
    if (ApplicationConfiguration.remoteMenuIcons.isNotEmpty()
        && ApplicationConfiguration.remoteMenuIcons.contains(menu.code)
    ) {
        this.setColorFilter(null)
        return
    }
    // Local codes are skipped only when they load remotely. Bundled local drawables fall through
    // to the hasTint rule.
    if (ApplicationConfiguration.loadQuickLinkIconsRemotely
        && localMenuIconList().contains(menu.code)
    ) {
        this.setColorFilter(null)
        return
    }
    if (menu.hasTint == null) {
        fallback?.invoke(this)
    } else if (menu.hasTint == true) {
        tintWithActionColor()
    } else {
        this.setColorFilter(null)
    }
}

/**
 * Groups with children are always tinted. A childless group is tinted only if its code is one of
 * the merchant icon tint codes.
 */
fun ImageView.tintMerchantGroup(group: MerchantGroup) {
    if (!group.isHasChildren &&
        !ApplicationConfiguration.mBaseMenuConfig.merchantIconTintCodes
            .contains(group.code)
    ) {
        this.setColorFilter(null)
        return
    } else {
        tintWithActionColor()
    }
}

/**
 * setTextAppearance(int) exists only from API 23. Older versions use the overload that takes a
 * Context.
 */
fun TextView.setTextAppearanceCompat(@StyleRes resId: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        this.setTextAppearance(resId)
    } else {
        this.setTextAppearance(this.context, resId)
    }
}

/**
 * A null prefix, whether passed or defaulted, becomes "NPR". The amount goes through
 * AmountFormatUtil.formatAmount before it is shown.
 */
fun AmountView.setAmount(prefix: String? = null, amount: String?) {
    this.setPrefix(prefix ?: "NPR")
    this.setAmount(AmountFormatUtil.formatAmount(amount))
}
