package com.dalbetra.banksmart.android.core.router

import android.content.Context
import android.os.Bundle
import com.dalbetra.banksmart.android.core.base.BaseRouter

/**
 * The app's screen router. Each instance routes from one context and carries the extras in data to
 * the screen it opens.
 */
class Router : BaseRouter {

    constructor(context: Context) : super(context)

    constructor(context: Context, data: Bundle) : super(context, data)

    fun setData(data: Bundle): Router {
        this.data = data
        return this
    }

    companion object {
        fun getInstance(context: Context): Router = Router(context)

        fun getInstance(context: Context, data: Bundle): Router = Router(context, data)
    }
}
