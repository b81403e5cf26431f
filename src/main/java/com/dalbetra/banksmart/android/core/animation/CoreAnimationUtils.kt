package com.dalbetra.banksmart.android.core.animation

import android.view.View
import android.view.animation.AnimationUtils
import androidx.annotation.AnimRes

/**
 * Plays a view animation resource on a view (the walkthrough's sign-in and register buttons slide in
 * with it).
 */
object CoreAnimationUtils {

    fun startAnimation(view: View, @AnimRes animation: Int) {
        view.startAnimation(AnimationUtils.loadAnimation(view.context, animation))
    }
}
