package com.dalbetra.banksmart.android.core.adapter

import androidx.fragment.app.Fragment

/**
 * A pager page: the fragment and the title its tab shows.
 */
data class TitleFragment(val title: String, val fragment: Fragment)
