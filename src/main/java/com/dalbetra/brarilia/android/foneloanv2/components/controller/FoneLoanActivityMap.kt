package com.dalbetra.brarilia.android.foneloanv2.components.controller

import androidx.appcompat.app.AppCompatActivity

/**
 * The fone loan v2 screens by the codes the app opens them with
 * (ApplicationConfiguration.getActivityFromCode, e.g. "FONECREDIT_REGISTRATION").
 */
class FoneLoanActivityMap : HashMap<String, Class<out AppCompatActivity>>()
