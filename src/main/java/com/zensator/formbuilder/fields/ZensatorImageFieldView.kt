/*
 * Builds an image-upload form field: the inflated upload layout sits above a horizontal row that
 * holds the attached image tags, and both sit inside one vertical container. Tapping the upload
 * icon passes the field, that row and a clear icon to the holder's formDataProvider. The clear
 * icon empties the row and resets the field's fileMap entry. validate reads the same fileMap
 * entry, so selection and validation share state through fieldRenderer. init must run before
 * render or validate, because both use ctx and fieldRenderer, and requestParams adds nothing to
 * the request.
 */
package com.zensator.formbuilder.fields

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.zensator.core.utils.ZensatorConverter
import com.zensator.core.utils.ZensatorNotificationUtils
import com.zensator.core.utils.ZensatorResourceUtils
import com.zensator.formbuilder.R
import com.zensator.formbuilder.data.ZensatorConfirmationModel
import com.zensator.formbuilder.data.ZensatorFormField
import com.zensator.formbuilder.data.ZensatorFormFieldView
import com.zensator.formbuilder.databinding.ZensatorViewImageUploadBinding
import com.zensator.formbuilder.fields.render.ZensatorFieldDataHolder
import com.zensator.formbuilder.fields.render.ZensatorFormView

import org.json.JSONArray
import org.json.JSONObject

import x.j_2

class ZensatorImageFieldView : ZensatorBaseFieldView(), ZensatorFormDataHandler {


    /**
     * Stores the context and the shared holder on this handler and returns the same instance, so
     * the calls can be chained into render.
     */
    override fun init(ctx: Context, fieldRenderer: ZensatorFieldDataHolder): ZensatorFormDataHandler? {
        this.ctx = ctx
        this.fieldRenderer = fieldRenderer

        return this
    }

    override fun render(field: ZensatorFormField): View {
        val imageTagParams = LinearLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        val attachTagsParams = LinearLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // Converts 8dp to pixels once and reuses the value for several margins, so the spacing
        // scales with screen density.
        val px = ZensatorConverter.dpToPx(ctx, 8f)
        attachTagsParams.setMargins(px, px, px, px)
        attachTagsParams.gravity = Gravity.END

        val zensatorUploadView = DataBindingUtil.inflate<ZensatorViewImageUploadBinding>(
            LayoutInflater.from(ctx),
            R.layout.zensator_view_image_upload,
            null,
            false
        )

        zensatorUploadView.label.text = field.label
        // The clear icon starts hidden and is not added to any layout here; the same instance goes
        // to zensatorOnImageTap, and the clear listener hides it again.
        val ivClear = ImageView(ctx)
        ivClear.setImageResource(R.drawable.dynamic_ic_clear)
        ivClear.layoutParams = attachTagsParams
        ivClear.visibility = View.GONE
        val attachTitle = TextView(ctx)
        attachTitle.text = field.label
        attachTitle.typeface = j_2.f(ctx, fieldRenderer.font)
        attachTitle.setTextColor(
            ZensatorResourceUtils.getColorFromThemeAttributes(
                ctx,
                R.attr.textColor200
            )
        )
        val llImageTags = LinearLayout(ctx)
        llImageTags.orientation = LinearLayout.HORIZONTAL
        llImageTags.layoutParams = imageTagParams
        val ivClearParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        ivClearParams.addRule(RelativeLayout.BELOW, field.id)
        // The params object is shared, so this replaces the 8dp margins set above and leaves only
        // top and right margins on the clear icon.
        attachTagsParams.setMargins(0, px, px, 0)

        val fileContainer = LinearLayout(ctx)
        fileContainer.orientation = LinearLayout.VERTICAL

        // The order of addView puts the upload view on top and the image tag row directly below
        // it.
        fileContainer.addView(zensatorUploadView.root)
        fileContainer.addView(llImageTags)

        zensatorUploadView.ivUpload.setOnClickListener {
            // The shown code does not pick any file itself; it hands the row and the clear icon to
            // the provider on every tap.
            fieldRenderer.formDataProvider.zensatorOnImageTap(field, llImageTags, ivClear)

        }
        ivClear.setOnClickListener {
            ivClear.visibility = View.GONE
            llImageTags.removeAllViews()
            // The entry is reset to an empty list rather than removed, and validate treats both
            // cases the same way. A null field.tag throws here.
            fieldRenderer.fileMap[field.tag!!] = ArrayList()
            zensatorUploadView.root.visibility = View.VISIBLE
        }
        // Stores the upload root, not fileContainer, as the field's view, together with this
        // handler, so later validation can reach the field through the holder.
        val zensatorFormField = ZensatorFormFieldView()
        zensatorFormField.formField = field
        zensatorFormField.view = zensatorUploadView.root
        zensatorFormField.fieldHandler = this
        val tag = field.tag
        // Fields without a tag are left out of formFieldViewMap. They are still added to
        // formFieldList below, so they still take part in anything that walks the list.
        if (tag != null) {
            fieldRenderer.formFieldViewMap[tag] = zensatorFormField
        }
        fieldRenderer.formFieldList.add(zensatorFormField)
        return fileContainer
    }

    override fun renderField(field: ZensatorFormField): ZensatorFormView? {
        // Wraps the container built by render, so the same registration side effects happen on
        // this path too.
        return ZensatorFormView(view = render(field))
    }

    /**
     * Adds no parameters or confirmation entries, so image files do not reach the request through
     * this method.
     */
    override fun requestParams(
        formFieldView: ZensatorFormFieldView,
        requestParams: JSONObject,
        merchantRequest: JSONObject,
        merchantRequestParams: JSONArray,
        listConfirmationData: MutableList<ZensatorConfirmationModel>
    ) {
    }

    override fun validate(formFieldView: ZensatorFormFieldView): Boolean {

        // Optional fields always pass, whether or not any image was attached.
        if (formFieldView.formField.isRequired) {

            // Fails when the tag has no fileMap entry or its list is empty. For example, after the
            // clear icon is tapped the entry is an empty ArrayList, so a required field fails
            // here.
            if (fieldRenderer.fileMap[formFieldView.formField.tag] == null || fieldRenderer.fileMap[formFieldView.formField.tag]?.isEmpty() == true) {

                // The message is the please-select string resource followed directly by the field
                // label, with no separator added.
                ZensatorNotificationUtils.showErrorInfo(
                    ctx,
                    ctx.getString(R.string.zensator_cr_please_select) + formFieldView.formField.label
                )

                return false
            }

        }
        return true
    }
}
