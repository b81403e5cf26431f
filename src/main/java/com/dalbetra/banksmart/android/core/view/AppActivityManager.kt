package com.dalbetra.banksmart.android.core.view

import com.zensator.core.view.base.ZensatorActivityManager

/**
 * An activity whose hosted screens may set its page title: the form builder's
 * ZensatorActivityManager under the name the app's screens use.
 */
interface AppActivityManager : ZensatorActivityManager
