package com.dalbetra.brarilia.android.login.dynamiclayout

import com.dalbetra.banksmart.android.core.domain.constants.StringConstants
import com.dalbetra.banksmart.android.core.view.dynamiclayout.DynamicLayoutContainerFragment

/**
 * The dynamic login's home tab (LoginDynamicLayoutContainerActivity): the screens that the app config's
 * LAYOUT_CODES lists for the login page (loginLayoutCodesAndroid), one below the other.
 */
class LoginDynamicLayoutContainerFragment : DynamicLayoutContainerFragment() {

    override val dynamicLayoutType: String = StringConstants.LOGIN_LAYOUT_CODES
}
