/*
 * Supplies a reusable (ImageView) -> Unit that applies the action-color tint to whichever image
 * view it receives.
 */
package com.dalbetra.brarilia.android.accounts.my_accounts_v3

import android.widget.ImageView
import com.dalbetra.banksmart.android.core.extensions.tintWithActionColor

internal object ImageViewTintAction : (ImageView) -> Unit {

    override fun invoke(imageTint: ImageView) {
        imageTint.tintWithActionColor()
    }
}
