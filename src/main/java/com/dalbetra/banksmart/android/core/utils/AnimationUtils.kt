package com.dalbetra.banksmart.android.core.utils

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

/**
 * Spins a refresh icon while a list is being fetched (rotateView) and stops it when done (stopRotate).
 */
class AnimationUtils(private val context: Context) {

    fun rotateView(view: View) {
        val rotate = RotateAnimation(
            0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotate.duration = 1000
        rotate.repeatCount = Animation.INFINITE
        rotate.interpolator = LinearInterpolator()
        view.startAnimation(rotate)
    }

    fun stopRotate(view: View) {
        view.clearAnimation()
    }
}
