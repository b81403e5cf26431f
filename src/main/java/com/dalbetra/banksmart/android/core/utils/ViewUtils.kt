/*
 * Stateless view helpers used across the screens: visibility and margins, an emoji input filter,
 * amounts with a styled currency prefix, tinted compound drawables and height animations. The
 * setTextViewDrawable and setTextViewDrawableStart overloads all end in the seven-argument
 * setTextViewDrawable, which does the tinting, sizing and slot choice. expand and collapse share
 * durationFor, so their speed depends on the view's height.
 */
package com.dalbetra.banksmart.android.core.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.extensions.loadMenu

/**
 * Small view helpers shared by the screens.
 */
object ViewUtils {

    /**
     * Shows the view, or removes it from the layout (GONE).
     */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Hides the view and keeps its space (INVISIBLE), or shows it.
     */
    @JvmStatic
    fun setInVisible(view: View, invisible: Boolean) {
        view.visibility = if (invisible) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Margins in pixels, set on the view's existing layout params; a view whose params carry no
     * margins is left as it is.
     */
    @JvmStatic
    fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        val params = view.layoutParams
        if (params is ViewGroup.MarginLayoutParams) {
            params.setMargins(left, top, right, bottom)
            // Assigning the params back makes the view request a new layout; changing them in
            // place alone would not.
            view.layoutParams = params
        }
    }

    /**
     * Keeps emoji and other pictographs out of the field; the field's own filters stay.
     */
    @JvmStatic
    fun filterEmoji(editText: EditText) {
        // Filter rule: returning null keeps the typed text as it is, and returning a string
        // replaces source from start to end.
        val emojiFilter = InputFilter { source, start, end, _, _, _ ->
            val kept = StringBuilder()
            var i = start
            var removed = false
            while (i < end) {
                // Walks by code point, not by char, so a surrogate pair, as most emoji are, is
                // judged as one character and both halves are dropped together.
                val codePoint = Character.codePointAt(source, i)
                val type = Character.getType(codePoint)
                // Every code point above U+FFFF is dropped, whatever it is, along with symbols
                // such as ☺ (U+263A, type OTHER_SYMBOL); letters, digits and punctuation stay.
                if (Character.isSupplementaryCodePoint(codePoint) ||
                    type == Character.OTHER_SYMBOL.toInt() ||
                    type == Character.SURROGATE.toInt()
                ) {
                    removed = true
                } else {
                    kept.appendCodePoint(codePoint)
                }
                i += Character.charCount(codePoint)
            }
            // E.g. pasting "hi😀" gives "hi"; input with nothing dropped returns null, so the
            // source and its spans are kept as they are.
            if (removed) kept.toString() else null
        }
        // Appended to a new copy of the existing filter array, so earlier filters such as a length
        // limit run first and this one filters their output.
        editText.filters = editText.filters + emojiFilter
    }

    /**
     * The amount formatted, after an NPR prefix drawn smaller and in the secondary text colour.
     */
    @JvmStatic
    fun getAmountSpannable(context: Context, amount: String?): Spannable {
        val prefix = AmountFormatUtil.DEFAULT_CURRENCY_CODE
        // Spans cover only [0, prefix.length), the code before the space; e.g. for a three-letter
        // code, characters 0–2 are drawn at 70% size and in grey, and the space and amount keep
        // the view's own style.
        val spannable = SpannableStringBuilder("$prefix ${AmountFormatUtil.formatAmount(amount)}")
        spannable.setSpan(
            RelativeSizeSpan(0.7f), 0, prefix.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(
                ResourceUtils.getColor(context, R.color.material_on_surface_emphasis_medium)
            ), 0, prefix.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    /**
     * A rectangle with corners of [radiusDp], to be tinted by the caller.
     */
    @JvmStatic
    fun getRoundedRect(context: Context, radiusDp: Float): Drawable =
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // E.g. 8 dp at density 2.75 is a 22 px radius; the white fill is the base colour that
            // a caller's tint replaces.
            cornerRadius = radiusDp * context.resources.displayMetrics.density
            setColor(ContextCompat.getColor(context, android.R.color.white))
        }

    @JvmStatic
    fun loadImageFromMenu(menu: Menu, imageView: ImageView) {
        // Lets Java callers reach the loadMenu extension as a static call.
        imageView.loadMenu(menu)
    }

    @JvmStatic
    fun setTextViewDrawableStart(
        tv: TextView,
        @DrawableRes drawable: Int,
        width: Int,
        height: Int,
        @ColorInt color: Int
    ) {
        // The TextView's own context is used both to load the resource and to convert dp.
        setTextViewDrawable(
            tv, width, height, color, Gravity.START, tv.context,
            ContextCompat.getDrawable(tv.context, drawable)
        )
    }

    @JvmStatic
    fun setTextViewDrawableStart(
        tv: TextView,
        drawable: Drawable,
        width: Int,
        height: Int,
        @ColorInt color: Int
    ) {
        setTextViewDrawable(tv, width, height, color, Gravity.START, tv.context, drawable)
    }

    @JvmStatic
    fun setTextViewDrawable(
        tv: TextView,
        @DrawableRes drawable: Int,
        width: Int,
        height: Int,
        @ColorInt color: Int,
        gravity: Int
    ) {
        setTextViewDrawable(
            tv, width, height, color, gravity, tv.context,
            ContextCompat.getDrawable(tv.context, drawable)
        )
    }

    /**
     * Puts [drawable], tinted, at the start or end of the text. A width or height of -1 keeps
     * the drawable's own size; other sizes are in dp.
     */
    @JvmStatic
    fun setTextViewDrawable(
        tv: TextView,
        width: Int,
        height: Int,
        @ColorInt tintColor: Int?,
        gravity: Int,
        context: Context,
        drawable: Drawable?
    ) {
        // Without a drawable the TextView is left unchanged.
        if (drawable == null) return
        // mutate keeps the tint from reaching other drawables loaded from the same resource, which
        // share state; wrap lets DrawableCompat tint it on every supported version.
        val wrapped = DrawableCompat.wrap(drawable.mutate())
        if (tintColor != null) {
            DrawableCompat.setTint(wrapped, tintColor)
        }
        // If either size is -1, both sizes come from the drawable; e.g. (24, -1) ignores the 24.
        if (width == -1 || height == -1) {
            wrapped.setBounds(0, 0, wrapped.intrinsicWidth, wrapped.intrinsicHeight)
        } else {
            // E.g. 24×24 dp at density 3 gives 72×72 px bounds; setCompoundDrawablesRelative draws
            // with the bounds set here.
            wrapped.setBounds(
                0, 0, Converter.dpToPx(context, width), Converter.dpToPx(context, height)
            )
        }
        // Relative slots are start, top, end and bottom; the other three are read back so that
        // they stay.
        val current = tv.compoundDrawablesRelative
        // Only Gravity.END chooses the end slot; any other value, including LEFT or RIGHT, goes to
        // start.
        if (gravity == Gravity.END) {
            tv.setCompoundDrawablesRelative(current[0], current[1], wrapped, current[3])
        } else {
            tv.setCompoundDrawablesRelative(wrapped, current[1], current[2], current[3])
        }
    }

    /**
     * Tints the drawables that the text already has.
     */
    @JvmStatic
    fun setTextViewDrawableTint(tv: TextView, @ColorInt color: Int) {
        // Empty slots are skipped; mutate keeps the tint from reaching other users of the same
        // drawable resource.
        tv.compoundDrawablesRelative.filterNotNull().forEach {
            DrawableCompat.setTint(DrawableCompat.wrap(it.mutate()), color)
        }
    }

    /**
     * Shows the view by growing it from no height to its measured height.
     */
    @JvmStatic
    fun expand(view: View) {
        // Measured at the parent's current width with unbounded height, so targetHeight is the
        // height the content wants; the parent must already be laid out.
        val matchParentWidth =
            View.MeasureSpec.makeMeasureSpec((view.parent as View).width, View.MeasureSpec.EXACTLY)
        val wrapContentHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(matchParentWidth, wrapContentHeight)
        val targetHeight = view.measuredHeight
        view.layoutParams.height = 1
        view.visibility = View.VISIBLE
        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // On the last frame the height becomes WRAP_CONTENT, so the view can resize with
                // later content changes instead of staying fixed at targetHeight.
                view.layoutParams.height = if (interpolatedTime == 1f) {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    (targetHeight * interpolatedTime).toInt()
                }
                view.requestLayout()
            }

            // True tells the framework that the animation changes layout bounds, not only what is
            // drawn.
            override fun willChangeBounds(): Boolean = true
        }
        animation.duration = durationFor(view, targetHeight)
        view.startAnimation(animation)
    }

    /**
     * Hides the view by shrinking it to no height, then removes it from the layout.
     */
    @JvmStatic
    fun collapse(view: View) {
        // Starts from the last measured height, so the view must already have been laid out.
        val initialHeight = view.measuredHeight
        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // On the last frame the view is set to GONE; its params keep the last small
                // height, which a later expand sets again from a new measurement.
                if (interpolatedTime == 1f) {
                    view.visibility = View.GONE
                } else {
                    view.layoutParams.height =
                        initialHeight - (initialHeight * interpolatedTime).toInt()
                    view.requestLayout()
                }
            }

            override fun willChangeBounds(): Boolean = true
        }
        animation.duration = durationFor(view, initialHeight)
        view.startAnimation(animation)
    }

    /**
     * One millisecond per dp of height, e.g. 150 ms for a 300 px view at density 2; a zero height
     * gives a zero duration.
     */
    private fun durationFor(view: View, height: Int): Long =
        (height / view.context.resources.displayMetrics.density).toLong()
}
