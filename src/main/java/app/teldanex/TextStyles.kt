package app.teldanex

import com.dalbetra.banksmart.android.core.R

/**
 * The text appearances (theme attributes) of the ccms forms' titles.
 */
object TextStyles {
    val formTitle = R.attr.textAppearanceHeadline4
    val sectionTitle = R.attr.textAppearanceSubtitle1
}
