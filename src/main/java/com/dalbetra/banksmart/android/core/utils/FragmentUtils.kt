/*
 * Tells whether a fragment of a given class is currently visible among the activity's top-level
 * supportFragmentManager fragments, matching class names without regard to case. One overload
 * takes an instance and uses its class; the other takes a class name.
 */
package com.dalbetra.banksmart.android.core.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

object FragmentUtils {

    fun fragmentVisible(activity: AppCompatActivity,fragmentToLoad: Fragment):Boolean{
        val fragments = activity.supportFragmentManager.fragments
        for(fragment in fragments){
            if(fragment.javaClass.name.equals(fragmentToLoad.javaClass.name,true) && fragment.isVisible){
                return true
            }
        }
        return false
    }

    fun fragmentVisible(activity: AppCompatActivity,className: String):Boolean{
        val fragments = activity.supportFragmentManager.fragments
        for(fragment in fragments){
            // className must be fully qualified, because javaClass.name includes the package.
            if(fragment.javaClass.name.equals(className,true) && fragment.isVisible){
                return true
            }
        }
        return false
    }
}
