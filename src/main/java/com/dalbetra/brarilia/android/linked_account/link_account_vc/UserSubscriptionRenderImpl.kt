package com.dalbetra.brarilia.android.linked_account.link_account_vc

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dalbetra.banksmart.android.core.domain.model.ProfileDetailApi
import com.dalbetra.banksmart.android.core.utils.UserSubscriptionRenderer

/**
 * The rows of a linked account's subscription (LinkFeatureConfirmVC, the profile's subscription
 * rows): a label beside its value, and one line per feature of the subscription profile.
 */
class UserSubscriptionRenderImpl : UserSubscriptionRenderer {

    override fun getUserInfoView(context: Context, label: String, value: String?): View {
        return LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(TextView(context).apply { text = label },
                LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            addView(TextView(context).apply { text = value ?: "" },
                LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    override fun getFeatureInfoView(context: Context, feature: ProfileDetailApi.Feature): View {
        return TextView(context).apply { text = feature.name }
    }
}
