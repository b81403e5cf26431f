/*
 * Holds a merchant group row's title, description and icon as LiveData, copied once from the
 * MerchantGroup in the constructor and not refreshed afterwards. The companion function loads an
 * image URL into an ImageView with Glide through its own ViewTarget. That target sets the drawable
 * itself on success, failure and clear, and tints the fallback drawable on failure.
 */
package com.dalbetra.brarilia.android.payment.payment

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData

import com.bumptech.glide.Glide
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.model.MerchantGroup
import com.dalbetra.banksmart.android.core.vm.BaseVm

import com.bumptech.glide.request.RequestOptions

import com.bumptech.glide.request.target.ViewTarget

import com.bumptech.glide.request.transition.Transition

class RowPaymentListGroupVm(merchantGroup: MerchantGroup) : BaseVm() {

    @JvmField
    var title = MutableLiveData<String>()
    var description = MutableLiveData<String>()
    var image = MutableLiveData<String>()

    init {
        with(merchantGroup) {
            title.value = name
            // Inside with(merchantGroup) a bare description would mean the group's property, so
            // the qualifier is needed to reach this view model's field.
            this@RowPaymentListGroupVm.description.value = description
            image.value = icon
        }
    }

    companion object {
        /**
         * error is called for its effect on requestOptions and its return value is dropped, which
         * the CheckResult suppression covers.
         */
        @SuppressLint("CheckResult")
        fun setImageViewResource(imageView: ImageView, s: String?) {
            // A null or empty URL returns at once, leaving the view's current image untouched.
            if (TextUtils.isEmpty(s)) return

            val requestOptions = RequestOptions()
            requestOptions.error(R.drawable.ic_payments)
            Glide.with(imageView)
                .applyDefaultRequestOptions(requestOptions)
                .load(s)
                .into(object : ViewTarget<ImageView, Drawable>(imageView) {
                    // On failure the configured error drawable is shown and the accent colour is
                    // multiplied over it.
                    override fun onLoadFailed(drawable: Drawable?) {
                        super.onLoadFailed(drawable)
                        imageView.setImageDrawable(drawable)
                        imageView.setColorFilter(
                            ContextCompat.getColor(
                                imageView.context,
                                R.color.colorAccent
                            ), PorterDuff.Mode.MULTIPLY
                        )
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        // A tint from an earlier failure on the same view is cleared first.
                        imageView.clearColorFilter()
                        imageView.setImageDrawable(resource)
                    }

                    // The placeholder may be null here, in which case the view is left blank.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        super.onLoadCleared(placeholder)
                        imageView.setImageDrawable(placeholder)
                    }

                })
        }
    }
}
