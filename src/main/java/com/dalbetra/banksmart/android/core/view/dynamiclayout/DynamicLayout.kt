package com.dalbetra.banksmart.android.core.view.dynamiclayout

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One entry of a dynamic layout container (ApplicationConfiguration.layoutCodes): the menu code
 * whose fragment is shown, its title and "more" icon, or, for layoutType "MODSIGN", the page URL.
 */
@Parcelize
data class DynamicLayout(
    val layoutType: String? = null,
    val layoutUrl: String = "",
    val menuCode: String? = null,
    val title: String? = null,
    val moreIcon: Boolean = false
) : Parcelable
