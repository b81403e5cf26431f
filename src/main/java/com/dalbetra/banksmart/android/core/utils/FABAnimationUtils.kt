package com.dalbetra.banksmart.android.core.utils

import android.content.Context
import android.view.animation.AnimationUtils
import com.dalbetra.banksmart.android.core.R
import com.github.clans.fab.FloatingActionButton

/**
 * The animations of a list's floating add button: it grows in when shown and shrinks away when
 * hidden.
 */
object FABAnimationUtils {

    @JvmStatic
    fun setShowAnimation(context: Context, fab: FloatingActionButton) {
        fab.setShowAnimation(AnimationUtils.loadAnimation(context, R.anim.scale_up))
    }

    @JvmStatic
    fun setHideAnimation(context: Context, fab: FloatingActionButton) {
        fab.setHideAnimation(AnimationUtils.loadAnimation(context, R.anim.scale_down))
    }
}
