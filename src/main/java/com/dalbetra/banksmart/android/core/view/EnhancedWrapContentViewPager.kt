package com.dalbetra.banksmart.android.core.view

import android.content.Context
import android.util.AttributeSet

/**
 * A pager (of cards) that wraps the height of its tallest page, like [WrappingViewPager].
 */
class EnhancedWrapContentViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WrappingViewPager(context, attrs)
