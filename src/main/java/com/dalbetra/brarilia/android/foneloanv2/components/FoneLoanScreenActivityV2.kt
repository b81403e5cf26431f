package com.dalbetra.brarilia.android.foneloanv2.components

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/**
 * A fone loan or fone credit screen that the app opens by its code (FoneLoanActivityMap,
 * FoneLoanConfig) and that is one fragment: the fragment under the toolbar with its title, or
 * alone where the fragment has its own toolbar (no title). [data] is the map the opening screen
 * put under "data" in the intent's "data" bundle, as the fragments' callers send it.
 */
abstract class FoneLoanScreenActivityV2(private val titleId: Int) : FoneLoanBaseActivityWithToolbarV2() {

    protected val data: Map<*, *>
        get() = intent.getBundleExtra("data")?.getSerializable("data") as? Map<*, *> ?: emptyMap<Any, Any>()

    protected fun data(key: String): String? = data[key]?.toString()

    abstract fun screen(): Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (titleId == 0) mBinding.toolbar.root.visibility = View.GONE
        else mBinding.toolbar.pageTitle.text = getString(titleId)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(mBinding.fragmentContainer.id, screen()).commit()
        }
    }
}

/** Shows a fone loan or fone credit intro (a full-screen dialog that finishes this screen when it closes). */
abstract class FoneLoanIntroActivityV2 : AppCompatActivity() {

    abstract fun intro(): DialogFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) intro().show(supportFragmentManager, "intro")
    }
}
