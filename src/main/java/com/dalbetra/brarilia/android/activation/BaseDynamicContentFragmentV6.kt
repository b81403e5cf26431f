package com.dalbetra.brarilia.android.activation

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.dalbetra.banksmart.android.core.base.BaseFragment

/**
 * A step of the activation form whose variants add their own fields: [addExtraViews] puts them on
 * the form once its view exists, and [addExtraValidation] their checks.
 */
abstract class BaseDynamicContentFragmentV6<B : ViewDataBinding> : BaseFragment<B>() {

    abstract fun addExtraViews()

    abstract fun addExtraValidation()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addExtraViews()
        addExtraValidation()
    }
}
