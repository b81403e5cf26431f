package com.dalbetra.brarilia.android.foneloanv2.components.intro

/** One page of a fone credit intro: its title, text and picture. */
data class FoneCreditIntroModelV2(
    val title: String,
    val description: String,
    val image: Int
)
