package com.dalbetra.banksmart.appcore.components.scanorshare

import androidx.lifecycle.MutableLiveData
import com.dalbetra.brarilia.android.scan_to_pay.Scan2PayFragment

/**
 * The page that ScanOrShareActivity hosts (SCAN_OR_SHARE, the home's scan button): the program's QR scanner,
 * which the home screens import under this name, with the close and share events that its host observes.
 */
open class ScanOrShareFragment : Scan2PayFragment() {

    @JvmField
    val closeEvent = MutableLiveData<Boolean>()

    @JvmField
    val shareEvent = MutableLiveData<Boolean>()

    companion object {
        @JvmStatic
        fun newInstance(): ScanOrShareFragment = ScanOrShareFragment()
    }
}
