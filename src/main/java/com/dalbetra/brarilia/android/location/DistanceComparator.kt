/*
 * Compares two entries by distanceTo alone, in ascending order, so a sort with it puts the
 * smallest distance first.
 */
package com.dalbetra.brarilia.android.location

import com.dalbetra.banksmart.android.core.domain.model.BranchDistance

/**
 * Orders branches and ATMs nearest first.
 */
class DistanceComparator : Comparator<BranchDistance> {
    override fun compare(o1: BranchDistance, o2: BranchDistance): Int = o1.distanceTo.compareTo(o2.distanceTo)
}
