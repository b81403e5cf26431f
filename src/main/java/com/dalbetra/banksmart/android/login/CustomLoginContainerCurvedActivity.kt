/*
 * Reuses the curved login container screen but hides the logo and the page title in its toolbar
 * after the parent has set up the views.
 */
package com.dalbetra.banksmart.android.login

import android.view.View
import com.dalbetra.brarilia.android.login.LoginContainerCurvedActivity

class CustomLoginContainerCurvedActivity : LoginContainerCurvedActivity() {

    override fun setupViews() {
        super.setupViews()
        mBinding.let {
            with(it) {
                toolbarMainLogin.apply {
                    ivBrariLiaLogo.visibility = View.GONE
                    pageTitle.visibility = View.GONE
                }
            }

        }
    }
}
