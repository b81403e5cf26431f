/*
 * Wraps one QuickMerchant for a row layout, copying its label and profile photo URL into LiveData
 * once, at construction. The companion provides the "setImage" binding adapter, which loads an
 * ImageView with Glide. It loads from a URL when the string is one, and otherwise from a drawable
 * resource named by that string.
 */
package com.dalbetra.brarilia.android.fonepay.quickmerchant

import android.content.Context
import android.webkit.URLUtil
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bumptech.glide.Glide
import com.dalbetra.banksmart.android.core.domain.model.QuickMerchant
import com.dalbetra.banksmart.android.core.utils.Logger

class RowQuickMerchantVm(quickMerchant: QuickMerchant) : ViewModel() {


    val label = MutableLiveData<String>()
    val imageUrl = MutableLiveData<String>()


    init {
        label.value = quickMerchant.label
        imageUrl.value = quickMerchant.profilePhotoUrl
    }

    companion object {

        /**
         * JvmStatic is needed because data binding calls binding adapters as static methods.
         */
        @BindingAdapter("setImage")
        @JvmStatic
        fun setImage(image: ImageView, s: String?) {
            val context: Context = image.context
            // isValidUrl returns false for null or empty input, so those values take the drawable
            // branch.
            if (URLUtil.isValidUrl(s)) {
                Glide.with(context).load(s).into(image)
            } else {
                // Not a URL: treat the value as the name of a drawable resource
                try {
                    val resources = context.resources
                    // getIdentifier returns 0 when no drawable has that name.
                    Glide.with(image.context)
                        .load(resources.getIdentifier(s, "drawable", context.packageName))
                        .into(image)
                } catch (e: Exception) {
                    Logger.error(e)
                }
            }
        }
    }


}
