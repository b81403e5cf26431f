/*
 * Builds plain TextViews for a SocialNetworkRenderInterface caller: getNetworkTitle gives the
 * heading, and getSocialLinks gives one clickable view for each network it is handed. Both views
 * take the same top and bottom padding from padding, with none at the sides.
 */
package com.dalbetra.brarilia.android.activation.recovery

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.dalbetra.banksmart.android.core.contract.SocialNetworkRenderInterface
import com.dalbetra.banksmart.android.core.domain.model.SocialNetwork
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.brarilia.android.activation.R

/**
 * Draws the bank's social networks on the account recovery and customer care screens: a title,
 * then one link a network that opens its page.
 */
class SocialNetworkRenderImpl : SocialNetworkRenderInterface {

    override fun getNetworkTitle(context: Context): View = TextView(context).apply {
        text = context.getString(R.string.avt_label_follow_us)
        setPadding(0, padding(context), 0, padding(context))
    }

    override fun getSocialLinks(socialNetwork: SocialNetwork, context: Context): View = TextView(context).apply {
        text = socialNetwork.name
        setPadding(0, padding(context), 0, padding(context))
        setOnClickListener {
            try {
                // Any failure to parse or start, such as no app accepting ACTION_VIEW for the URL,
                // is logged, and the tap then does nothing.
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(socialNetwork.url)))
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    /**
     * This is 8 dp truncated to whole pixels: 12 at density 1.5 and 21 at density 2.625.
     */
    private fun padding(context: Context): Int = (8 * context.resources.displayMetrics.density).toInt()
}
