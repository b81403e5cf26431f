package com.dalbetra.banksmart.android.core.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

/**
 * A pager with one page per item; the subclass makes each item's fragment. The items can be
 * replaced ([clear], [addAll]), and the pages are then made anew.
 */
abstract class FragmentPagerAdapter<T>(
    fm: FragmentManager,
    items: List<T>
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    protected val items: MutableList<T> = items.toMutableList()

    abstract fun getFragment(item: T, position: Int): Fragment

    override fun getItem(position: Int): Fragment = getFragment(items[position], position)

    override fun getCount(): Int = items.size

    override fun getItemPosition(`object`: Any): Int = PagerAdapter.POSITION_NONE

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun addAll(newItems: List<T>) {
        items.addAll(newItems)
        notifyDataSetChanged()
    }
}
