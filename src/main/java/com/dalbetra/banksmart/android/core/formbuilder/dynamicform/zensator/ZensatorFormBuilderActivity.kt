package com.dalbetra.banksmart.android.core.formbuilder.dynamicform.zensator

import android.os.Bundle
import java.util.UUID

/**
 * A screen that shows one ZensatorGenericForm in its container. Each screen gets its own data
 * storage id, under which the steps of its flow keep what they hand on.
 */
abstract class ZensatorFormBuilderActivity : ZensatorAppActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataStorageId = savedInstanceState?.getString(KEY_DATA_STORAGE_ID) ?: UUID.randomUUID().toString()
        zensatorGenericForm.init(this, this, mBinding.container)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_DATA_STORAGE_ID, dataStorageId)
    }

    private companion object {
        const val KEY_DATA_STORAGE_ID = "zensator_data_storage_id"
    }
}
