package com.dalbetra.banksmart.android.core.helper

import android.content.Context
import android.content.res.ColorStateList
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.DrawableCompat
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.utils.ResourceUtils
import com.google.android.material.textfield.TextInputLayout
import kotlin.math.roundToInt

/**
 * Helpers the form builder uses to lay out its fields.
 */
object FormHelper {

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density).roundToInt()

    /**
     * Puts [editText] (a field or a field already wrapped) in a row with the icon [iconRes] at its
     * end, and returns the row: child 0 is the field, child 1 the icon. Tapping the icon runs
     * [info]. The icon is recorded in [viewsNotInFormFieldList], being no field of the form.
     */
    @JvmStatic
    @JvmOverloads
    fun addIconToEnd(
        editText: View,
        viewsNotInFormFieldList: MutableList<View>? = null,
        @DrawableRes iconRes: Int,
        info: (() -> Unit)? = null
    ): LinearLayout {
        val context = editText.context
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        (editText.parent as? ViewGroup)?.removeView(editText)
        row.addView(
            editText,
            LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        )
        val size = dpToPx(context, 40f)
        val icon = ImageView(context).apply {
            setImageResource(iconRes)
            val padding = dpToPx(context, 8f)
            setPadding(padding, padding, padding, padding)
            imageTintList = ColorStateList.valueOf(
                ResourceUtils.getColorFromThemeAttributes(context, R.attr.colorPrimary)
            )
            if (info != null) setOnClickListener { info.invoke() }
        }
        row.addView(icon, LinearLayout.LayoutParams(size, size))
        viewsNotInFormFieldList?.add(icon)
        return row
    }

    /**
     * Tints the icons of a field: in the primary colour inside a dialog, else in the colour of
     * text on the surface.
     */
    @JvmStatic
    fun setColorForDrawable(view: View, isDialog: Boolean) {
        val context = view.context
        val color = if (isDialog) {
            ResourceUtils.getColorFromThemeAttributes(context, R.attr.colorPrimary)
        } else {
            ResourceUtils.getColorFromThemeAttributes(context, R.attr.colorOnSurface)
        }
        val tint = ColorStateList.valueOf(color)
        when (view) {
            is TextInputLayout -> {
                view.setStartIconTintList(tint)
                view.setEndIconTintList(tint)
            }
            is EditText -> view.compoundDrawablesRelative.filterNotNull().forEach {
                DrawableCompat.setTint(DrawableCompat.wrap(it.mutate()), color)
            }
        }
    }
}
