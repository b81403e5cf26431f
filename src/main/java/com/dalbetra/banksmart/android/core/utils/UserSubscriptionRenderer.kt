package com.dalbetra.banksmart.android.core.utils

import android.content.Context
import android.view.View
import com.dalbetra.banksmart.android.core.domain.model.ProfileDetailApi

/**
 * Draws the rows of a linked account's subscription: a label with its value, and each feature of
 * the subscription profile.
 */
interface UserSubscriptionRenderer {

    fun getUserInfoView(context: Context, label: String, value: String?): View

    fun getFeatureInfoView(context: Context, feature: ProfileDetailApi.Feature): View
}
