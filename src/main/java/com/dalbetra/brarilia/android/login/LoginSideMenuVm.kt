/*
 * Wraps one LoginSideMenu as data-binding observables, copying its name and id once at
 * construction, and offers a static helper that loads an image into an ImageView with Glide.
 */
package com.dalbetra.brarilia.android.login

import android.widget.ImageView

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import com.bumptech.glide.Glide

import com.dalbetra.banksmart.android.core.model.LoginSideMenu

class LoginSideMenuVm(loginSideMenu: LoginSideMenu) : BaseObservable() {
    @JvmField
    var loginMenuData = ObservableField<String>()

    @JvmField
    var image = ObservableInt()

    init {
        loginMenuData.set(loginSideMenu.name)
        image.set(loginSideMenu.id)
    }

    companion object {
        @JvmStatic
        fun setLoginSideMenuImage(imageView: ImageView, imageId: Int) {
            // Glide treats an Int passed to load as a drawable resource id.
            Glide.with(imageView.context).load(imageId).into(imageView)
        }
    }
}
