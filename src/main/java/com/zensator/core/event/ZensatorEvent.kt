package com.zensator.core.event

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One step of a Zensator flow: its action (a ZensatorActionConstants type), where it leads (route
 * code and title, a web link) and the step that follows it in event. Steps that call a server name
 * the api; storeDataKey is where their answer is kept in ZensatorDataStorage under dataStorageId.
 */
@Parcelize
data class ZensatorEvent(
    val action: String = "",
    val name: String = "",
    val navLink: String = "",
    val routeCode: String? = null,
    val routeTitle: String? = null,
    val requestCode: Int = -1,
    val api: String = "",
    val storeDataKey: String = "",
    val dataStorageId: String = "",
    val event: ZensatorEvent? = null
) : Parcelable
