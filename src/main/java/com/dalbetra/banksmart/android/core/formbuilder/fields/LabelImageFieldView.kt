/*
 * Builds a horizontal row holding a text label followed by an icon that Glide loads from a URL or
 * a drawable resource. The label's text and style are optional, and the icon's height is fixed in
 * dp. The finished row is wrapped in a FormFieldView and added to the shared list; no tag map is
 * used.
 */
package com.dalbetra.banksmart.android.core.formbuilder.fields

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.extensions.tintWithActionColor
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.helper.FormHelper
import com.dalbetra.banksmart.android.core.utils.ResourceUtils

class LabelImageFieldView(
    private val ctx: AppCompatActivity,
    private val formFieldList: MutableList<FormFieldView>
) : FieldRenderer {

    /**
     * This height is in dp and is turned into pixels by FormHelper.dpToPx, while the width wraps
     * the content.
     */
    private val optionImageHeight: Float = 28F
    private val optionImageScaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_INSIDE

    override fun render(field: FormField): View {

        val layout = LinearLayout(ctx)
        layout.orientation = LinearLayout.HORIZONTAL
        layout.gravity = Gravity.CENTER

        val labelTxtVw = AppCompatTextView(ctx).apply {
            gravity = Gravity.CENTER_VERTICAL
            // An empty label leaves the text view blank but still in the row.
            if (field.label.isNotEmpty()) {
                text = field.label
            }
            // textAppearance holds a theme attribute that is resolved to a style resource before
            // it is applied; 0 means keep the default style.
            if (field.textAppearance != 0) {
                setTextAppearance(
                    ctx,
                    ResourceUtils.getResolvedThemeAttribute(ctx, field.textAppearance)
                )
            }
        }

        val menuImg: AppCompatImageView = AppCompatImageView(ctx)
        val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            FormHelper.dpToPx(ctx, optionImageHeight)
        )
        // The margin is 8 raw pixels, not converted from dp, and sets the gap between label and
        // icon.
        params.setMargins(8, 0, 0, 0)
        menuImg.layoutParams = params
        menuImg.id = R.id.menu_image
        menuImg.scaleType = optionImageScaleType
        if(field.enableTint) menuImg.tintWithActionColor()
        // A non-empty iconUrl takes precedence over iconRes. If iconUrl is empty and iconRes is 0,
        // the image view stays empty but still takes its fixed height.
        when {
            field.iconUrl?.isNotEmpty() == true -> {
                Glide.with(ctx).load(field.iconUrl!!).into(menuImg)
            }
            field.iconRes != 0 -> {
                Glide.with(ctx).load(field.iconRes).into(menuImg)
            }
        }

        layout.addView(labelTxtVw)
        layout.addView(menuImg)

        val formFieldView = FormFieldView()
        formFieldView.apply {
            formField = field
            view = layout
            formFieldList.add(this)
        }

        return layout
    }
}
