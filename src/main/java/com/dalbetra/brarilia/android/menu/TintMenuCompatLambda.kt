/*
 * Supplies a single shared function object that tints a given ImageView with the action color via
 * tintWithActionColor.
 */
package com.dalbetra.brarilia.android.menu

import android.widget.ImageView
import com.dalbetra.banksmart.android.core.extensions.tintWithActionColor
import kotlin.jvm.internal.Lambda

internal object TintMenuCompatLambda : Lambda<Unit>(1), (ImageView) -> Unit {
    override fun invoke(imageView: ImageView) {
        imageView.tintWithActionColor()
    }

}
