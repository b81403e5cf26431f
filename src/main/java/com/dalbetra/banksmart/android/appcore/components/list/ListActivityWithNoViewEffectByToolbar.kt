package com.dalbetra.banksmart.android.appcore.components.list

import android.view.View

/**
 * The list screen whose list is not moved under the curved toolbar: the base of
 * MerchantListActivityWithNoViewEffectByToolbar, otherwise ListActivity.
 */
open class ListActivityWithNoViewEffectByToolbar : ListActivity() {

    override fun getViewEffectedByCurvedToolbar(): View? = null
}
