/*
 * Builds a read-only block showing a field's label as a heading, followed by its notes as a
 * numbered list. init must run first, because render reads the context it stores. renderField
 * wraps render's view in a ZensatorFormView. The field collects no input, so validation always
 * passes and nothing is added to the request.
 */
package com.zensator.formbuilder.fields

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView

import com.zensator.core.utils.ZensatorConverter
import com.zensator.core.utils.ZensatorResourceUtils
import com.zensator.formbuilder.R
import com.zensator.formbuilder.data.ZensatorConfirmationModel
import com.zensator.formbuilder.data.ZensatorFormField
import com.zensator.formbuilder.data.ZensatorFormFieldView
import com.zensator.formbuilder.fields.render.ZensatorFieldDataHolder
import com.zensator.formbuilder.fields.render.ZensatorFormView

import org.json.JSONArray
import org.json.JSONObject

internal class ZensatorNotesFieldView: ZensatorBaseFieldView(), ZensatorFormDataHandler {

    /**
     * Returns itself so the caller can chain into renderField.
     */
    override fun init(ctx: Context, fieldRenderer: ZensatorFieldDataHolder): ZensatorFormDataHandler {
        this.ctx = ctx
        this.fieldRenderer = fieldRenderer
        return this
    }

    override fun render(field: ZensatorFormField): View {
        val wrapper = LinearLayout(ctx)
        wrapper.orientation = LinearLayout.VERTICAL

        val title = AppCompatTextView(ctx)
        title.setTextColor(ZensatorResourceUtils.getColorFromThemeAttributes(ctx, R.attr.colorOnSurface))
        title.setTextAppearance(ctx, ZensatorResourceUtils.getResolvedThemeAttribute(ctx, R.attr.textAppearanceHeadline5))
        title.text = field.label
        val titleParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // One 8 dp value, converted to pixels, serves as the title's top margin and as each note's
        // side and bottom margins, so notes sit indented under the heading.
        val margin = ZensatorConverter.dpToPx(ctx, 8)
        titleParams.setMargins(0, margin, 0, 0)
        wrapper.addView(title, titleParams)
        // notes must be non-null, or the !! throws; an empty list renders just the heading.
        field.notes!!.forEachIndexed { index, _ ->
            val noteLabel = AppCompatTextView(ctx)
            noteLabel.setTextAppearance(ctx, ZensatorResourceUtils.getResolvedThemeAttribute(ctx, R.attr.textAppearanceBody2))
            noteLabel.setTextColor(ZensatorResourceUtils.getColor(ctx, R.color.material_on_surface_emphasis_medium))
            // Numbering starts at 1, so index 1 holding "Bring ID" displays as "2. Bring ID".
            noteLabel.text = "${index + 1}. ${field.notes!![index]}"
            val noteParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            noteParams.setMargins(margin, 0, margin, margin)
            wrapper.addView(noteLabel, noteParams)
        }

        return wrapper
    }

    override fun renderField(field: ZensatorFormField): ZensatorFormView {
        return ZensatorFormView(view = render(field))
    }

    /**
     * Always passes, since there is no input to check.
     */
    override fun validate(formFieldView: ZensatorFormFieldView): Boolean {
        return true
    }

    /**
     * Intentionally empty: notes contribute no request parameters or confirmation data.
     */
    override fun requestParams(
        formFieldView: ZensatorFormFieldView,
        requestParams: JSONObject,
        merchantRequest: JSONObject,
        merchantRequestParams: JSONArray,
        listConfirmationData: List<ZensatorConfirmationModel>,
    ) {

    }
}
