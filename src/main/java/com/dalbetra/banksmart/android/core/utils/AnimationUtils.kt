/*
 * Provides View extension functions that animate blinking, fading, rotating and height-based
 * expand and collapse, plus a class that spins a view with a repeating view animation. toggle is
 * the show/hide entry point: it compares the wanted state with the current visibility, then either
 * sets visibility directly or hands off to expand or collapse. Those two resize the view by
 * writing layoutParams.height on every animator frame. Each animation starts as soon as its
 * function is called.
 */
package com.dalbetra.banksmart.android.core.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.content.Context
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

fun View.blinkAnimate(
    duration: Long = 500,
    onRepeat: (() -> Unit)? = null
) {
    // Fade-out here and fade-in below each take half of duration and play one after the other; 500
    // gives 250 + 250, and 501 also gives 250 + 250 because of integer division.
    val blinkAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)
    val partialDuration = duration / 2
    blinkAnimator.duration = partialDuration
    blinkAnimator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animator: Animator) {

        }

        // onRepeat fires once, when the fade-out half ends, so the view is fully transparent and
        // the fade-in has not begun.
        override fun onAnimationEnd(animator: Animator) {
            onRepeat?.invoke()
        }

        override fun onAnimationCancel(animator: Animator) {

        }

        override fun onAnimationStart(animator: Animator) {

        }
    })

    val fadeAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
    fadeAnimator.duration = partialDuration

    AnimatorSet().apply {
        playSequentially(blinkAnimator, fadeAnimator)
        start()
    }
}

fun View.collapse(duration: Long = 200) {
    // Height goes from the current measured height down to 1 pixel. The view only leaves the
    // layout when visibility becomes GONE, on end or on cancel.
    val collapseAnimator = ValueAnimator.ofInt(measuredHeight, 1)

    collapseAnimator.apply {
        this.duration = duration
        interpolator = AccelerateInterpolator()
        addUpdateListener {
            // Changing layoutParams alone does not re-measure the view, so each frame also
            // requests a layout.
            val value = it.animatedValue as Int
            val layoutParams = this@collapse.layoutParams
            layoutParams.height = value
            this@collapse.requestLayout()
        }
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {
                visibility = View.GONE
            }

            override fun onAnimationCancel(animator: Animator) {
                visibility = View.GONE
            }

            override fun onAnimationStart(animator: Animator) {

            }

        })
        start()
    }.also {
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    }
}

fun View.expand(duration: Long = 200) {
    // Measures at the parent's exact width with unconstrained height, so measuredHeight is the
    // full height the content wants. The cast throws if the parent is not a View.
    val matchParentMeasureSpec =
        View.MeasureSpec.makeMeasureSpec((parent as View).width, View.MeasureSpec.EXACTLY)
    val wrapParentMeasureSpec =
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    measure(matchParentMeasureSpec, wrapParentMeasureSpec)
    val initialHeight = measuredHeight
    // The view is made visible at 1 pixel and grows from there to initialHeight.
    layoutParams.height = 1
    visibility = View.VISIBLE

    val expandAnimator = ValueAnimator.ofInt(1, initialHeight)
    expandAnimator.apply {
        this.duration = duration
        interpolator = AccelerateInterpolator()
        addUpdateListener {
            val value = it.animatedValue as Int
            val layoutParams = this@expand.layoutParams
            layoutParams.height = value
            this@expand.requestLayout()
        }
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {
                // Replacing the fixed pixel height with WRAP_CONTENT lets later content changes
                // resize the view.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationStart(animator: Animator) {

            }

        })
        start()
    }
}

fun View.fade(show: Boolean = true, duration: Long = 200) {
    val range =
        if (show) 1f to 0f else 0f to 1f

    ObjectAnimator.ofFloat(this, "alpha", range.first, range.second).apply {
        this.duration = duration
        start()
    }
}

fun View.rotate(show: Boolean = true, angle: Float = 90f, duration: Long = 200) {
    // Rotation values are absolute, so repeating a call with the same show replays the same turn
    // instead of adding to it.
    val range =
        if (show) {
            0f to angle
        } else {
            angle to 0f
        }

    ObjectAnimator.ofFloat(this, "rotation", range.first, range.second).apply {
        this.duration = duration
        start()
    }
}

fun View.toggle(show: Boolean, animate: Boolean = true, duration: Long = 200) {
    // Only VISIBLE counts as shown, so an INVISIBLE view is treated like a GONE one: show false
    // returns here, and show true expands it.
    if (show == (visibility == View.VISIBLE)) {
        return
    }

    if (!animate) {
        visibility = if (show) View.VISIBLE else View.GONE
        return
    }

    if (show) {
        expand(duration)
    } else {
        collapse(duration)
    }
}

/**
 * Spins a refresh icon while a list is being fetched (rotateView) and stops it when done (stopRotate).
 */
class AnimationUtils(private val context: Context) {

    fun rotateView(view: View) {
        // The pivot is the view's centre, at 0.5 of its own size. Each turn takes one second and
        // repeats until cleared, and the linear interpolator keeps the speed constant across
        // turns.
        val rotate = RotateAnimation(
            0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotate.duration = 1000
        rotate.repeatCount = Animation.INFINITE
        rotate.interpolator = LinearInterpolator()
        view.startAnimation(rotate)
    }

    fun stopRotate(view: View) {
        // Clears only the view animation from rotateView; property animators started by the
        // extension functions are unaffected.
        view.clearAnimation()
    }
}
