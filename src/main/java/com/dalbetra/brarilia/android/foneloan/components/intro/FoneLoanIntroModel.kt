package com.dalbetra.brarilia.android.foneloan.components.intro

/** One page of a fone loan intro: its title, text and picture. */
data class FoneLoanIntroModel(
    val title: String,
    val description: String,
    val image: Int
)
