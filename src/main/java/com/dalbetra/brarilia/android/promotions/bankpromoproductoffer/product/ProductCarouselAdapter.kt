/*
 * Feeds a ViewPager with one half-width page per ProductImage, showing the image loaded by Glide
 * and the upper-cased name. The page's root view is also the page key. For that reason,
 * isViewFromObject compares by identity and destroyItem removes the key object directly.
 */
package com.dalbetra.brarilia.android.promotions.bankpromoproductoffer.product

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.dalbetra.banksmart.android.core.domain.model.ProductImage
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.brarilia.android.promotions.R
import com.dalbetra.brarilia.android.promotions.databinding.RowProductImageBinding
import java.util.Locale

class ProductCarouselAdapter(private val mProductImages: List<ProductImage>) : PagerAdapter() {

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context: Context = container.context

        val productImage = mProductImages[position]

        val productImageBinding = DataBindingUtil.inflate<RowProductImageBinding>(
            LayoutInflater.from(context),
            R.layout.row_product_image,
            container,
            false
        )

        Glide.with(context).load(productImage.image).into(productImageBinding.ivProduct)

        productImageBinding.tvProductName.text =
            mProductImages[position].name.uppercase(Locale.ROOT)

        productImageBinding.ivProduct.setOnClickListener {
            // The click does nothing when image is null or empty. Otherwise, the same string used
            // as the Glide source is opened in a web view titled with the product name.
            if (mProductImages[position].image != null && !TextUtils.isEmpty(
                    mProductImages[position].image
                )
            ) {
                Router.getInstance(context).openInWebView(
                    mProductImages[position].image, mProductImages[position].name
                )
            }
        }
        container.addView(productImageBinding.root)
        return productImageBinding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The cast requires the row layout's root to be a RelativeLayout; any other root type
        // throws here.
        container.removeView(obj as RelativeLayout)
    }

    override fun getCount(): Int {
        return mProductImages.size
    }

    /**
     * A value of 0.5 makes each page half the pager's width, so two products show side by side.
     */
    override fun getPageWidth(position: Int): Float {
        return 0.5f
    }
}
