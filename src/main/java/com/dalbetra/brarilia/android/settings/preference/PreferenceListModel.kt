package com.dalbetra.brarilia.android.settings.preference

/** One choice of a preference list sheet: its name, the code sent when it is picked, its icon. */
data class PreferenceListModel(
    val name: String,
    val code: String,
    val iconUrl: String
)
