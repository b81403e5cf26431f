package com.dalbetra.banksmart.android.core.contract

import android.content.Context
import android.view.View
import com.dalbetra.banksmart.android.core.domain.model.SocialNetwork

/**
 * Draws the bank's social networks where a screen lists them: a title view and one link view a
 * network.
 */
interface SocialNetworkRenderInterface {
    fun getNetworkTitle(context: Context): View
    fun getSocialLinks(socialNetwork: SocialNetwork, context: Context): View
}
