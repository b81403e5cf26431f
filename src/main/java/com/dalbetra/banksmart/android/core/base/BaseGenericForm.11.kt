package com.dalbetra.banksmart.android.core.base

import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.dalbetra.banksmart.android.core.databinding.ActivityGenericContainerBinding
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.formbuilder.fields.OptionsFieldView
import com.dalbetra.banksmart.android.core.utils.Converter

abstract class BaseGenericForm : BaseActivity<ActivityGenericContainerBinding>() {

    protected lateinit var viewContainer: LinearLayout
    protected var imageUploadTag: String? = null
    protected var fileName: String? = null
    protected var viewsNotInFormFieldList: List<View>? = null
    /**
     * These lateinit properties throw UninitializedPropertyAccessException if read before a
     * subclass assigns them.
     */
    protected lateinit var formFieldViewMap: Map<String, FormFieldView>
    protected lateinit var formFieldList: List<FormFieldView>
    protected lateinit var formLabelList: List<FormFieldView>
    protected lateinit var formFieldOptionCollectionList: List<FormFieldView>
    protected lateinit var formFieldOptionList: List<FormFieldView>

    protected open lateinit var formCode: String

    protected var requestData: Map<String, Any> = mapOf()
    var transactionSuccess = false
    protected var labelTextColor: Int = 0

    protected lateinit var optionsView: OptionsFieldView
    protected lateinit var optionsType: String

    protected open fun validateFields() {
        validate()
    }

    protected open fun valueOfSpinnerItemSelected(tag: String, value: String) {}

    protected open fun valueAndTagOfSpinnerItemSelected(formField: FormField, tag: String, value: String) {}

    protected open fun valueOfSpinnerItemSelected(formField: FormField, value: String) {}

    protected open fun spinnerSearchTextChanged(query: String?, label: String?) {}

    protected open fun setParams(params: LinearLayout.LayoutParams, formField: FormField) {
        // Only a bottom gap of 17dp is set, converted to pixels so the spacing matches on any
        // screen density.
        params.setMargins(0, 0, 0, Converter.dpToPx(this, 17))
    }

    protected open fun txnLimit(formCode: String) {}

    protected open fun txnLimit(formCode: String, selectedType: String?) {}

    // Swallows every touch so the attached RecyclerView cannot be scrolled or tapped
    class RecyclerViewDisabler : RecyclerView.OnItemTouchListener {
        /**
         * Returning true claims every gesture, so the rest of it is routed to onTouchEvent, which
         * ignores it, and item views never see a touch.
         */
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            return true
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

        }

        /**
         * Requests from children to stop interception are ignored, so the block stays in force.
         */
        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

        }
    }

    companion object
}
