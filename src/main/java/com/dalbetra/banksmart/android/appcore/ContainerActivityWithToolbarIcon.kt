/*
 * Container screen that runs the base view setup first, then makes the toolbar's logout button
 * visible and gives it the app's toolbarIcon drawable in place of its default image.
 */
package com.dalbetra.banksmart.android.appcore

import android.view.View
import androidx.core.content.ContextCompat
import com.dalbetra.manjushreefinance.R
import com.dalbetra.banksmart.android.core.view.ContainerActivity

class ContainerActivityWithToolbarIcon: ContainerActivity() {
    override fun setupViews() {
        super.setupViews()
        mBinding.toolbar.btnLogout.visibility=View.VISIBLE
        mBinding.toolbar.btnLogout.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.toolbarIcon
            )
        )
    }
}
