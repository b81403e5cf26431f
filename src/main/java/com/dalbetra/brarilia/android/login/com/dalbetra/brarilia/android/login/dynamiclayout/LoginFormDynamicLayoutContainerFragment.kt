package com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.dynamiclayout

import com.dalbetra.banksmart.android.core.domain.constants.StringConstants
import com.dalbetra.banksmart.android.core.view.dynamiclayout.DynamicLayoutContainerFragment

/**
 * The screens under the dynamic login form (LoginDynamicFragment's start-journey container): those that
 * the app config's LAYOUT_CODES lists for the login form (loginFormLayoutCodesAndroid).
 */
class LoginFormDynamicLayoutContainerFragment : DynamicLayoutContainerFragment() {

    override val dynamicLayoutType: String = StringConstants.LOGIN_FORM_LAYOUT_CODES
}
